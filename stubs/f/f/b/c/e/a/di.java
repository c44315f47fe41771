// Stand-in for Google Mobile Ads internals (play-services-ads, not served), under the obfuscated name the loaders use:
// the interstitial client (a_4 = itself, b = context): r2 loads an InterstitialAd.
package f.f.b.c.e.a;

import android.content.Context;

public class di {
    public final di a_4 = this;
    public final Context b;
    public final String adUnitId;

    public di(Context context, String adUnitId) {
        b = context;
        this.adUnitId = adUnitId;
    }

    public void r2(mm2 request, final gi callback) {
        fj2.load(adUnitId, new Runnable() {
            @Override
            public void run() {
                callback.a.onAdLoaded(new com.google.android.gms.ads.interstitial.InterstitialAd(adUnitId));
            }
        }, new Runnable() {
            @Override
            public void run() {
                callback.a.onAdFailedToLoad(fj2.noFill());
            }
        });
    }
}
