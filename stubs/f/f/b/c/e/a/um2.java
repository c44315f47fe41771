// Stand-in for Google Mobile Ads internals (play-services-ads, not served), under the obfuscated name AdUtils uses:
// the initialisation status of a session where initialisation is unavailable.
package f.f.b.c.e.a;

public class um2 {
    public final pm2 a;

    public um2(pm2 manager) {
        a = manager;
    }
}
