// Stand-in for Google Mobile Ads (play-services-ads, not served), under the obfuscated name the app uses:
// AdManagerInterstitialAd and its load callback (a_2: a = failed, b = loaded).
package f.f.b.c.a.v;

import f.f.b.c.a.m;

public class a extends f.f.b.c.a.i0.b {
    public a(String adUnitId) {
        super(adUnitId);
    }

    public static abstract class a_2 {
        public void a(m loadError) {
        }

        public void b(Object ad) {
        }
    }
}
