// Stand-in for Google Mobile Ads (play-services-ads, not served):
// AdManagerInterstitialAdLoadCallback.
package com.google.android.gms.ads.admanager;

import com.google.android.gms.ads.LoadAdError;

public abstract class AdManagerInterstitialAdLoadCallback {
    public void onAdFailedToLoad(LoadAdError loadError) {
    }

    /**
     * Takes Object, not AdManagerInterstitialAd.
     */
    public void onAdLoaded(Object ad) {
    }
}
