/*
 * A plain data holder: the no-argument constructor leaves both fields null, and the other
 * constructor sets both.
 */
package app.model;

/**
 * A row of the WHITE_LIST_MODEL table: id is the _id key and packageName the M_PACKAGE_NAME column.
 */
public class WhiteListEntry {
    public Long id;
    public String packageName;

    public WhiteListEntry() {}

    public WhiteListEntry(Long id, String packageName) {
        this.id = id;
        this.packageName = packageName;
    }
}
