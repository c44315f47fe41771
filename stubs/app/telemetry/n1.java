// Stand-in for the Flurry Analytics SDK (not served), under the obfuscated name the app uses:
// the SDK core: h = the running core, set by b(context, apiKey). No network.
package app.telemetry;

import android.content.Context;

public class n1 {
    public static n1 h;

    public final Context context;
    public final String apiKey;

    public n1(Context context, String apiKey) {
        this.context = context;
        this.apiKey = apiKey;
    }

    public static synchronized void b(Context context, String apiKey) {
        h = new n1(context.getApplicationContext() != null ? context.getApplicationContext() : context, apiKey);
    }
}
