// Stand-in for Google Mobile Ads internals (play-services-ads, not served), under the obfuscated name the loaders use:
// the SDK's static holder (j.b = the client builder).
package f.f.b.c.e.a;

public class zj2 {
    public static final zj2 j = new zj2();
    public final nj2 b = new nj2();
    // AdUtils: f = the flag reader, a = the unit converter
    public final Flags f = new Flags();
    public final Units a = new Units();

    public static class Flags {
        public <T> T a(k0.Flag<T> flag) {
            return flag.value;
        }
    }

    public static class Units {
        // pixels to dp
        public int f(android.content.Context context, int px) {
            return Math.round(px / context.getResources().getDisplayMetrics().density);
        }
    }
}
