package app.junk;

import app.junk.model.JunkItem;

public class JunkFoundEvent {
    public JunkItem item;
    public int index;

    public JunkFoundEvent(JunkItem item, int index) {
        this.item = item;
        this.index = index;
    }
}
