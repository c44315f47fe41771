// Stand-in for Google Mobile Ads internals (play-services-ads, not served), under the obfuscated name the loaders use:
// wraps an AdManagerInterstitialAd load callback.
package f.f.b.c.e.a;

import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;

public class if2 {
    public final AdManagerInterstitialAdLoadCallback a;
    public final String adUnitId;

    public if2(AdManagerInterstitialAdLoadCallback callback, String adUnitId) {
        a = callback;
        this.adUnitId = adUnitId;
    }
}
