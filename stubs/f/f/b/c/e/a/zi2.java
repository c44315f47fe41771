// Stand-in for Google Mobile Ads internals (play-services-ads, not served), under the obfuscated name the loaders use:
// wraps an AdListener.
package f.f.b.c.e.a;

public class zi2 {
    public final f.f.b.c.a.c_2 a;

    public zi2(f.f.b.c.a.c_2 listener) {
        a = listener;
    }
}
