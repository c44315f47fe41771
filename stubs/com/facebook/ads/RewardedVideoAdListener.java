// Stand-in for the Facebook Audience Network SDK (com.facebook.ads), which is not served: no network;
// rewarded video callbacks.
package com.facebook.ads;

public interface RewardedVideoAdListener extends AdListener {
    void onRewardedVideoClosed();

    void onRewardedVideoCompleted();
}
