/*
 * Gives process-wide access to one TaskPool and sends delayed work to its main-thread handler.
 * getInstance() builds the pool on first use, with double-checked locking on the volatile field.
 * postDelayed() and cancel() both go through getInstance(), so either call may trigger
 * construction.
 */
package app.ads.concurrent;

import java.util.concurrent.ScheduledFuture;

public class MainTaskScheduler {
    public static volatile TaskPool instance;

    public static TaskPool getInstance() {
        if (instance == null) {
            synchronized (MainTaskScheduler.class) {
                if (instance == null) {
                    // Sizes are 8 core workers, 10 maximum workers and 6 scheduled threads.
                    instance = new TaskPool(8, 10, 6);
                }
            }
        }
        return instance;
    }

    /**
     * 主线程执行
     *
     * @param delay    延迟执行毫秒数（毫秒）
     * @param runnable 任务
     */
    public static void postDelayed(long delay, Runnable runnable) {
        TaskPool pool = getInstance();
        pool.mainHandler.postDelayed(runnable, delay);
    }

    /**
     * 主要用于取消定时线程中的任务
     *
     * @param task 任务
     * @return 是否取消成功
     */
    public static boolean cancel(Runnable task) {
        TaskPool pool = getInstance();
        boolean cancelled = false;
        if (task != null) {
            // postDelayed puts the task on the main handler
            pool.mainHandler.removeCallbacks(task);
            synchronized (pool.taskLock) {
                // Entries are keyed by hashCode, so two distinct tasks with equal hash codes share
                // one entry. Removing the task from the main handler alone does not count as
                // success; only a map hit returns true.
                if (pool.scheduledTasks.containsKey(task.hashCode())) {
                    ((ScheduledFuture<?>) pool.scheduledTasks.get(task.hashCode())).cancel(true);
                    pool.scheduledTasks.remove(Integer.valueOf(task.hashCode()));
                    cancelled = true;
                }
            }
        }
        return cancelled;
    }
}
