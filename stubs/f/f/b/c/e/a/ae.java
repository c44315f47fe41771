// Stand-in for Google Mobile Ads internals (play-services-ads, not served), under the obfuscated name the loaders use:
// wraps the native-ad-loaded listener.
package f.f.b.c.e.a;

public class ae {
    public final f.f.b.c.a.f0.a.c_2 a;

    public ae(f.f.b.c.a.f0.a.c_2 listener) {
        a = listener;
    }
}
