// Stand-in for Google Mobile Ads internals (play-services-ads, not served), under the obfuscated name the loaders use:
// wraps a RewardedAd load callback.
package f.f.b.c.e.a;

public class yi2 {
    public final f.f.b.c.a.d0.b a;
    public final d8 b;

    public yi2(f.f.b.c.a.d0.b callback, d8 client) {
        a = callback;
        b = client;
    }
}
