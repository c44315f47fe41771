package app.junk.model;

import java.util.ArrayList;
import java.util.List;

/**
 * ignoredPaths starts as an empty list; EventQueue casts type-5 matches to this class.
 */
public class PackageItem extends Wrapper<JunkItem> {
    // names already merged into this entry
    public List<String> ignoredPaths=null;

    public PackageItem(){
        ignoredPaths = new ArrayList<>();
    }
}
