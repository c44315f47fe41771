/*
 * Single thread that takes items from its queue in order and runs each Runnable on itself.
 */
package app.executor;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class WorkerThread extends Thread {
    public BlockingQueue<Object> taskQueue = new LinkedBlockingQueue<>();

    public WorkerThread(String name) {
        setName(name);
    }

    @Override
    public void run() {
        while (true) {
            try {
                // Blocks until an item arrives; interrupts are caught and ignored, so interrupting
                // does not stop the loop. A runtime exception thrown by a task is not caught and
                // ends the thread.
                Object task = this.taskQueue.take();
                // anything that is not a Runnable ends the thread
                if (task instanceof Runnable) {
                    ((Runnable) task).run();
                } else {
                    return;
                }
            } catch (InterruptedException unused) {
            }
        }
    }
}
