// Stand-in for Google Mobile Ads internals (play-services-ads, not served), under the obfuscated name the loaders use:
// wraps an InterstitialAd load callback.
package f.f.b.c.e.a;

import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class gi {
    public final InterstitialAdLoadCallback a;
    public final di b;

    public gi(InterstitialAdLoadCallback callback, di client) {
        a = callback;
        b = client;
    }
}
