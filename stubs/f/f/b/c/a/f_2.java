// Stand-in for Google Mobile Ads (play-services-ads, not served), under the obfuscated name the app uses:
// AdRequest and its builder (a).
package f.f.b.c.a;

public class f_2 {
    public f_2(a builder) {
    }

    public static class a {
    }
}
