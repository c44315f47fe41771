// Stand-in for Google Mobile Ads (play-services-ads, not served), under the obfuscated name the app uses:
// the SDK logger (writes to logcat).
package f.f.b.c.a.z;

import android.util.Log;

public class a {
    public static void p2(String msg, Throwable t) {
        Log.e("Ads", msg, t);
    }

    public static void i2(String msg, Throwable t) {
        Log.w("Ads", msg, t);
    }

    public static void c2(String msg, Throwable t) {
        Log.e("Ads", msg, t);
    }

    public static void u2(String msg) {
        Log.i("Ads", msg);
    }

    public static void w2(String msg) {
        Log.w("Ads", msg);
    }
}
