// Stand-in for Google Mobile Ads internals (play-services-ads, not served), under the obfuscated name AdUtils uses:
// the MobileAds settings manager: b = lock, d = initialising, e = initialised, a_4 = the waiting
// init listeners, c = the settings manager (set by d(Context)), g = the request configuration,
// h = the status when initialisation is unavailable. No network.
package f.f.b.c.e.a;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class pm2 {
    private static pm2 instance;

    public final Object b = new Object();
    public boolean d;
    public boolean e;
    public final List<OnInitializationCompleteListener> a_4 = new ArrayList<>();
    public nl2 c;
    public RequestConfiguration g = new RequestConfiguration(-1, -1, null, new ArrayList<String>(), null);
    public um2 h;

    public static synchronized pm2 e() {
        if (instance == null) {
            instance = new pm2();
        }
        return instance;
    }

    // the initialisation status, asked for when already initialised
    public InitializationStatus a() {
        return new InitializationStatus();
    }

    public void d(Context context) {
        if (c == null) {
            c = new nl2() {
                @Override
                public void o0(Object listener) {
                }

                @Override
                public void X3(xa adapterCreator) {
                }

                @Override
                public void initialize() {
                    e = true;
                }

                @Override
                public void x5(String appId, f.f.b.c.c.b<?> task) {
                }
            };
        }
    }

    // the SDK version string
    public String b() {
        return "stand-in";
    }

    public class a {
        public a(Object unused) {
        }
    }
}
