/*
 * Loads a Facebook native ad for the request's placement id and reports through the shared
 * AdLoader path: success caches the ad in result and posts a LoadNotifier, failure goes to fail.
 * Click, impression and media-download events are ignored. release destroys the ad and clears the
 * field.
 */
package app.ads.facebook;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

import app.ads.base.AdLoader;
import app.ads.base.CachedAd;
import app.ads.base.LoadNotifier;
import app.ads.concurrent.MainTaskScheduler;
import adsdk.AdManager;
import adsdk.model.AdLoadError;
import adsdk.model.AdPlacementEntry;

public class NativeLoader extends AdLoader {
    public NativeAd nativeAd;

    public NativeLoader(AdPlacementEntry req, ad.view.AdLoader l) {
        super(req, l);
    }

    @Override
    public boolean startLoad() {
        nativeAd = new NativeAd(AdManager.getInstance().context, request.id);
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(new NativeAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                fail(new AdLoadError(adError.getErrorMessage()));
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // The cached entry records the request type, the ad object and slotId, which the
                // base constructor copied from the listener's placementId; loadedAt is stamped
                // now.
                result = new CachedAd<Object>(request.type, nativeAd, slotId);
                MainTaskScheduler.postDelayed(0L, new LoadNotifier(NativeLoader.this));
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onMediaDownloaded(Ad ad) {

            }
        }).build());

        return true;
    }

    @Override
    public void release() {
        if (null != nativeAd) {
            nativeAd.destroy();
        }
        nativeAd = null;
    }

    @Override
    public void present(Object container) {

    }
}
