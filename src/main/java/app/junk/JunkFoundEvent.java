/*
 * Event carrying one found junk item and the scan session it belongs to.
 */
package app.junk;

import app.junk.model.JunkItem;

public class JunkFoundEvent {
    public JunkItem item;
    public int sessionId;

    public JunkFoundEvent(JunkItem item, int sessionId) {
        this.item = item;
        this.sessionId = sessionId;
    }
}
