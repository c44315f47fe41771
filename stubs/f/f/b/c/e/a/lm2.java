// Stand-in for Google Mobile Ads internals (play-services-ads, not served), under the obfuscated name the loaders use:
// the request builder (d = test device ids).
package f.f.b.c.e.a;

import java.util.HashSet;

public class lm2 {
    public final HashSet<String> d = new HashSet<>();
}
