// Stand-in for Google Mobile Ads internals (play-services-ads, not served), under the obfuscated name the loaders use:
// wraps an AppOpenAd load callback.
package f.f.b.c.e.a;

public class ki {
    public final com.google.android.gms.ads.appopen.AppOpenAd.AppOpenAdLoadCallback a;
    public final ni b;

    public ki(com.google.android.gms.ads.appopen.AppOpenAd.AppOpenAdLoadCallback callback, ni client) {
        a = callback;
        b = client;
    }
}
