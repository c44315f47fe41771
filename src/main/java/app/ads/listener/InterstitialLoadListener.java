package app.ads.listener;

import android.app.Activity;

import adsdk.callback.AdEventListener;
import app.ads.base.CachedAd;

public class InterstitialLoadListener implements f.f.b.c.a.p {
    public final AdController owner;
    public final CachedAd placement;
    public final AdEventListener callback;

    /**
     * The activity argument is not stored. Only the owner, placement and callback are kept for
     * a(...).
     */
    public InterstitialLoadListener(AdController owner, Activity activity, CachedAd placement, AdEventListener callback) {
        this.owner = owner;
        this.placement = placement;
        this.callback = callback;
    }

    /**
     * Reports a reward earned for the placement; the item itself is not read.
     */
    @Override
    public void a(f.f.b.c.a.i0.a item) {
        owner.onRewardEarned(placement, callback);
    }
}
