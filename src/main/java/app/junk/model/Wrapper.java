/*
 * Wraps any item with a selected flag that starts false.
 */
package app.junk.model;

public class Wrapper<T> {
    public T item;
    public boolean selected = false;
}
