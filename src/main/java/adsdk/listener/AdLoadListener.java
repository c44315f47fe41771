/*
 * Results of loading a waterfall's entries, each call naming the ad type the entry used.
 */
package adsdk.listener;

import adsdk.model.AdLoadError;
import adsdk.model.AdType;

/**
 * Load results of a waterfall: a success, or a failed entry (isLast once the list is used up).
 */
public interface AdLoadListener {
    void onSuccess(AdType adType);

    void onFinish(AdType adType, boolean isLast, AdLoadError error);
}
