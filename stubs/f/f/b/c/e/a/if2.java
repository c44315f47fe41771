// Stand-in for Google Mobile Ads internals (play-services-ads, not served), under the obfuscated name the loaders use:
// wraps an AdManagerInterstitialAd load callback.
package f.f.b.c.e.a;

public class if2 {
    public final f.f.b.c.a.v.a.a_2 a;
    public final String adUnitId;

    public if2(f.f.b.c.a.v.a.a_2 callback, String adUnitId) {
        a = callback;
        this.adUnitId = adUnitId;
    }
}
