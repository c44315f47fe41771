// Stand-in for Google Mobile Ads (play-services-ads, not served):
// InterstitialAdLoadCallback: a = failed, b = loaded.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAdLoadCallback {
    public void a(LoadAdError loadError) {
    }

    public void b(Object ad) {
    }
}
