// Stand-in for Google Mobile Ads (play-services-ads, not served), under the obfuscated name the app uses:
// InterstitialAd.
package f.f.b.c.a.i0;

import com.google.android.gms.ads.FullScreenStandIn;

public class b extends FullScreenStandIn {
    public b(String adUnitId) {
        super(adUnitId);
    }
}
