// Stand-in for Google Mobile Ads (play-services-ads, not served), under the obfuscated name the app uses:
// AppOpenAd.
package f.f.b.c.a.j0;

import com.google.android.gms.ads.FullScreenStandIn;

public class a extends FullScreenStandIn {
    public a(String adUnitId) {
        super(adUnitId);
    }
}
