// Stand-in for Google Mobile Ads internals (play-services-ads, not served), under the obfuscated name the loaders use:
// the built request.
package f.f.b.c.e.a;

import java.util.HashSet;

public class mm2 {
    public final HashSet<String> testDevices;

    public mm2(lm2 builder) {
        testDevices = new HashSet<>(builder.d);
    }
}
