// Stand-in for the Flurry Analytics SDK internals (not served) that the in-tree telemetry classes use:
// a session event: type 1 start, 2 pause, 3 end, 4 finalize.
package app.telemetry;

import android.content.Context;

import java.lang.ref.WeakReference;

public class SessionEvent extends Event {
    public ForegroundContext foreground;
    public WeakReference<Context> contextRef;
    public int type;
}
