// Stand-in for Google Mobile Ads internals (play-services-ads, not served), under the obfuscated name the loaders use:
// wraps a RewardedAd load callback.
package f.f.b.c.e.a;

import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public class yi2 {
    public final RewardedAdLoadCallback a;
    public final d8 b;

    public yi2(RewardedAdLoadCallback callback, d8 client) {
        a = callback;
        b = client;
    }
}
