/*
 * Builds named, non-daemon pool threads with one fixed priority. The pool number is drawn from a
 * counter shared by every factory, and the thread number from this factory's own counter.
 */
package app.ads.concurrent;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class ConcurrentThreadFactory implements ThreadFactory {
    public static final AtomicInteger POOL_SEQUENCE = new AtomicInteger(1);
    public final AtomicInteger threadSequence = new AtomicInteger(1);
    public final ThreadGroup group;
    public final String poolName;
    public int priority = Thread.NORM_PRIORITY;

    public ConcurrentThreadFactory(int priority) {
        this.priority = priority;
        SecurityManager s = System.getSecurityManager();
        group = (s != null) ? s.getThreadGroup() : Thread.currentThread().getThreadGroup();
        poolName = new StringBuilder("ads-pool-").append(POOL_SEQUENCE.getAndIncrement()).toString();
    }

    @Override
    public Thread newThread(Runnable r) {
        // No separator joins the pool and thread numbers, so the first factory's threads are
        // ads-pool-11, ads-pool-12 and so on.
        Thread t = new Thread(group, r, poolName + threadSequence.getAndIncrement(), 0);
        // New threads inherit daemon status from the creating thread, so it is cleared here.
        if (t.isDaemon())
            t.setDaemon(false);
        t.setPriority(priority);
        return t;
    }
}
