/*
 * Holds one label string; toString returns an empty string, not the label.
 */
package app.junk.model;

public class Label {
    public String label;

    @Override
    public String toString() {
        return "";
    }
}
