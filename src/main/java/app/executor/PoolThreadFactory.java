/*
 * Thread factory that gives each pool's threads a shared numbered name prefix, non-daemon status
 * and a fixed priority.
 */
package app.executor;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class PoolThreadFactory implements ThreadFactory {
    public static final AtomicInteger poolNumber = new AtomicInteger(1);
    public final AtomicInteger threadNumber;
    public final ThreadGroup group;
    public final String namePrefix;
    public int priority;

    public PoolThreadFactory(int priority) {
        this.threadNumber = new AtomicInteger(1);
        this.priority = 5;
        // The constructor argument overrides the default of 5; ExecutorHolder passes 1,
        // Thread.MIN_PRIORITY.
        this.priority = priority;
        SecurityManager securityManager = System.getSecurityManager();
        this.group = securityManager != null ? securityManager.getThreadGroup() : Thread.currentThread().getThreadGroup();
        // The first factory names its threads pool-1thread-1, pool-1thread-2 and so on, with no
        // separator before "thread-".
        this.namePrefix = new StringBuilder("pool-").append(poolNumber.getAndIncrement()).append("thread-").toString();
    }

    @Override
    public Thread newThread(Runnable runnable) {
        // Stack size 0 lets the VM choose its default.
        Thread thread = new Thread(this.group, runnable, this.namePrefix + this.threadNumber.getAndIncrement(), 0L);
        if (thread.isDaemon()) {
            thread.setDaemon(false);
        }
        thread.setPriority(this.priority);
        return thread;
    }
}
