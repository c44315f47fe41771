// Stand-in for the Flurry Analytics SDK internals (not served) that the in-tree telemetry classes use:
// a task whose failures are caught and logged.
package app.telemetry;

import android.util.Log;

public abstract class SafeTask implements Runnable {
    public abstract void execute() throws Exception;

    @Override
    public final void run() {
        try {
            execute();
        } catch (Throwable t) {
            Log.w(com.flurry.android.FlurryAgent.logTag, "task failed", t);
        }
    }
}
