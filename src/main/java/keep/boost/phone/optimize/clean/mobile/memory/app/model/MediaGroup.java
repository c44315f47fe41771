package keep.boost.phone.optimize.clean.mobile.memory.app.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A titled section of the photo/video list: the header text and the items under it.
 */
public class MediaGroup {
    public String title;
    public List<BigFileItem> items = new ArrayList<>();

    public MediaGroup(String title) {
        this.title = title;
    }
}
