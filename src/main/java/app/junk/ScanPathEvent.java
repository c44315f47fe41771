/*
 * Carries a single path string to the bus's subscribers.
 */
package app.junk;

public class ScanPathEvent {
    public String path;

    public ScanPathEvent(String path) {
        this.path = path;
    }
}
