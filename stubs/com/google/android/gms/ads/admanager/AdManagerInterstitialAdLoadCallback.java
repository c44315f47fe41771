// Stand-in for Google Mobile Ads (play-services-ads, not served):
// AdManagerInterstitialAdLoadCallback: a = failed, b = loaded.
package com.google.android.gms.ads.admanager;

import com.google.android.gms.ads.LoadAdError;

public abstract class AdManagerInterstitialAdLoadCallback {
    public void a(LoadAdError loadError) {
    }

    public void b(Object ad) {
    }
}
