/*
 * List of PathRule that starts out holding the one rule passed to its constructor.
 */
package app.junk;

import java.util.ArrayList;

public class LibEntryList extends ArrayList<ConfigIndex.PathRule> {
    public LibEntryList(ConfigIndex.PathRule ci) {
        super();
        this.add(ci);
    }
}
