// Stand-in for Google Mobile Ads (play-services-ads, not served):
// InterstitialAd.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.FullScreenStandIn;

public class InterstitialAd extends FullScreenStandIn {
    public InterstitialAd(String adUnitId) {
        super(adUnitId);
    }
}
