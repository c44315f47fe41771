/*
 * Turns JSON strings from RemoteConfigManager into ad settings: per-key control rules under
 * "AD_CON##" keys, a global rule under "global_ad_control", group lists under "AD_O##" and styles
 * under "AD_STYLE##". A single lazily created instance runs reload in its constructor and again on
 * each ConfigUpdatedEvent. reload caches the control rules in controlsByKey and globalControl,
 * while loadAdGroups and loadStyle read remote config afresh on every call. Parse errors are
 * caught, so a malformed entry is dropped rather than thrown.
 */
package keep.boost.phone.optimize.clean.mobile.memory.app.ads.config;

import adsdk.model.AdPlacementEntry;
import adsdk.model.AdType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import app.ads.stats.AppUtils;
import app.bus.event.ConfigUpdatedEvent;
import app.ads.config.RemoteConfigManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

public class AdConfigManager {
    /**
     * weight is kept as the unsplit "x-y" string and is later tested with AppUtils.isInRange
     * against a random value from 0 to 99.
     */
    public static class AdSlot {
        public String provider;
        public String weight;
        public AdSlot(String p, String w) {
            provider = p;
            weight = w;
        }
    }

    public static class AdGroup {
        public List<AdSlot> slots = new ArrayList<>();
        public AdType adType;
        /**
         * Expects a "type" code and an "ads" array of "provider##weight" strings, where the weight
         * itself has the form "x-y". Example: "fb##0-50" gives provider "fb" and weight "0-50".
         * Strings without exactly one "##", or whose weight is not "x-y", are skipped. An unknown
         * type code maps to ZY_NONE.
         * Returns null on any parse error or when no slot was added.
         */
        public static AdGroup parse(JSONObject j) {
            try {
                AdGroup g = new AdGroup();
                // A missing "type" or "ads" field throws, and the catch below turns that into a
                // null result.
                g.adType = AdTypeCodes.typeOf(j.getString("type"));
                JSONArray a = j.getJSONArray("ads");
                for(int x = 0; x < a.length(); ++x) {
                    String s = a.getString(x);
                    String[] parts = s.split("##");
                    AdSlot slot = null;
                    if (null != parts && parts.length == 2) {
                        slot = new AdSlot(parts[0], parts[1]);
                        // The weight is split only to check its form. "fb##0-50-9" is dropped
                        // because it gives three parts, and "fb##" is dropped because split
                        // discards the trailing empty string.
                        parts = parts[1].split("-");
                        if (null == parts || parts.length != 2) {
                            slot = null;
                        }
                        if (null != slot) {
                            g.slots.add(slot);
                        }
                    }
                }
                if (g.slots.size() > 0) {
                    return g;
                }
            }
            catch (Exception e) {}
            return null;
        }
    }

    /**
     * The defaults mean no show or click limit, not hidden, and zero block and close limits until
     * a rule overrides them.
     */
    public static class AdShowRule {
        public int showLimit = Integer.MAX_VALUE;
        public int clickLimit = Integer.MAX_VALUE;
        public boolean hidden = false;
        public int blockLimit = 0;
        public int closeLimit = 0;

        /**
         * Rule names match case-insensitively and unknown names are ignored. A non-numeric value
         * makes Integer.valueOf throw, and the exception reaches the caller. For hide,
         * Boolean.valueOf gives true only for "true" in any case.
         */
        public void applyRule(String rule, String ruleval) {
            if ("show".equalsIgnoreCase(rule)) {
                showLimit = Integer.valueOf(ruleval);
            }
            else if ("click".equalsIgnoreCase(rule)) {
                clickLimit = Integer.valueOf(ruleval);
            }
            else if ("hide".equalsIgnoreCase(rule)) {
                hidden = Boolean.valueOf(ruleval);
            }
            else if ("block".equalsIgnoreCase(rule)) {
                blockLimit = Integer.valueOf(ruleval);
            }
            else if ("close".equalsIgnoreCase(rule)) {
                closeLimit = Integer.valueOf(ruleval);
            }
        }

        public String toString() {
            return "";
        }
    }

    public static class AdControlConfig {
        public HashMap<AdType, AdShowRule> placements = new HashMap<>();
        /**
         * The outer keys are rule names and the inner keys are type codes. For example,
         * {"show":{"fb_n":"3"}} sets showLimit to 3 on the ZY_FB_NATIVE rule. All unknown codes
         * map to ZY_NONE and therefore share one rule object.
         */
        public static AdControlConfig parse(JSONObject json) {
            AdControlConfig config = null;
            try {
                config = new AdControlConfig();
                Iterator<String> iter = json.keys();
                while(iter.hasNext()) {
                    String p = iter.next();
                    JSONObject j2 = json.getJSONObject(p);
                    Iterator<String> iter2 = j2.keys();
                    while (iter2.hasNext()) {
                        String adTypeName = iter2.next();
                        AdType t = AdTypeCodes.typeOf(adTypeName);
                        // One rule object per AdType collects the values from every rule name.
                        AdShowRule rule = config.placements.get(t);
                        if (null == rule) {
                            rule = new AdShowRule();
                            config.placements.put(t, rule);
                        }
                        String ruleval = j2.getString(adTypeName);
                        rule.applyRule(p, ruleval);
                    }
                }
            } catch (Exception e) {
                config = null;
            }

            return config;
        }

