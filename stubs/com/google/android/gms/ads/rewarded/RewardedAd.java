// Stand-in for Google Mobile Ads (play-services-ads, not served):
// RewardedAd: closing the dialog earns the reward.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;

import com.google.android.gms.ads.FullScreenStandIn;

import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd extends FullScreenStandIn {
    public OnUserEarnedRewardListener rewardListener;

    public RewardedAd(String adUnitId) {
        super(adUnitId);
    }

    public void show(Activity activity, OnUserEarnedRewardListener rewardListener) {
        this.rewardListener = rewardListener;
        show(activity);
    }

    @Override
    protected void onDismissed() {
        // Every close, however early, earns amount 1 here.
        if (rewardListener != null) rewardListener.onUserEarnedReward(new RewardItem(1));
    }
}
