// Stand-in for the Flurry Analytics SDK (not served), under the obfuscated name the app uses:
// the session manager: d(context) starts a session, f(context, ...) ends it; sessions counts starts.
package app.telemetry;

import android.content.Context;

public class l3 {
    private static final l3 instance = new l3();
    public boolean active;
    public int sessions;

    public static l3 a() {
        return instance;
    }

    public synchronized void d(Context context) {
        if (!active) {
            active = true;
            sessions++;
        }
    }

    public synchronized void f(Context context, boolean background, boolean fromEndSession) {
        active = false;
    }
}
