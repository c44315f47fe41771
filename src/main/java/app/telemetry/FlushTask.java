/*
 * Task whose execute step calls flush on the SessionController supplied at construction.
 */
package app.telemetry;

final public class FlushTask extends SafeTask {
    public final SessionController manager;

    public FlushTask(SessionController manager) {
        this.manager = manager;
    }

    @Override
    public final void execute() {
        manager.flush();
    }
}
