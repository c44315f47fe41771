// Stand-in for Google Mobile Ads (play-services-ads, not served):
// AdManagerInterstitialAd.
package com.google.android.gms.ads.admanager;

public class AdManagerInterstitialAd extends com.google.android.gms.ads.interstitial.InterstitialAd {
    public AdManagerInterstitialAd(String adUnitId) {
        super(adUnitId);
    }
}
