// Stand-in for Google Mobile Ads internals (play-services-ads, not served), under the obfuscated name AdUtils uses:
// the task handed to the settings manager after initialize; runs nothing in the stand-in.
package f.f.b.c.e.a;

import android.content.Context;

public class sm2 implements Runnable {
    public final pm2 a;
    public final Context b;

    public sm2(pm2 manager, Context context) {
        a = manager;
        b = context;
    }

    @Override
    public void run() {
    }
}
