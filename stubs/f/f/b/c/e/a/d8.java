// Stand-in for Google Mobile Ads internals (play-services-ads, not served), under the obfuscated name the loaders use:
// the rewarded ad client (b = itself): zza loads a RewardedAd.
package f.f.b.c.e.a;

import android.content.Context;

public class d8 {
    public final d8 b = this;
    public final Context context;
    public final String adUnitId;

    public d8(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public void zza(mm2 request, final yi2 callback) {
        fj2.load(adUnitId, new Runnable() {
            @Override
            public void run() {
                callback.a.onAdLoaded(new com.google.android.gms.ads.rewarded.RewardedAd(adUnitId));
            }
        }, new Runnable() {
            @Override
            public void run() {
                callback.a.onAdFailedToLoad(fj2.noFill());
            }
        });
    }
}
