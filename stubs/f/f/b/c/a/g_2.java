// Stand-in for Google Mobile Ads (play-services-ads, not served), under the obfuscated name the app uses:
// AdSize (a_4 = width dp, b = height dp, d = adaptive).
package f.f.b.c.a;

public class g_2 {
    public static final g_2 g = new g_2(320, 50);
    public static final g_2 o = new g_2(0, 0);
    public final int a_4;
    public final int b;
    public boolean d;

    public g_2(int width, int height) {
        a_4 = width;
        b = height;
    }
}
