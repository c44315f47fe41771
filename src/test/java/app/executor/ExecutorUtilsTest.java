package app.executor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ExecutorUtilsTest {
    @Test
    public void mainThreadPostsRunWhenTheLooperReachesThem() {
        AtomicInteger runs = new AtomicInteger();
        ExecutorUtils.post(runs::incrementAndGet);
        ExecutorUtils.postDelayed(1000L, runs::incrementAndGet);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, runs.get());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(2, runs.get());
    }

    @Test
    public void aRepeatingTaskIsScheduledOnceAndStopsWhenCancelled() throws Exception {
        CountDownLatch ran = new CountDownLatch(2);
        Runnable task = ran::countDown;
        ExecutorUtils.scheduleRepeating(0, 10, task);
        ExecutorUtils.scheduleRepeating(0, 10, task);
        assertTrue(ran.await(5, TimeUnit.SECONDS));
        assertTrue(ExecutorUtils.cancelTask(task));
        assertFalse(ExecutorUtils.cancelTask(task));
    }
}
