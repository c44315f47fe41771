// Stand-in for Google Mobile Ads (play-services-ads, not served):
// InterstitialAdLoadCallback.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAdLoadCallback {
    public void onAdFailedToLoad(LoadAdError loadError) {
    }

    /**
     * Takes Object, not InterstitialAd.
     */
    public void onAdLoaded(Object ad) {
    }
}
