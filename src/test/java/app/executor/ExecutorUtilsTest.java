/*
 * Checks that ExecutorUtils schedules a given Runnable once even when asked twice, and that
 * cancelTask reports true once and false after the task is gone.
 */
package app.executor;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ExecutorUtilsTest {
    @Test
    public void aRepeatingTaskIsScheduledOnceAndStopsWhenCancelled() throws Exception {
        // Two countdowns need two runs; with a 10 ms period one schedule reaches them quickly.
        CountDownLatch ran = new CountDownLatch(2);
        Runnable task = ran::countDown;
        ExecutorUtils.scheduleRepeating(0, 10, task);
        ExecutorUtils.scheduleRepeating(0, 10, task);
        assertTrue(ran.await(5, TimeUnit.SECONDS));
        assertTrue(ExecutorUtils.cancelTask(task));
        // The second cancel finds nothing left to cancel, which also shows the duplicate call
        // added no second schedule.
        assertFalse(ExecutorUtils.cancelTask(task));
    }
}
