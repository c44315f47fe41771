/*
 * Loads a Facebook Audience Network banner view for the request's placement id, sized by the
 * listener's ad provider for the request type. On load it wraps the view in a CachedAd and posts a
 * LoadNotifier; on error it reports through fail. release destroys the view.
 */
package app.ads.facebook;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdView;

import app.ads.base.AdLoader;
import app.ads.base.CachedAd;
import app.ads.base.LoadNotifier;
import app.ads.concurrent.MainTaskScheduler;
import adsdk.AdManager;
import adsdk.model.AdLoadError;
import adsdk.model.AdPlacementEntry;

public class BannerLoader extends AdLoader {
    public AdView bannerView;

    public BannerLoader(AdPlacementEntry req, ad.view.AdLoader v) {
        super(req, v);
    }

    @Override
    public boolean startLoad() {
        // Returns false without posting any callback when there is no context or the listener is
        // gone; the size lookup below needs the listener.
        if (null == AdManager.getInstance().context) return false;
        if (null == listener || null == listener.get()) return false;

        final AdView adView = new AdView(AdManager.getInstance().context, request.id,
                listener.get().adProvider.getBannerSize(request.type));
        // Kept in a field so onAdLoaded can cache it and release can destroy it.
        bannerView = adView;

        adView.loadAd(adView.buildLoadAdConfig().withAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                fail(new AdLoadError(adError.getErrorMessage()));
            }

            @Override
            public void onAdLoaded(Ad ad) {
                result = new CachedAd<Object>(request.type, bannerView, slotId);
                MainTaskScheduler.postDelayed(0L, new LoadNotifier(BannerLoader.this));
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        }).build());

        return true;
    }

    @Override
    public void release() {
        if (null != bannerView) {
            bannerView.destroy();
        }
        bannerView = null;
    }

    @Override
    public void present(Object container) {

    }
}
