package adsdk.listener;

import adsdk.model.AdError2;
import adsdk.model.AdType;

/**
 * Load results of a waterfall: a success, or a failed entry (isLast once the list is used up).
 */
public interface AdListener2 {
    void onSuccess(AdType adType);

    void onFinish(AdType adType, boolean isLast, AdError2 error);
}
