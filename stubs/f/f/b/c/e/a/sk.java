// Stand-in for Google Mobile Ads internals (play-services-ads, not served), under the obfuscated name AdUtils uses:
// the SDK's main-thread handler (b_3).
package f.f.b.c.e.a;

import android.os.Handler;
import android.os.Looper;

public class sk {
    public static final Handler b_3 = new Handler(Looper.getMainLooper());
}
