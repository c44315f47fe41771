package keep.boost.phone.optimize.clean.mobile.memory.app.analytics;

import java.util.HashMap;

/**
 * The parameters of one analytics event: a single key and its value.
 */
public class EventParams extends HashMap<String, String> {
    public EventParams(String key, String value) {
        put(key, value);
    }
}
