/*
 * Loads a Facebook native banner ad for the request's placement id. On success the ad object is
 * cached in result with the request type and slot id, and a LoadNotifier is posted so the listener
 * hears of it through the scheduler; errors are passed to fail as an AdLoadError carrying the SDK
 * message. release destroys the ad.
 */
package app.ads.facebook;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;

import app.ads.base.AdLoader;
import app.ads.base.CachedAd;
import app.ads.base.LoadNotifier;
import app.ads.concurrent.MainTaskScheduler;
import adsdk.AdManager;
import adsdk.model.AdLoadError;
import adsdk.model.AdPlacementEntry;

public class NativeBannerLoader extends AdLoader {

    public NativeBannerAd nativeBanner;

    public NativeBannerLoader(AdPlacementEntry req, ad.view.AdLoader l) {
        super(req, l);
    }

    @Override
    public boolean startLoad() {
        nativeBanner = new NativeBannerAd(AdManager.getInstance().context, request.id);
        nativeBanner.loadAd(nativeBanner.buildLoadAdConfig().withAdListener(new NativeAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                fail(new AdLoadError(adError.getErrorMessage()));
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // result is written inside the SDK callback, before the notifier runs, so the
                // listener can read it once notified.
                result = new CachedAd<Object>(request.type, nativeBanner, slotId);
                MainTaskScheduler.postDelayed(0L, new LoadNotifier(NativeBannerLoader.this));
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
        if (null != nativeBanner) {
            nativeBanner.destroy();
        }
        nativeBanner = null;
    }

    @Override
    public void present(Object container) {

    }
}
