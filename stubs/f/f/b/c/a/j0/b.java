// Stand-in for Google Mobile Ads (play-services-ads, not served), under the obfuscated name the app uses:
// AppOpenAdLoadCallback: a = failed, b = loaded.
package f.f.b.c.a.j0;

import f.f.b.c.a.m;

public abstract class b {
    public void a(m loadError) {
    }

    public void b(Object ad) {
    }
}
