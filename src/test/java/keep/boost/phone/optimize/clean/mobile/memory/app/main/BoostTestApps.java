/*
 * Shared helpers for the boost and whitelist tests. install() registers each package with a
 * launcher activity in the shadow package manager, then empties the singletons' cached package
 * lists and reloads the whitelist. until() pumps the main looper while the app's background
 * threads catch up.
 */
package keep.boost.phone.optimize.clean.mobile.memory.app.main;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import app.lock.monitor.InstalledAppsManager;
import app.monitor.InstalledPackages;
import app.monitor.WhiteListManager;

/** Installs launchable, running apps for the boost and whitelist tests and drops the app lists' caches. */
final class BoostTestApps {
    static void install(String... packages) {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        for (String pkg : packages) {
            // Each package gets an activity named after it with a MAIN/LAUNCHER filter, so it
            // counts as launchable.
            ComponentName main = new ComponentName(pkg, pkg + ".MainActivity");
            shadowOf(pm).addActivityIfNotPresent(main);
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            shadowOf(pm).addIntentFilterForActivity(main, filter);
        }
        // The caches are cleared after the installs, so the next lookup reads the updated package
        // manager.
        InstalledPackages.getInstance().packageInfos.clear();
        InstalledAppsManager.getInstance().installedPackages.clear();
        InstalledAppsManager.getInstance().launchablePackages.clear();
        // Nulling the instance makes getInstance() build a new WhiteListManager before it loads
        // from the database.
        WhiteListManager.instance = null;
        WhiteListManager.getInstance().loadFromDatabase();
    }

    /** Runs the main looper (app time in steps of 100 ms) until done, while the app's threads work. */
    static void until(BooleanSupplier done) throws InterruptedException {
        // At most 600 rounds, 60 s of app time; the 10 ms real sleep gives worker threads time to
        // post back.
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
