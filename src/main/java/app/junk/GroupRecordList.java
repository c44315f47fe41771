/*
 * List of ResidualInfo that starts with the single record passed in; ConfigIndex creates one for
 * each new group.
 */
package app.junk;

import java.util.ArrayList;

public class GroupRecordList extends ArrayList<ConfigIndex.ResidualInfo> {
    public GroupRecordList(ConfigIndex.ResidualInfo value) {
        super();
        this.add(value);
    }
}
