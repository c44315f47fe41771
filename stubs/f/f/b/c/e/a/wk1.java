// Stand-in for Google Mobile Ads internals (play-services-ads, not served), under the obfuscated name AdUtils uses:
// the split strategy on a character matcher.
package f.f.b.c.e.a;

public class wk1 {
    public final lk1 a;

    public wk1(lk1 matcher) {
        a = matcher;
    }
}
