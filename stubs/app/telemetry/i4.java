// Stand-in for the Flurry Analytics SDK (not served), under the obfuscated name the app uses:
// the event logger: a(name, params, timed, ...) records the event in memory (nothing is sent).
package app.telemetry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class i4 {
    private static final i4 instance = new i4();

    public static class Event {
        public final String name;
        public final Map<String, String> params;

        Event(String name, Map<String, String> params) {
            this.name = name;
            this.params = params;
        }
    }

    public final List<Event> events = new ArrayList<>();

    public static i4 c() {
        return instance;
    }

    public synchronized void a(String name, Map<String, String> params, boolean timed, int kind) {
        events.add(new Event(name, params == null ? new HashMap<String, String>() : new HashMap<>(params)));
    }
}
