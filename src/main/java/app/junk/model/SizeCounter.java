/*
 * Holds the running size total that EventQueue adds merged sizes to.
 */
package app.junk.model;

public class SizeCounter {
    public long total;
}
