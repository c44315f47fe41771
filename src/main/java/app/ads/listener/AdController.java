/*
 * Shows full-screen ads that were preloaded into the inherited cacheEntries map and reports their
 * lifetime events. show takes an entry out by request id and, by the ad's class, attaches a
 * callback and starts the ad. The callbacks then come back through onAdShown, onAdDismissed and
 * onRewardEarned. onAdShown records the show in AdManager before telling the caller, and
 * ShowListener feeds Facebook ads' events into the same methods.
 */
package app.ads.listener;

import android.app.Activity;
import android.util.Log;

import adsdk.AdManager;
import adsdk.callback.AdEventListener;
import adsdk.model.AdType;
import app.ads.base.CachedAd;
import app.ads.mediation.core.preload.AdLoaderHost;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

/**
 * The one full-screen host: it keeps the preloaded full-screen ads (cacheEntries) and shows one
 * over an activity, reporting shown and closed to the caller's listener.
 */
public class AdController extends AdLoaderHost {
    public static AdController instance;

    /**
     * Creates the shared instance on first use; the second null check inside the lock stops two
     * threads that both saw null from each creating one.
     */
    public static AdController getInstance() {
        if (instance == null) {
            synchronized (AdController.class) {
                if (instance == null) {
                    instance = new AdController();
                }
            }
        }
        return instance;
    }

    /**
     * Takes the ad preloaded under requestId out of the cache and shows it. An unknown id (-1
     * when nothing was ready) shows nothing.
     */
    public void show(Activity activity, int requestId, AdEventListener listener) {
        // The entry is taken out before any check, so an entry with no ad, or a call with no
        // activity, still loses its entry, and the same id shows nothing later.
        CachedAd cached = cacheEntries.remove(requestId);
        if (cached == null || cached.ad == null || activity == null) {
            return;
        }
        Object ad = cached.ad;
        // Rewarded, app open and interstitial ads each get their own callback class; an object
        // matching none of the four branches is dropped from the cache without being shown.
        if (ad instanceof RewardedAd) {
            RewardedAd rewarded = (RewardedAd) ad;
            rewarded.setFullScreenContentCallback(new RewardedCallback(this, activity, cached, listener));
            // RewardedAd.show takes a second listener for the earned reward, built from the same
            // activity, entry and caller listener as the content callback.
            rewarded.show(activity, new RewardedLoadListener(this, activity, cached, listener));
        } else if (ad instanceof AppOpenAd) {
            ((AppOpenAd) ad).setFullScreenContentCallback(new InterstitialShowCallback(this, activity, cached, listener));
            ((AppOpenAd) ad).show(activity);
        } else if (ad instanceof InterstitialAd) {
            ((InterstitialAd) ad).setFullScreenContentCallback(new InterstitialLoadCallback(this, activity, cached, listener));
            ((InterstitialAd) ad).show(activity);
        } else if (ad instanceof com.facebook.ads.FullScreenAd) {
            // The Facebook loaders pass the display and dismissal on to the cached ad's listener.
            cached.listener = new ShowListener(activity, cached, listener);
            ((com.facebook.ads.FullScreenAd) ad).show(activity);
        }
    }

    public void onAdShown(CachedAd cached, AdEventListener listener) {
        // Counting comes first, so a show is recorded even when the caller passed no listener.
        AdManager.getInstance().recordShow(cached.source, cached.placementId);
        if (listener != null) {
            listener.onAdShown(cached.source);
        }
    }

    public void onAdDismissed(Activity activity, CachedAd cached, AdEventListener listener) {
        // Tells the caller the ad closed; with a null listener nothing happens.
        if (listener != null) {
            listener.onAdClosed(cached.source);
        }
    }

    public void onRewardEarned(CachedAd cached, AdEventListener listener) {
        // Only logs the entry's type under the AD_FULL_ tag; the caller's listener hears nothing
        // of the reward.
        Log.d("AD_FULL_", "reward earned: " + cached.source);
    }

    /**
     * Adapter for Facebook ads: show stores it as cached.listener, and it routes their shown,
     * clicked and closed events to the same handlers the Google callbacks use.
     */
    public class ShowListener implements AdEventListener {
        public final Activity activity;
        public final CachedAd cached;
        public final AdEventListener listener;

        public ShowListener(Activity activity, CachedAd cached, AdEventListener listener) {
            this.activity = activity;
            this.cached = cached;
            this.listener = listener;
        }

        @Override
        public void onAdLoaded(AdType adType) {
        }

        @Override
        public void onAdShown(AdType adType) {
            AdController.this.onAdShown(cached, listener);
        }

        @Override
        public void onAdClicked(AdType adType) {
            // Clicks are recorded under the entry's type and placement but are not passed on to
            // the caller's listener.
            AdManager.getInstance().recordClick(cached.source, cached.placementId);
        }

        @Override
        public void onAdClosed(AdType adType) {
            onAdDismissed(activity, cached, listener);
        }
    }
}
