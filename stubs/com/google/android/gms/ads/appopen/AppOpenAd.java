// Stand-in for Google Mobile Ads (play-services-ads, not served):
// AppOpenAd and its load callback (AppOpenAdLoadCallback: a = failed, b = loaded).
package com.google.android.gms.ads.appopen;

import com.google.android.gms.ads.FullScreenStandIn;
import com.google.android.gms.ads.LoadAdError;

public class AppOpenAd extends FullScreenStandIn {
    public AppOpenAd(String adUnitId) {
        super(adUnitId);
    }

    public static abstract class AppOpenAdLoadCallback {
        public void a(LoadAdError loadError) {
        }

        public void b(Object ad) {
        }
    }
}
