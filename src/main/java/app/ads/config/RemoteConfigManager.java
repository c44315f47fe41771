/*
 * Lazily created process-wide RemoteConfig with typed static getters. The first getInstance call
 * runs the RemoteConfig constructor, which loads the cache, may start a fetch and registers on
 * EventBus.
 */
package app.ads.config;

public class RemoteConfigManager extends RemoteConfig {
    public static volatile RemoteConfigManager instance;

    public static String getString(String key) {
        return getInstance().getValue(key, String.class, "");
    }

    /**
     * A missing key returns defaultValue, passed through getValue in its string form.
     */
    public static Boolean getBoolean(String key, boolean defaultValue) {
        return getInstance().getValue(key, Boolean.class, String.valueOf(defaultValue));
    }

    public static RemoteConfigManager init() {
        return getInstance();
    }

    public static RemoteConfigManager getInstance() {
        if (instance == null) {
            synchronized (RemoteConfigManager.class) {
                if (instance == null) {
                    instance = new RemoteConfigManager();
                }
            }
        }
        return instance;
    }
}
