/*
 * Holds fallback popup settings in one lazily created instance, with separate maps for strings,
 * ints and booleans. getIntConfig reads a key through RemoteConfigManager and supplies the local
 * int default as its fallback text. Only the int map is read by code here; the string and boolean
 * maps are public for outside readers.
 */
package app.popup;

import app.ads.config.RemoteConfigManager;

import java.util.HashMap;

/**
 * Local defaults used when RemoteConfigManager has no value for a key.
 */
public class PopupConfigDefaults {
    public static PopupConfigDefaults instance;
    /**
     * Each map is an anonymous HashMap subclass filled in its instance initializer, so every
     * PopupConfigDefaults instance gets its own copies.
     */
    public final HashMap<String, String> stringDefaults = new HashMap<String, String>() {
        {
            put("EXS_SORT_LIST", "");
        }
    };

    public final HashMap<String, Integer> intDefaults = new HashMap<String, Integer>() {
        {
            // EX_SERVER_DELAY is in hours. The two interval values below are in minutes, as
            // GuideManager multiplies them.
            put("EX_SERVER_DELAY", 6);
            put("EXS_BATTERY_SAVE_TIME_INTERVAL", 100);
            put("EXS_BOOST_TIME_INTERVAL", 100);
            put("EXS_ATY_OR_VIEW", 0);
            put("EXS_MAX_COUNT", 5);
        }
    };

    public final HashMap<String, Boolean> boolDefaults = new HashMap<String, Boolean>() {
        {
            put("EXS_CLOSE_PRE_CONTROL", false);
            put("CAN_SHOW_TOOLBAR", false);
        }
    };

    public PopupConfigDefaults() {
        // this default map is created but never stored
        new HashMap<String, Long>() {
            {
                put("EX_LAST_FLURRY_TIME", 0L);
            }
        };
    }

    public static PopupConfigDefaults getInstance() {
        if (instance == null) {
            synchronized (PopupConfigDefaults.class) {
                if (instance == null) {
                    instance = new PopupConfigDefaults();
                }
            }
        }
        return instance;
    }

    /**
     * Returns whatever RemoteConfigManager gives for the key, as an Integer; an int default such
     * as 6 is passed as "6".
     */
    public Integer getIntConfig(String key) {
        // The default is passed as text. A key missing from intDefaults passes "null".
        return RemoteConfigManager.getInstance().getValue(key, Integer.class, String.valueOf(intDefaults.get(key)));
    }
}
