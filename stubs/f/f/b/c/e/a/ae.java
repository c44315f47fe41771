// Stand-in for Google Mobile Ads internals (play-services-ads, not served), under the obfuscated name the loaders use:
// wraps the native-ad-loaded listener.
package f.f.b.c.e.a;

import com.google.android.gms.ads.nativead.NativeAd;

public class ae {
    public final NativeAd.OnNativeAdLoadedListener a;

    public ae(NativeAd.OnNativeAdLoadedListener listener) {
        a = listener;
    }
}
