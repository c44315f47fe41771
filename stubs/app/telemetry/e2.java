// Stand-in for the Flurry Analytics SDK (not served), under the obfuscated name the app uses:
// the SDK logger: a = logging on, b = the lowest level logged (android.util.Log levels).
package app.telemetry;

import android.util.Log;

public class e2 {
    public static boolean a;
    public static int b = Log.WARN;

    public static void a(String tag, String msg, Throwable t) {
        if (a && b <= Log.ERROR) {
            Log.e(tag, msg, t);
        }
    }

    public static void b(int level, String tag, String msg) {
        if (a && level >= b) {
            Log.println(level, tag, msg);
        }
    }
}
