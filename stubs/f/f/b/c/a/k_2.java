// Stand-in for Google Mobile Ads (play-services-ads, not served), under the obfuscated name the app uses:
// FullScreenContentCallback: a = shown, b = dismissed.
package f.f.b.c.a;

public abstract class k_2 {
    public void a() {
    }

    public void b() {
    }
}
