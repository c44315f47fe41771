/*
 * Gives a two-way lookup between short config codes and AdType constants, which AdConfigManager
 * uses to read type codes from remote JSON and to build style lookups. typeOf falls back to
 * ZY_NONE and codeOf falls back to "" when no mapping exists. AdStyle lists the style names
 * loadStyle can return.
 */
package keep.boost.phone.optimize.clean.mobile.memory.app.ads.config;

import adsdk.model.AdType;

import java.util.HashMap;

public class AdTypeCodes {
    /**
     * Must stay the exact inverse of typeToCode. A type added to only one map makes codeOf and
     * typeOf disagree.
     */
    public static HashMap<String, AdType> codeToType = new HashMap<String, AdType>() {
        {
            put("fb_n", AdType.ZY_FB_NATIVE);
            put("fb_b", AdType.ZY_FB_BANNER);
            put("fb_nb", AdType.ZY_FB_NATIVE_BANNER);
            put("fb_rb", AdType.ZY_FB_RECT_BANNER);
            put("fb_f", AdType.ZY_FB_FULL);
            put("fb_r", AdType.ZY_FB_REWARD);
            put("google_n", AdType.ZY_GOOGLE_NATIVE);
            put("google_b", AdType.ZY_GOOGLE_BANNER);
            put("google_o", AdType.ZY_GOOGLE_OPEN);
            put("google_f", AdType.ZY_GOOGLE_FULL);
            put("google_rf", AdType.ZY_GOOGLE_REWARD_FULL);
            put("google_r", AdType.ZY_GOOGLE_REWARD);
            put("applovin_b", AdType.ZY_APPLOVIN_BANNER);
            put("applovin_f", AdType.ZY_APPLOVIN_FULL);
            put("applovin_r", AdType.ZY_APPLOVIN_REWARD);
            put("unity_b", AdType.ZY_UNITY_BANNER);
            put("unity_f", AdType.ZY_UNITY_FULL);
            put("unity_r", AdType.ZY_UNITY_REWARD);
            put("vungle_f", AdType.ZY_VUNGLE_FULL);
            put("vungle_r", AdType.ZY_VUNGLE_REWARD);
            put("vungle_b", AdType.ZY_VUNGLE_BANNER);
            put("ir_f", AdType.ZY_IRONSOURCE_FULL);
            put("ir_r", AdType.ZY_IRONSOURCE_REWARD);
            put("ir_b", AdType.ZY_IRONSOURCE_BANNER);
        }
    };

    /**
     * ZY_NONE and any unmapped type give "", so a JSON lookup keyed by that result finds no entry.
     */
    public static String codeOf(AdType type) {
        if (typeToCode.containsKey(type)) {
            return typeToCode.get(type);
        }
        return "";
    }

    /**
     * A null or unknown code gives ZY_NONE, because HashMap.containsKey returns false for a key it
     * does not hold.
     */
    public static AdType typeOf(String code) {
        AdType t = AdType.ZY_NONE;
        if (codeToType.containsKey(code)) {
            t = codeToType.get(code);
        }
        return t;
    }

    /**
     * Both maps are filled during class initialization, before any static method can run, so
     * codeOf works even though it appears above this declaration.
     */
    public static HashMap<AdType, String> typeToCode = new HashMap<AdType, String>() {
        {
            put(AdType.ZY_FB_NATIVE, "fb_n");
            put(AdType.ZY_FB_BANNER, "fb_b");
            put(AdType.ZY_FB_NATIVE_BANNER, "fb_nb");
            put(AdType.ZY_FB_RECT_BANNER, "fb_rb");
            put(AdType.ZY_FB_FULL, "fb_f");
            put(AdType.ZY_FB_REWARD, "fb_r");
            put(AdType.ZY_GOOGLE_NATIVE, "google_n");
            put(AdType.ZY_GOOGLE_BANNER, "google_b");
            put(AdType.ZY_GOOGLE_OPEN, "google_o");
            put(AdType.ZY_GOOGLE_FULL, "google_f");
            put(AdType.ZY_GOOGLE_REWARD_FULL, "google_rf");
            put(AdType.ZY_GOOGLE_REWARD, "google_r");
            put(AdType.ZY_APPLOVIN_BANNER, "applovin_b");
            put(AdType.ZY_APPLOVIN_FULL, "applovin_f");
            put(AdType.ZY_APPLOVIN_REWARD, "applovin_r");
            put(AdType.ZY_UNITY_BANNER, "unity_b");
            put(AdType.ZY_UNITY_FULL, "unity_f");
            put(AdType.ZY_UNITY_REWARD, "unity_r");
            put(AdType.ZY_VUNGLE_FULL, "vungle_f");
            put(AdType.ZY_VUNGLE_REWARD, "vungle_r");
            put(AdType.ZY_VUNGLE_BANNER, "vungle_b");
            put(AdType.ZY_IRONSOURCE_FULL, "ir_f");
            put(AdType.ZY_IRONSOURCE_REWARD, "ir_r");
            put(AdType.ZY_IRONSOURCE_BANNER, "ir_b");
        }
    };

    /**
     * The string passed to each constant is not stored, so lookups go by constant name through
     * valueOf.
     */
    public enum AdStyle {
        STYLE_FULL("full"),
        STYLE_RECT("rect"),
        STYLE_BANNER_120("b120"),
        STYLE_BANNER_50("b50")
        ;
        AdStyle(String k) {
        }
    }
}
