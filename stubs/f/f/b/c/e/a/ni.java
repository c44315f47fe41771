// Stand-in for Google Mobile Ads internals (play-services-ads, not served), under the obfuscated name the loaders use:
// the app open ad client (a_4 = itself, b = context): J3 loads an AppOpenAd.
package f.f.b.c.e.a;

import android.content.Context;

public class ni {
    public final ni a_4 = this;
    public final Context b;
    public final String adUnitId;

    public ni(Context context, String adUnitId) {
        b = context;
        this.adUnitId = adUnitId;
    }

    public void J3(mm2 request, final ki callback) {
        fj2.load(adUnitId, new Runnable() {
            @Override
            public void run() {
                callback.a.onAdLoaded(new com.google.android.gms.ads.appopen.AppOpenAd(adUnitId));
            }
        }, new Runnable() {
            @Override
            public void run() {
                callback.a.onAdFailedToLoad(fj2.noFill());
            }
        });
    }
}
