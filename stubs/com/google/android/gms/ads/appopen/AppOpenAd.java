// Stand-in for Google Mobile Ads (play-services-ads, not served):
// AppOpenAd and its load callback (AppOpenAdLoadCallback).
package com.google.android.gms.ads.appopen;

import com.google.android.gms.ads.FullScreenStandIn;
import com.google.android.gms.ads.LoadAdError;

public class AppOpenAd extends FullScreenStandIn {
    public AppOpenAd(String adUnitId) {
        super(adUnitId);
    }

    public static abstract class AppOpenAdLoadCallback {
        public void onAdFailedToLoad(LoadAdError loadError) {
        }

        /**
         * Takes Object, not AppOpenAd.
         */
        public void onAdLoaded(Object ad) {
        }
    }
}
