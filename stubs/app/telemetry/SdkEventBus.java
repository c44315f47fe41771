// Stand-in for the Flurry Analytics SDK internals (not served) that the in-tree telemetry classes use:
// the SDK's bus: listeners by event name.
package app.telemetry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SdkEventBus {
    private static final SdkEventBus instance = new SdkEventBus();
    private final Map<String, List<EventListener<?>>> listeners = new HashMap<>();

    public static SdkEventBus getInstance() {
        return instance;
    }

    public synchronized void addListener(String name, EventListener<?> listener) {
        List<EventListener<?>> list = listeners.get(name);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(name, list);
        }
        list.add(listener);
    }

    public synchronized void removeListener(String name, EventListener<?> listener) {
        List<EventListener<?>> list = listeners.get(name);
        if (list != null) {
            list.remove(listener);
        }
    }
}
