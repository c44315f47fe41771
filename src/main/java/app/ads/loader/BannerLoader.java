/*
 * Loads a banner into an AdView that is itself the cached result. startLoad creates the view,
 * sizes it from the provider, attaches a listener and calls loadAd, returning true before the load
 * ends. The listener then calls fail or wraps adView in a CachedAd and posts a LoadNotifier.
 * release destroys the view's internal client and clears the field.
 */
package app.ads.loader;

import android.os.RemoteException;

import app.ads.base.AdLoader;
import app.ads.base.CachedAd;
import app.ads.base.LoadNotifier;
import app.ads.concurrent.MainTaskScheduler;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import f.f.b.c.e.a.om2;
import f.f.b.c.e.a.sk2;
import adsdk.AdManager;
import adsdk.model.AdLoadError;
import adsdk.model.AdPlacementEntry;

public class BannerLoader extends AdLoader {

    /**
     * Set by startLoad and cleared by release; it is null before the first load and after release.
     */
    public AdView adView;

    public BannerLoader(AdPlacementEntry request, ad.view.AdLoader slot) {
        super(request, slot);

    }

    @Override
    public void release() {

        BaseAdView baseAdView = adView;
        if (baseAdView != null) {
            om2 adViewDelegate = baseAdView.b_3;
            try {
                // keeps the checked RemoteException catch valid
                if (false) {
                    throw (RemoteException) null;
                }
                sk2 client = adViewDelegate.i;
                if (client != null) {
                    client.destroy();
                }
            } catch (RemoteException e) {
                f.f.b.c.a.z.a.p2("#007 Could not call remote method.", e);
            }
        }
        // Cleared even if the destroy call threw, so a second release finds null and does nothing.
        adView = null;

    }

    @Override
    public boolean startLoad() {
        adView = new AdView(AdManager.getInstance().context);
        adView.setAdSize(this.listener.get().adProvider.getAdSize());
        adView.setAdUnitId(request.id);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadError) {
                fail(new AdLoadError(loadError.message));
            }

            @Override
            public void onAdLoaded() {
                // Wraps whatever the adView field holds when the callback fires; request here is
                // the placement field, since nothing shadows it in this class.
                result = new CachedAd<>(request.type, adView, slotId);
                MainTaskScheduler.postDelayed(0L, new LoadNotifier(BannerLoader.this));


            }
        });
        BaseAdView baseAdView = adView;

        AdRequest.Builder requestBuilder = new AdRequest.Builder();

        baseAdView.loadAd(new AdRequest(requestBuilder));
        return true;
    }

    @Override
    public void present(Object adView) {

    }
}
