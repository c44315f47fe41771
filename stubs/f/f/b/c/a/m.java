// Stand-in for Google Mobile Ads (play-services-ads, not served), under the obfuscated name the app uses:
// LoadAdError (b = message).
package f.f.b.c.a;

public class m {
    public final int a;
    public final String b;

    public m(int code, String message) {
        a = code;
        b = message;
    }
}
