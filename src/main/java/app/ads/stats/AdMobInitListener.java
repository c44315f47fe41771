package app.ads.stats;

import f.f.b.c.a.a0.b;
import f.f.b.c.a.a0.c_2;

/**
 * Listener whose single callback ignores the status it receives.
 */
public final class AdMobInitListener implements c_2 {
    public AdMobInitListener() {
    }

    @Override
    public void a(b status) {

    }
}
