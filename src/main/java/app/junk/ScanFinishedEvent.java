/*
 * Signals that a scanner of the given mode finished for a session.
 */
package app.junk;

public class ScanFinishedEvent {
    public int mode;
    public int sessionId;

    public ScanFinishedEvent(int mode, int sessionId) {
        new FileTypeNames();
        this.mode = mode;
        this.sessionId = sessionId;
    }
}
