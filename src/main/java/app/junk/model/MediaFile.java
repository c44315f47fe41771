/*
 * A plain data holder with no behaviour beyond its one field.
 */
package app.junk.model;

/**
 * One row of the media store query: the file's path.
 */
public class MediaFile {
    public String path;
}
