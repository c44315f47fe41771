/*
 * Counts ad shows and clicks and holds the context, show policy and listener shared by all loads.
 * recordShow and recordClick both go through count, which calls resetDailyCounts and then adds one
 * to a preference keyed by type code and placement. Each of them then adds one to the cache's
 * per-type total, and recordShow also stamps the placement's time in lastLoadTimes.
 */
package adsdk;

import android.content.Context;

import adsdk.listener.GlobalAdListener;
import adsdk.model.AdType;
import adsdk.provider.AdShowPolicy;
import app.ads.stats.AdStatsCache;
import keep.boost.phone.optimize.clean.mobile.memory.app.ads.config.AdTypeCodes;

/**
 * Global ad settings, set up by AdUtils.initMobileAds: the context loads run with, the policy
 * that gates each load, and the daily show/click counters the policy reads.
 */
public class AdManager {
    public static AdManager instance;
    public Context context;
    public AdShowPolicy showPolicy;
    public GlobalAdListener eventListener;

    /**
     * Creates the shared instance on first use; the second null check inside the lock stops two
     * threads that both saw null from each creating one.
     */
    public static AdManager getInstance() {
        if (instance == null) {
            synchronized (AdManager.class) {
                if (instance == null) {
                    instance = new AdManager();
                }
            }
        }
        return instance;
    }

    public void recordShow(AdType adType, String placementId) {
        AdStatsCache cache = AdStatsCache.getInstance();
        count(cache.showKeyFormat, adType, placementId);
        cache.addShowCount(adType, 1);
        cache.lastLoadTimes.put(placementId, System.currentTimeMillis());
    }

    public void recordClick(AdType adType, String placementId) {
        count(AdStatsCache.getInstance().clickKeyFormat, adType, placementId);
        AdStatsCache.getInstance().addClickCount(adType, 1);
    }

    private void count(String keyFormat, AdType adType, String placementId) {
        AdStatsCache cache = AdStatsCache.getInstance();
        cache.resetDailyCounts();
        // keyFormat takes the type's code first and the placement id second; with a format of
        // "%s_%s", code 3 and id "home" the key is "3_home".
        String key = String.format(keyFormat, AdTypeCodes.codeOf(adType), placementId);
        // A missing key reads as 0, so the first show of a placement stores 1, and commit writes
        // before returning.
        cache.prefs.edit().putInt(key, cache.prefs.getInt(key, 0) + 1).commit();
    }
}
