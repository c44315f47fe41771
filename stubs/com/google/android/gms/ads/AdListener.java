// Stand-in for Google Mobile Ads (play-services-ads, not served):
// AdListener; e and u stand for its close and open callbacks.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError loadError) {
    }

    public void onAdLoaded() {
    }

    public void e() {
    }

    public void onAdImpression() {
    }

    public void u() {
    }

    public void onAdClicked() {
    }
}
