// Stand-in for the Flurry Analytics SDK internals (not served) that the in-tree telemetry classes use:
// keeps the current session record.
package app.telemetry;

public class SessionManager {
    private static SessionRecord current;

    public static synchronized void initialize() {
        if (current == null) {
            current = new SessionRecord();
        }
    }

    public static synchronized SessionRecord getCurrentSession() {
        return current;
    }
}
