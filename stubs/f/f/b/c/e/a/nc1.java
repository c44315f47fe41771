// Stand-in for Google Mobile Ads internals (play-services-ads, not served), under the obfuscated name AdUtils uses:
// the ad response; I = the response asks for test-device handling.
package f.f.b.c.e.a;

public class nc1 {
    public boolean I;
}
