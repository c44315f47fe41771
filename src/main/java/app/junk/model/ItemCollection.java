/*
 * Keeps a full source list and a shown target list of wrapped entries. While ready is true,
 * additions such as EventQueue's merges go to both lists.
 */
package app.junk.model;

import java.util.ArrayList;
import java.util.List;

public class ItemCollection<T, E> extends Wrapper<T> {
    public boolean ready = true;
    public List<Wrapper<E>> source;
    public List<Wrapper<E>> target;

    public ItemCollection() {
        source = new ArrayList<>();
        target = new ArrayList<>();
    }

    /**
     * target is not cleared first, so entries already in it appear twice after this call.
     */
    public void restoreAll() {
        ready = true;
        target.addAll(source);
    }
}
