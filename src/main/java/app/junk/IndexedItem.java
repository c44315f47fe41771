package app.junk;

import app.junk.model.JunkItem;

public class IndexedItem {
    public JunkItem item;
    public int index;

    public IndexedItem(JunkItem item, int index) {
        this.item = item;
        this.index = index;
    }
}
