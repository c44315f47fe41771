// Stand-in for Google Mobile Ads (play-services-ads, not served), under the obfuscated name the app uses:
// InterstitialAdLoadCallback: a = failed, b = loaded.
package f.f.b.c.a.i0;

import f.f.b.c.a.m;

public abstract class c_2 {
    public void a(m loadError) {
    }

    public void b(Object ad) {
    }
}
