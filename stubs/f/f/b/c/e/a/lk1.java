// Stand-in for Google Mobile Ads internals (play-services-ads, not served), under the obfuscated name AdUtils uses:
// a one-character matcher (CharMatcher.is).
package f.f.b.c.e.a;

public class lk1 {
    public final char a;

    public lk1(char c) {
        a = c;
    }
}
