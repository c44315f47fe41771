/*
 * Loads a Facebook rewarded video for the request's placement id. Success caches it in result and
 * posts a LoadNotifier; errors go to fail. The impression and close events are forwarded to
 * result.listener, when attached, as shown and closed for the request type, while completion is
 * ignored. release destroys the video.
 */
package app.ads.facebook;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;

import app.ads.base.AdLoader;
import app.ads.base.CachedAd;
import app.ads.base.LoadNotifier;
import app.ads.concurrent.MainTaskScheduler;
import adsdk.AdManager;
import adsdk.model.AdLoadError;
import adsdk.model.AdPlacementEntry;

public class RewardedVideoLoader extends AdLoader {
    public RewardedVideoAd rewardedVideo;

    public RewardedVideoLoader(AdPlacementEntry req, ad.view.AdLoader v) {
        super(req, v);
    }

    @Override
    public boolean startLoad() {
        rewardedVideo = new RewardedVideoAd(AdManager.getInstance().context, request.id);
        rewardedVideo.loadAd(rewardedVideo.buildLoadAdConfig().withAdListener(new RewardedVideoAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                fail(new AdLoadError(adError.getErrorMessage()));
            }

            @Override
            public void onAdLoaded(Ad ad) {
                result = new CachedAd<Object>(request.type, rewardedVideo, slotId);
                // Posted with zero delay rather than called directly, so the listener is reached
                // through the scheduler instead of inside the SDK callback.
                MainTaskScheduler.postDelayed(0L, new LoadNotifier(RewardedVideoLoader.this));
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Passed on to the listener the full-screen show puts on the cached ad.
                if (result != null && result.listener != null) result.listener.onAdShown(request.type);
            }

            @Override
            public void onRewardedVideoClosed() {
                // Closed is reported whether or not the video completed, since
                // onRewardedVideoCompleted forwards nothing.
                if (result != null && result.listener != null) result.listener.onAdClosed(request.type);
            }

            @Override
            public void onRewardedVideoCompleted() {

            }
        }).build());
        return true;
    }

    @Override
    public void release() {
        if (null != rewardedVideo) {
            rewardedVideo.destroy();
        }
        rewardedVideo = null;
    }

    @Override
    public void present(Object container) {

    }
}
