// Stand-in for the Flurry Analytics SDK (not served), under the obfuscated name the app uses:
// the notification bus: d(eventName, listener) registers a listener for a named event.
package app.telemetry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class z1 {
    private static final z1 instance = new z1();
    public final Map<String, List<Object>> listeners = new HashMap<>();

    public static z1 a() {
        return instance;
    }

    public synchronized void d(String eventName, Object listener) {
        List<Object> list = listeners.get(eventName);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(eventName, list);
        }
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }
}
