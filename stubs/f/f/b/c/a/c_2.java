// Stand-in for Google Mobile Ads (play-services-ads, not served), under the obfuscated name the app uses:
// AdListener: s = failed to load, y = loaded, k = impression, A = clicked, e/u = closed/opened.
package f.f.b.c.a;

public abstract class c_2 {
    public void s(m loadError) {
    }

    public void y() {
    }

    public void e() {
    }

    public void k() {
    }

    public void u() {
    }

    public void A() {
    }
}
