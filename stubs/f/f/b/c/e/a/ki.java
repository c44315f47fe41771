// Stand-in for Google Mobile Ads internals (play-services-ads, not served), under the obfuscated name the loaders use:
// wraps an AppOpenAd load callback.
package f.f.b.c.e.a;

public class ki {
    public final f.f.b.c.a.j0.b a;
    public final ni b;

    public ki(f.f.b.c.a.j0.b callback, ni client) {
        a = callback;
        b = client;
    }
}
