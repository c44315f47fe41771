package keep.boost.phone.optimize.clean.mobile.memory.app.model;

/**
 * One file found by the big-file or photo/video scan. checked is the user's selection for deletion.
 */
public class BigFileItem {
    public String name;
    public String path;
    public long size;
    public long dateAdded;
    public boolean checked;
}
