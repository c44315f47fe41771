/*
 * Forwards a user-earned-reward event for one cached placement to the controller's onRewardEarned,
 * along with the stored callback. The activity argument is not kept, and the RewardItem's amount
 * and type are not passed on.
 */
package app.ads.listener;

import android.app.Activity;

import adsdk.callback.AdEventListener;
import app.ads.base.CachedAd;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

public class RewardedLoadListener implements OnUserEarnedRewardListener {
    public final AdController owner;
    public final CachedAd placement;
    public final AdEventListener callback;

    public RewardedLoadListener(AdController owner, Activity activity, CachedAd placement, AdEventListener callback) {
        this.owner = owner;
        this.placement = placement;
        this.callback = callback;
    }

    @Override
    public void onUserEarnedReward(RewardItem item) {
        owner.onRewardEarned(placement, callback);
    }
}
