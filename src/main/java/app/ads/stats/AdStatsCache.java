/*
 * Keeps ad show and click counts in the "adsstats" preferences and mirrors them in per-AdType
 * maps. The constructor reads every stored show or click key and takes the ad type code from the
 * part after the first "##". It then sums the counts across placements into showCounts and
 * clickCounts. resetDailyCounts wipes the preferences and both maps once a new day begins, and
 * IntervalAdShowPolicy calls it before reading per-placement counts.
 */
package app.ads.stats;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import adsdk.model.AdType;
import keep.boost.phone.optimize.clean.mobile.memory.app.ads.config.AdTypeCodes;
import keep.boost.phone.optimize.clean.mobile.memory.app.base.ApplicationBase;

public class AdStatsCache {
    /**
     * Keys are built from prefix, type code and placement, joined by "##"; both the constructor
     * and IntervalAdShowPolicy.canShowAd depend on this layout.
     */
    public String showKeyFormat = "bdd_show##%s##%s";
    public String clickKeyFormat = "bdd_click##%s##%s";
    public String resetTimeKey = "l23445fdcricacnalkqw";
    public SharedPreferences prefs = ApplicationBase.instance.getSharedPreferences("adsstats", Context.MODE_PRIVATE);
    public HashMap<AdType, Integer> showCounts;
    public HashMap<AdType, Integer> clickCounts;
    /**
     * Placement name to last load time in epoch milliseconds, read by IntervalAdShowPolicy; the
     * daily reset does not clear it.
     */
    public HashMap<String, Long> lastLoadTimes;

    public static volatile AdStatsCache instance;
    // lazy 实现单例
    public static AdStatsCache getInstance(){
        if(instance == null){
            synchronized (AdStatsCache.class){
                if(instance == null){
                    instance = new AdStatsCache();
                }
            }
        }
        return instance;
    }

    public AdStatsCache(){
        showCounts = new HashMap<>();
        clickCounts = new HashMap<>();
        lastLoadTimes = new HashMap<>();

        Map<String, ?> all = prefs.getAll();
        Set<String> keys = all.keySet();
        for (String key : keys) {
            if (key.startsWith("bdd_show")) {
                int count = prefs.getInt(key, 0);
                String[] split = key.split("##");
                String code = split[1];
                AdType adType = AdTypeCodes.typeOf(code);
                addShowCount(adType, count);
            } else if (key.startsWith("bdd_click")) {
                int count = prefs.getInt(key, 0);
                String[] split = key.split("##");
                String code = split[1];
                AdType adType = AdTypeCodes.typeOf(code);
                addClickCount(adType, count);
            }
        }
    }

    /**
     * Adds to any existing total, so counts for one type from several placements accumulate; e.g.
     * stored counts of 2 and 3 give 5.
     */
    public final void addShowCount(AdType adType, int count){
        if (!showCounts.containsKey(adType)) {
            showCounts.put(adType, count);
        } else {
            showCounts.put(adType, showCounts.get(adType) + count);
        }
    }

    public final void addClickCount(AdType adType, int count){
        if (!clickCounts.containsKey(adType)) {
            clickCounts.put(adType, count);
        } else {
            clickCounts.put(adType, clickCounts.get(adType) + count);
        }
    }

    public final void resetDailyCounts(){
        boolean resetAll = false;
        long resetTime = prefs.getLong(resetTimeKey, 0);
        // Counts are kept only when the last reset was under 24 hours ago and falls on the same
        // day of year as now; a stored time of 0 or any earlier day leads to a reset.
        if (System.currentTimeMillis() - resetTime < 86400000) {
            Calendar calNow = Calendar.getInstance();
            Calendar calResetTime = Calendar.getInstance();
            calResetTime.setTimeInMillis(resetTime);
            resetAll = calNow.get(Calendar.DAY_OF_YEAR) == calResetTime.get(Calendar.DAY_OF_YEAR);
        }
        if (resetAll) {
            return;
        }
        // commit() writes synchronously, so the file is empty before the maps are cleared. The
        // reset time is stored, so the counts then hold for the rest of the day.
        prefs.edit().clear().putLong(resetTimeKey, System.currentTimeMillis()).commit();
        showCounts.clear();
        clickCounts.clear();
    }

}
