// Stand-in for Google Mobile Ads internals (play-services-ads, not served), under the obfuscated name the loaders use:
// the native ad loader client: G0 loads one native ad and hands it to the loaded listener,
// or reports onAdFailedToLoad(error) to the AdListener.
package f.f.b.c.e.a;

import com.google.android.gms.ads.nativead.NativeAd;

public class pk2 {
    public final String adUnitId;
    public NativeAd.OnNativeAdLoadedListener nativeListener;
    public com.google.android.gms.ads.AdListener adListener;

    public pk2(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void p4(ae listener) {
        nativeListener = listener.a;
    }

    public void j0(zi2 listener) {
        adListener = listener.a;
    }

    public pk2 v3() {
        return this;
    }

    public void G0(mm2 request) {
        fj2.load(adUnitId, new Runnable() {
            @Override
            public void run() {
                if (nativeListener != null) nativeListener.onNativeAdLoaded(new NativeAd(adUnitId, adListener));
            }
        }, new Runnable() {
            @Override
            public void run() {
                if (adListener != null) adListener.onAdFailedToLoad(fj2.noFill());
            }
        });
    }
}
