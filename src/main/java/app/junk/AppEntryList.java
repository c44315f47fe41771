/*
 * List of PathRule that starts out holding the one rule passed to its constructor.
 */
package app.junk;

import java.util.ArrayList;

public class AppEntryList extends ArrayList<ConfigIndex.PathRule> {
    public AppEntryList(ConfigIndex.PathRule ci) {
        super();
        this.add(ci);
    }
}