        public String toString() {
            return "";
        }
    }

    public AdControlConfig globalControl;
    /**
     * The field is volatile so the double-checked locking in getInstance never hands out a partly
     * built instance.
     */
    public static volatile AdConfigManager instance;
    public HashMap<String, AdControlConfig> controlsByKey = new HashMap<>();

    public AdConfigManager() {
        globalControl = new AdControlConfig();
        // reload runs before the EventBus registration, so the instance already holds parsed rules
        // when it is first returned.
        reload();
        EventBus.getDefault().register(this);
    }

    public static AdConfigManager getInstance() {
        if (null == instance) {
            synchronized (AdConfigManager.class) {
                if (null == instance) {
                    instance = new AdConfigManager();
                }
            }
        }
        return instance;
    }

    public final void reload() {
        synchronized (controlsByKey) {
            // The map is cleared first, so keys removed from remote config disappear on reload.
            controlsByKey.clear();
            // The keys are copied under the values' lock, as a fresh response replaces them on
            // the network thread.
            ArrayList<String> remoteKeys;
            synchronized (RemoteConfigManager.getInstance().values) {
                remoteKeys = new ArrayList<>(RemoteConfigManager.getInstance().values.keySet());
            }
            Iterator<String> iter = remoteKeys.iterator();
            while(iter.hasNext()) {
                String key = iter.next();
                try {
                    if (!key.startsWith("AD_CON##")) {
                        continue;
                    }

                    String val = RemoteConfigManager.getString(key);
                    if (val.isEmpty()) {
                        continue;
                    }

                    JSONObject json = new JSONObject(val);
                    AdControlConfig config = AdControlConfig.parse(json);
                    if (null != config) {
                        // Only the text between the first and second "##" is kept. "AD_CON##home"
                        // is stored as "home", and "AD_CON##a##b" as "a".
                        key = key.split("##")[1];
                        controlsByKey.put(key, config);
                    }
                } catch (Exception e) {}
            }
        }
        synchronized (globalControl) {
            String val = RemoteConfigManager.getString("global_ad_control");
            if (!val.isEmpty()) {
                try {
                    JSONObject json = new JSONObject(val);
                    AdControlConfig config = AdControlConfig.parse(json);
                    // If the value is empty or fails to parse, the previous global rule stays in
                    // place.
                    if (null != config) {
                        globalControl = config;
                    }
                }
                catch (Exception e) {}
            }
        }
    }

    /**
     * The value for "AD_O##"+key is a JSON object whose keys are ranges, each tested against its
     * own random draw, so several keys or none may pass. Each passing key's array of groups yields
     * one entry per group that parses. An empty value yields an empty list.
     */
    public final ArrayList<AdPlacementEntry> loadAdGroups(String key) {
        ArrayList<AdPlacementEntry> res = new ArrayList<>();
        String val = RemoteConfigManager.getString("AD_O##" + key);
        if (!val.isEmpty()) {
            try {
                JSONObject j = new JSONObject(val);
                Iterator<String> keys = j.keys();
                while(keys.hasNext()) {
                    String k = keys.next();
                    if (!AppUtils.isInRange(k, new Random().nextInt(100))) {
                        continue;
                    }

                    try {
                        JSONArray entries = j.getJSONArray(k);
                        for(int x = 0; x < entries.length(); ++x) {
                            JSONObject j2 = entries.getJSONObject(x);
                            AdGroup g = AdGroup.parse(j2);
                            if (null != g) {
                                // The first slot for which AppUtils.isInRange(weight, seed) holds
                                // wins. If none does, the entry is still added with provider "".
                                int seed = new Random().nextInt(100);
                                String best = "";
                                for (AdSlot s: g.slots) {
                                    if (AppUtils.isInRange(s.weight, seed)) {
                                        best = s.provider;
                                        break;
                                    }
                                }
                                res.add(new AdPlacementEntry(g.adType, best));
                            }
                        }
                    } catch (Exception e) {}
                }
            } catch (Exception e) {}
        }
        return res;
    }


    /**
     * Returns null when the style value is empty, when the type has no entry, or when the entry is
     * not an AdStyle constant name. AdStyle.valueOf matches names such as "STYLE_FULL", and its
     * exception is caught.
     */
    public AdTypeCodes.AdStyle loadStyle(String key, AdType t) {
        String val = RemoteConfigManager.getString("AD_STYLE##" + key);
        if (!val.isEmpty()) {
            try {
                JSONObject j = new JSONObject(val);
                val = j.getString(AdTypeCodes.codeOf(t));
                if (null != val) {
                    return AdTypeCodes.AdStyle.valueOf(val);
                }
            }
            catch (Exception e) {}
        }
        return null;
    }

    /**
     * MAIN_ORDERED queues the event to the main thread in posting order, so reload runs there.
     */
    @Subscribe(threadMode= ThreadMode.MAIN_ORDERED)
    public void onEvBus(ConfigUpdatedEvent m) {
        reload();
    }
}
