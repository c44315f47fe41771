/*
 * Loads a Facebook interstitial for the request's placement id. Success stores it in result and
 * posts a LoadNotifier; errors go through fail. Display and dismissal events are forwarded to
 * result.listener, when one has been attached, as shown and closed events for the request type.
 */
package app.ads.facebook;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import app.ads.base.AdLoader;
import app.ads.base.CachedAd;
import app.ads.base.LoadNotifier;
import app.ads.concurrent.MainTaskScheduler;
import adsdk.AdManager;
import adsdk.model.AdLoadError;
import adsdk.model.AdPlacementEntry;

public class InterstitialLoader extends AdLoader {
    public InterstitialAd interstitial;

    public InterstitialLoader(AdPlacementEntry req, ad.view.AdLoader v) {
        super(req, v);
    }

    @Override
    public boolean startLoad() {
        // startLoad returns true as soon as the load is issued; the outcome arrives later through
        // the listener callbacks below.
        interstitial = new InterstitialAd(AdManager.getInstance().context, request.id);
        interstitial.loadAd(interstitial.buildLoadAdConfig().withAdListener(new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                fail(new AdLoadError(adError.getErrorMessage()));
            }

            @Override
            public void onAdLoaded(Ad ad) {
                result = new CachedAd<Object>(request.type, interstitial, slotId);
                MainTaskScheduler.postDelayed(0L, new LoadNotifier(InterstitialLoader.this));
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Passed on to the listener the full-screen show puts on the cached ad.
                if (result != null && result.listener != null) result.listener.onAdShown(request.type);
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // The null checks cover events arriving before onAdLoaded has set result or before
                // a listener has been attached.
                if (result != null && result.listener != null) result.listener.onAdClosed(request.type);
            }
        }).build());
        return true;
    }

    @Override
    public void release() {
        if (null != interstitial) {
            // Destroying frees the SDK ad; nulling the field lets a later startLoad create a fresh
            // one.
            interstitial.destroy();
        }
        interstitial = null;
    }

    @Override
    public void present(Object container) {

    }
}
