/*
 * Checks that locking an app through AppUtils reaches InstalledAppsManager's lockedApps through
 * the event bus, waiting until the manager's first load on the shared executor is done so only the
 * event can add the package.
 */
package app.lock.monitor;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.Arrays;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ads.stats.AppUtils;
import app.executor.ExecutorUtils;

@RunWith(RobolectricTestRunner.class)
public class LockListChangedEventTest {
    /**
     * Polls up to 500 times at 20 ms, idling the main looper each round so main-thread events are
     * delivered.
     */
    static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * Reads lockedApps while holding its monitor, so the check does not run while another thread
     * is changing the set under that lock.
     */
    static boolean holds(InstalledAppsManager manager, String pkg) {
        synchronized (manager.lockedApps) {
            return manager.lockedApps.contains(pkg);
        }
    }

    @Test
    public void lockingAnAppReachesTheLockMonitorsListThroughTheBus() throws Exception {
        InstalledAppsManager manager = InstalledAppsManager.getInstance();
        // the manager's own first load ends before the lock is added, so only the event can bring it
        ThreadPoolExecutor pool = (ThreadPoolExecutor) ExecutorUtils.getInstance().executor;
        // An idle pool with an empty queue means the initial load has finished and cannot add the
        // package later.
        until(() -> pool.getActiveCount() == 0 && pool.getQueue().isEmpty());
        assertFalse(holds(manager, "com.example.locked"));

        AppUtils.addLockedPackages(Arrays.asList("com.example.locked"));
        until(() -> holds(manager, "com.example.locked"));
    }
}
