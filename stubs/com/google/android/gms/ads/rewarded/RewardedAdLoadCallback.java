// Stand-in for Google Mobile Ads (play-services-ads, not served):
// RewardedAdLoadCallback: a = failed, b = loaded.
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.LoadAdError;

public abstract class RewardedAdLoadCallback {
    public void a(LoadAdError loadError) {
    }

    public void b(Object ad) {
    }
}
