/*
 * Calls the CleanManager listener's onError with the session id that is current when the task
 * runs, not when it was posted.
 */
package app.cache;

public class ScanCompleteTask implements Runnable {
    public final CleanManager scanState;

    @Override
    public void run() {
        scanState.listener.onError(CleanManager.sessionId);
    }

    public ScanCompleteTask(CleanManager manager) {
        this.scanState = manager;
    }
}
