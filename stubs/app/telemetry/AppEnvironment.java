// Stand-in for the Flurry Analytics SDK internals (not served) that the in-tree telemetry classes use:
// the SDK's context and main-thread handler.
package app.telemetry;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AppEnvironment {
    public static AppEnvironment instance;

    public final Context context;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public AppEnvironment(Context context) {
        this.context = context;
    }
}
