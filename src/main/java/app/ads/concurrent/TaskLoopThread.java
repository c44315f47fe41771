/*
 * Runs on its own thread each Runnable taken from its blocking queue, in queue order. It stops at
 * the first item that is not a Runnable.
 */
package app.ads.concurrent;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 任务队列循环执行
 */
public class TaskLoopThread extends Thread {
    public BlockingQueue<Object> taskQueue = new LinkedBlockingQueue<>();

    public TaskLoopThread(String name) {
        setName(name);
    }

    @Override
    public void run() {
        while (true) {
            try {
                // take() blocks until an item arrives. An interrupt is swallowed and the loop
                // waits again, so only a non-Runnable item ends the thread.
                Object task = taskQueue.take();
                if (task instanceof Runnable) {
                    ((Runnable) task).run();
                } else {
                    // 结束运行
                    break;
                }
            } catch (InterruptedException e) {
            }
        }
    }
}
