/*
 * Decides whether an ad type may be shown at a placement using two gates. The first is a minimum
 * time since the placement's last load, read from remote config. The second is a pair of daily
 * show and click caps from AdConfigManager rules, checked against the AdStatsCache counts.
 */
package app.ads.stats;

import adsdk.model.AdLimits;
import adsdk.model.AdType;
import adsdk.provider.AdShowPolicy;
import app.ads.config.RemoteConfigManager;
import keep.boost.phone.optimize.clean.mobile.memory.app.ads.config.AdConfigManager;
import keep.boost.phone.optimize.clean.mobile.memory.app.ads.config.AdTypeCodes;

import org.json.JSONObject;

public final class IntervalAdShowPolicy implements AdShowPolicy {

    public IntervalAdShowPolicy(){
    }

    @Override
    public String getPlacementKey(AdType adType) {
        return AdTypeCodes.codeOf(adType);
    }

    @Override
    public boolean canShow(AdType adType, String placement) {
        long currentTime = System.currentTimeMillis();
        AdStatsCache cache = AdStatsCache.getInstance();
        // With no recorded time, the elapsed value is the whole epoch time, which passes any
        // threshold.
        long last = cache.lastLoadTimes.containsKey(placement) ?
                cache.lastLoadTimes.get(placement) : 0;
        long elapsed = currentTime - last;
        long intervalThreshold = 0;
        AdConfigManager.getInstance();
        String config = RemoteConfigManager.getString("placement_interval_config");
        if (!config.isEmpty()) {
            try {
                // The threshold is in milliseconds, since it is compared with a currentTimeMillis
                // difference; a missing key or bad JSON leaves it at 0. E.g. 30000 with the last
                // load 10 s ago blocks the ad.
                intervalThreshold = new JSONObject(config).getInt(placement);
            } catch (Exception e) {
            }
        }
        if (elapsed < intervalThreshold || !canShowAd(adType, placement)) {
            return false;
        }
        return true;
    }

    private boolean canShowAd(AdType type, String placement) {
        AdStatsCache cache = AdStatsCache.getInstance();
        cache.resetDailyCounts();
        int currShows = cache.prefs.getInt(String.format(
                cache.showKeyFormat, AdTypeCodes.codeOf(type), placement), 0);
        cache.resetDailyCounts();
        int currClicks = cache.prefs.getInt(String.format(
                cache.clickKeyFormat, AdTypeCodes.codeOf(type), placement), 0);
        // With no rule at all, both caps stay at Integer.MAX_VALUE, so counts never block.
        int requiredShows = Integer.MAX_VALUE;
        int requiredClicks = Integer.MAX_VALUE;
        AdConfigManager configManager = AdConfigManager.getInstance();
        AdConfigManager.AdShowRule showRule = null;
        synchronized (configManager.controlsByKey) {
            if (configManager.controlsByKey.containsKey(placement)) {
                showRule = configManager.controlsByKey.get(placement).placements.get(type);
            }
        }
        // 没有该广告位的规则时使用全局规则
        if (showRule == null) {
            synchronized (configManager.globalControl) {
                showRule = configManager.globalControl.placements.get(type);
            }
        }
        AdLimits limits = showRule != null ? new AdLimits(showRule.blockLimit, showRule.closeLimit, showRule.hidden, showRule.showLimit, showRule.clickLimit) : null;
        if (limits != null) {
            requiredShows = limits.showLimit;
            requiredClicks = limits.clickLimit;
        }
        // Both counts must be below their caps; e.g. a showLimit of 3 blocks once 3 shows are
        // stored today, and a limit of 0 always blocks.
        if (currShows < requiredShows && currClicks < requiredClicks) {
            return true;
        }
        return false;
    }
}
