// Stand-in for Google Mobile Ads internals (play-services-ads, not served), under the obfuscated name the loaders use:
// the ad manager client: zza(request) loads an AdManagerInterstitialAd for the callback.
package f.f.b.c.e.a;

import com.google.android.gms.internal.ads.zzvx;

public class sk2 {
    public final String adUnitId;
    public if2 callback;

    public sk2(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void zza(zzvx setting) {
    }

    public void zza(if2 callback) {
        this.callback = callback;
    }

    public void zza(mm2 request) {
        fj2.load(adUnitId, new Runnable() {
            @Override
            public void run() {
                if (callback != null) callback.a.onAdLoaded(new com.google.android.gms.ads.admanager.AdManagerInterstitialAd(adUnitId));
            }
        }, new Runnable() {
            @Override
            public void run() {
                if (callback != null) callback.a.onAdFailedToLoad(fj2.noFill());
            }
        });
    }

    public void destroy() {
        callback = null;
    }
}
