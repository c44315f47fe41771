/*
 * Wraps an item together with a list of its entries and a separate list of selected entries.
 */
package app.junk.model;

import java.util.ArrayList;
import java.util.List;

public class ResultGroup<T,E> extends Wrapper<T> {
    public List<E> items = new ArrayList<>();

    public List<E> selectedItems = new ArrayList<>();
}
