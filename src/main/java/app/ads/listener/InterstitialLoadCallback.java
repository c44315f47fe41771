package app.ads.listener;

import android.app.Activity;

import adsdk.callback.AdEventListener;
import app.ads.base.CachedAd;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * onAdDismissedFullScreenContent() forwards a dismissal together with the activity, and
 * onAdShowedFullScreenContent() forwards a show. Both use the same
 * placement and callback given here.
 */
public class InterstitialLoadCallback extends FullScreenContentCallback {
    public final AdController owner;
    public final Activity activity;
    public final CachedAd placement;
    public final AdEventListener callback;

    public InterstitialLoadCallback(AdController owner, Activity activity, CachedAd placement, AdEventListener callback) {
        this.owner = owner;
        this.activity = activity;
        this.placement = placement;
        this.callback = callback;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        owner.onAdDismissed(activity, placement, callback);
    }

    @Override
    public void onAdShowedFullScreenContent() {
        owner.onAdShown(placement, callback);
    }

}
