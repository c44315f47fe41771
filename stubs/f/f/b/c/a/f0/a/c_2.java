// Stand-in for Google Mobile Ads (play-services-ads, not served), under the obfuscated name the app uses:
// NativeAd.OnNativeAdLoadedListener.
package f.f.b.c.a.f0.a;

import com.google.android.gms.ads.nativead.NativeAd;

public interface c_2 {
    void a(NativeAd nativeAd);
}
