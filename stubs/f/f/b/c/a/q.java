// Stand-in for Google Mobile Ads internals (play-services-ads, not served), under the obfuscated name AdUtils uses:
// RequestConfiguration: child-directed / under-age tags, max content rating, test device ids, publisher privacy setting.
package f.f.b.c.a;

import java.util.ArrayList;
import java.util.List;

public class q {
    public final int a;
    public final int b;
    public final String c;
    public final List<String> d;
    public final Object e;

    public q(int tagForChildDirectedTreatment, int tagForUnderAgeOfConsent, String maxAdContentRating,
             List<String> testDeviceIds, Object publisherPrivacy) {
        a = tagForChildDirectedTreatment;
        b = tagForUnderAgeOfConsent;
        c = maxAdContentRating;
        d = new ArrayList<>(testDeviceIds);
        e = publisherPrivacy;
    }
}
