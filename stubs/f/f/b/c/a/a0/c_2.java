// Stand-in for Google Mobile Ads (play-services-ads, not served), under the obfuscated name the app uses:
// OnInitializationCompleteListener.
package f.f.b.c.a.a0;

public interface c_2 {
    void a(b status);
}
