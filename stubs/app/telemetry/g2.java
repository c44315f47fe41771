// Stand-in for the Flurry Analytics SDK (not served), under the obfuscated name the app uses:
// the module registry: d = registered add-on modules, b = log tag.
package app.telemetry;

import java.util.ArrayList;
import java.util.List;

public class g2 {
    public static final List<h2> d = new ArrayList<>();
    public static final String b = "FlurryModules";
}
