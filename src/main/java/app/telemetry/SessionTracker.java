/*
 * Tracks foreground session timing by listening on the event bus for session events tied to one
 * foreground object. A type-1 event binds the tracker to that foreground, records wall-clock and
 * elapsed start times and posts a location request. Type 2 adds the time since the controller's
 * start to the accumulated total, type 3 computes the duration from the elapsed start, and type 4
 * unregisters the listener. It also keeps a bounded map of event parameters.
 */
package app.telemetry;

import android.content.Context;
import android.os.SystemClock;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.Map;

public class SessionTracker {

    public volatile long sessionStartTime = 0;
    public volatile long sessionStartElapsed = 0;
    /**
     * Stays -1 until a type-3 event sets it.
     */
    public volatile long sessionDuration = -1;
    public volatile long accumulatedTime = 0;

    /**
     * Weak so the tracker does not keep the foreground object alive.
     */
    public WeakReference<ForegroundContext> currentSessionRef;

    public volatile long lastEventTime = 0;

    public Map<String, String> eventParams;

    public final EventListener<SessionEvent> sessionListener = new EventListener() {
        @Override
        public final void onEvent(Event event) {
            SessionEvent sessionEvent = (SessionEvent) event;
            // Once bound, events for any other foreground object are ignored; before the first
            // binding every event passes.
            if (currentSessionRef != null && sessionEvent.foreground != currentSessionRef.get()) {
                return;
            }
            switch (sessionEvent.type) {
                case 1:
                    currentSessionRef = new WeakReference<>(sessionEvent.foreground);
                    onSessionStart(sessionEvent.contextRef.get());
                    break;
                case 2:
                    preUpdateTimeInFg();
                    break;
                case 3:
                    finalUpdateTimeInFg(sessionEvent.contextRef.get());
                    break;
                case 4:
                    SdkEventBus.getInstance().removeListener("com.flurry.android.sdk.FlurrySessionEvent", this);
                    break;
            }

        }
    };

    public SessionTracker() {
        // Registering here means events can arrive as soon as the constructor runs.
        SdkEventBus.getInstance().addListener("com.flurry.android.sdk.FlurrySessionEvent", sessionListener);
        // Keeps at most the 10 most recently added entries
        eventParams = new LinkedHashMap<String, String>() {
            @Override
            public final boolean removeEldestEntry(Map.Entry<String, String> eldest) {
                // Re-putting an existing key does not move it, because the map keeps insertion
                // order.
                return (this.size() > 10);
            }
        };
    }

    private void onSessionStart(final Context activityContext) {
        updateSessionStartTime(activityContext);
        AppEnvironment.instance.handler.post(
                new LocationRequestTask(SessionTracker.this));
    }

    private void preUpdateTimeInFg() {
        synchronized (this) {
            long sessionStart = SessionController.getInstance().startTime;
            // A start time of zero or less means no session started, so nothing is added.
            if (sessionStart > 0) {
                // Example: a start of 1000 and a current time of 4000 add 3000 ms.
                accumulatedTime += (System.currentTimeMillis() - sessionStart);
            }
        }
    }

    private void finalUpdateTimeInFg(Context context) {
        // Elapsed realtime is monotonic, so the duration is unaffected by wall-clock changes.
        long currentTime = SystemClock.elapsedRealtime();
        sessionDuration = currentTime - sessionStartElapsed;
    }

    private void updateSessionStartTime(Context sessionContext) {
        sessionStartTime = System.currentTimeMillis();
        sessionStartElapsed = SystemClock.elapsedRealtime();
    }

}
