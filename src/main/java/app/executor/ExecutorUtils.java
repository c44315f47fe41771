/*
 * Static entry points to one lazily created ExecutorHolder with 12 pool threads and 10 scheduler
 * threads. execute runs work on the pool, post and postDelayed on the main thread, and
 * executeDelayed and the repeating methods on the scheduler. Repeating tasks are recorded by hash
 * code so cancelTask can stop them; one-shot delayed tasks are not recorded.
 */
package app.executor;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class ExecutorUtils {
    public static volatile ExecutorHolder instance;

    /**
     * Returns true only if a repeating task with this hash code was recorded; it is cancelled with
     * interruption and removed, so the same runnable can be scheduled again.
     */
    public static boolean cancelTask(Runnable runnable) {
        boolean cancelled = false;
        ExecutorHolder holder = getInstance();
        if (runnable != null) {
            synchronized (holder.lock) {
                if (holder.futures.containsKey(runnable.hashCode())) {
                    ((ScheduledFuture) holder.futures.get(runnable.hashCode())).cancel(true);
                    holder.futures.remove(runnable.hashCode());
                    cancelled = true;
                }
            }
        }
        return cancelled;
    }

    public static void execute(Runnable runnable) {
        ExecutorHolder holder = getInstance();
        if (runnable != null) {
            holder.executor.execute(runnable);
        }
    }

    public static void post(Runnable runnable) {
        getInstance().mainHandler.post(runnable);
    }

    public static void executeDelayed(long delayMillis, Runnable runnable) {
        ExecutorHolder holder = getInstance();
        if (runnable != null) {
            holder.scheduler.schedule(runnable, delayMillis, TimeUnit.MILLISECONDS);
        }
    }

    public static void scheduleRepeating(long initialDelayMillis, long periodMillis, Runnable runnable) {
        ExecutorHolder holder = getInstance();
        if (runnable != null) {
            synchronized (holder.lock) {
                // a runnable is scheduled only once, keyed by its hash code
                if (!holder.futures.containsKey(runnable.hashCode())) {
                    // Fixed rate: start times are periodMillis apart, however long each run takes.
                    holder.futures.put(runnable.hashCode(), holder.scheduler.scheduleAtFixedRate(runnable, initialDelayMillis, periodMillis, TimeUnit.MILLISECONDS));
                }
            }
        }
    }

    public static void scheduleRepeatingWithDelay(long initialDelayMillis, long delayMillis, Runnable runnable) {
        ExecutorHolder holder = getInstance();
        if (runnable != null) {
            synchronized (holder.lock) {
                if (!holder.futures.containsKey(runnable.hashCode())) {
                    // Fixed delay: each run starts delayMillis after the previous one ends.
                    holder.futures.put(runnable.hashCode(), holder.scheduler.scheduleWithFixedDelay(runnable, initialDelayMillis, delayMillis, TimeUnit.MILLISECONDS));
                }
            }
        }
    }

    /**
     * Runs on the main thread; RemoteConfig uses this for its one-second retry.
     */
    public static void postDelayed(long delayMillis, Runnable runnable) {
        ExecutorHolder holder = getInstance();
        if (runnable != null) {
            holder.mainHandler.postDelayed(runnable, delayMillis);
        }
    }

    public static ExecutorHolder getInstance() {
        if (instance == null) {
            synchronized (ExecutorUtils.class) {
                if (instance == null) {
                    // The holder is built once; the volatile field and the second null check under
                    // the class lock keep racing callers from building two.
                    instance = new ExecutorHolder(12, 12, 10);
                }
            }
        }
        return instance;
    }
}
