// Stand-in for Google Mobile Ads internals (play-services-ads, not served), under the obfuscated name the loaders use:
// wraps an InterstitialAd load callback.
package f.f.b.c.e.a;

public class gi {
    public final f.f.b.c.a.i0.c_2 a;
    public final di b;

    public gi(f.f.b.c.a.i0.c_2 callback, di client) {
        a = callback;
        b = client;
    }
}
