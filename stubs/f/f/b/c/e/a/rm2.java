// Stand-in for Google Mobile Ads internals (play-services-ads, not served), under the obfuscated name AdUtils uses:
// reports the initialisation status to one listener.
package f.f.b.c.e.a;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class rm2 implements Runnable {
    public final pm2 a;
    public final OnInitializationCompleteListener b;

    public rm2(pm2 manager, OnInitializationCompleteListener listener) {
        a = manager;
        b = listener;
    }

    @Override
    public void run() {
        b.onInitializationComplete(new InitializationStatus());
    }
}
