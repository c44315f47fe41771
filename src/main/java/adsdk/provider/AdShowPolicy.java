/*
 * Decides per ad type and placement whether an ad may be shown, and maps an ad type to a placement
 * key string.
 */
package adsdk.provider;

import adsdk.model.AdType;

public interface AdShowPolicy {
    String getPlacementKey(AdType adType);

    boolean canShow(AdType adType, String placement);
}
