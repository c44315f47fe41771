// Stand-in for Google Mobile Ads internals (play-services-ads, not served), under the obfuscated name the loaders use:
// wraps an AdListener.
package f.f.b.c.e.a;

public class zi2 {
    public final com.google.android.gms.ads.AdListener a;

    public zi2(com.google.android.gms.ads.AdListener listener) {
        a = listener;
    }
}
