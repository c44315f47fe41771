/*
 * Holds a name, size and count for one entry of a JunkItem's subItems list.
 */
package app.junk.model;

public class FileEntry {
    public String name;
    public long size;
    public int count;
}
