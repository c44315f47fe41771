// Stand-in for the Facebook Audience Network SDK (com.facebook.ads), which is not served: no network;
// a rewarded video ad; closing it completes the video.
package com.facebook.ads;

import android.content.Context;

public class RewardedVideoAd extends FullScreenAd {
    public RewardedVideoAd(Context context, String placementId) {
        super(context, placementId);
    }

    @Override
    void onShown() {
        if (request.listener != null) request.listener.onLoggingImpression(this);
    }

    @Override
    void onDismissed() {
        // Closing always completes the video here, even when it is closed early.
        if (request.listener instanceof RewardedVideoAdListener) {
            ((RewardedVideoAdListener) request.listener).onRewardedVideoCompleted();
            ((RewardedVideoAdListener) request.listener).onRewardedVideoClosed();
        }
    }
}
