/*
 * Bundles the shared threads used by ExecutorUtils: a pool for background work, an optional
 * scheduler, a main-thread Handler and a started WorkerThread. It also keeps a map of repeating
 * scheduled futures, guarded by lock.
 */
package app.executor;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ExecutorHolder {
    public static final Long KEEP_ALIVE_SECONDS = Long.valueOf(60);
    public ExecutorService executor;
    public Map<Integer, Object> futures = new HashMap<>();
    public Handler mainHandler;
    public Object lock = new Object();
    public WorkerThread workerThread;
    public ScheduledThreadPoolExecutor scheduler;

    public ExecutorHolder(int corePoolSize, int maxPoolSize, int schedulerPoolSize) {
        // The queue is unbounded, so the pool never grows past corePoolSize; PoolThreadFactory(1)
        // gives its threads priority 1.
        this.executor = new ThreadPoolExecutor(corePoolSize, maxPoolSize, KEEP_ALIVE_SECONDS.longValue(), TimeUnit.SECONDS, new LinkedBlockingQueue(), new PoolThreadFactory(1));
        // With schedulerPoolSize 0, scheduler stays null.
        if (schedulerPoolSize > 0) {
            this.scheduler = new ScheduledThreadPoolExecutor(schedulerPoolSize);
        }
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.workerThread = new WorkerThread(ExecutorUtils.class.getName());
        this.workerThread.start();
    }
}
