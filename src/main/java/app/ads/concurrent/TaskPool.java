/*
 * Builds the executors, the main-looper handler and the loop thread behind MainTaskScheduler. It
 * also holds the scheduled-task map that cancel() reads under taskLock. The constructor starts the
 * loop thread at once.
 */
package app.ads.concurrent;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskPool {
    public static final Long KEEP_ALIVE_SECONDS = 60L;
    public Handler mainHandler;
    /**
     * HashMap is not thread-safe; cancel() reads and removes entries only while holding taskLock.
     */
    public Map<Integer, Object> scheduledTasks = new HashMap<>();
    public Object taskLock = new Object();

    public TaskPool(int corePoolSize, int maximumPoolSize, int durableTaskScheduledPoolSize) {
        // With an unbounded LinkedBlockingQueue, extra tasks wait in the queue once corePoolSize
        // threads are busy, instead of starting threads up to maximumPoolSize.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(corePoolSize, maximumPoolSize, KEEP_ALIVE_SECONDS, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), new ConcurrentThreadFactory(Thread.MIN_PRIORITY));
        ScheduledThreadPoolExecutor scheduledExecutor = null;
        // A size of zero or less creates no scheduled executor.
        if (durableTaskScheduledPoolSize > 0) {
            scheduledExecutor = new ScheduledThreadPoolExecutor(durableTaskScheduledPoolSize);
        }
        mainHandler = new Handler(Looper.getMainLooper());
        TaskLoopThread taskLoopThread = new TaskLoopThread(MainTaskScheduler.class.getName());
        taskLoopThread.start();
    }

}
