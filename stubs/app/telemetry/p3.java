// Stand-in for the Flurry Analytics SDK (not served), under the obfuscated name the app uses:
// the settings store: c(key, value) sets one setting.
package app.telemetry;

import java.util.HashMap;
import java.util.Map;

public class p3 {
    private static final p3 instance = new p3();
    public final Map<String, Object> settings = new HashMap<>();

    public static p3 e() {
        return instance;
    }

    public synchronized void c(String key, Object value) {
        settings.put(key, value);
    }
}
