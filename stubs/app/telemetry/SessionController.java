// Stand-in for the Flurry Analytics SDK internals (not served) that the in-tree telemetry classes use:
// the session controller: startTime = when the current session started, flush() = hand the data on (nothing is sent).
package app.telemetry;

public class SessionController {
    private static final SessionController instance = new SessionController();
    public long startTime;
    public int flushes;

    public static SessionController getInstance() {
        return instance;
    }

    public synchronized void flush() {
        flushes++;
    }
}
