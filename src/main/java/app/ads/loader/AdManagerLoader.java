/*
 * Loads an Ad Manager interstitial for one placement and stores it as this loader's result.
 * startLoad builds a request and creates a client through the SDK's internal classes. It hands the
 * client the provider's loader count and a load callback, then makes the call that carries the
 * request. It returns true without waiting. The callback later either reports failure through fail
 * or wraps the ad in a CachedAd and posts a LoadNotifier.
 */
package app.ads.loader;

import android.content.Context;
import android.os.RemoteException;

import app.ads.base.AdLoader;
import app.ads.base.CachedAd;
import app.ads.base.LoadNotifier;
import app.ads.concurrent.MainTaskScheduler;
import com.google.android.gms.internal.ads.zzvs;
import com.google.android.gms.internal.ads.zzvx;
import app.ads.util.AdUtils;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;
import f.f.b.c.e.a.fj2;
import f.f.b.c.e.a.if2;
import f.f.b.c.e.a.lm2;
import f.f.b.c.e.a.mm2;
import f.f.b.c.e.a.sk2;
import f.f.b.c.e.a.tj2;
import f.f.b.c.e.a.xa;
import f.f.b.c.e.a.zj2;
import adsdk.AdManager;
import adsdk.model.AdLoadError;
import adsdk.model.AdPlacementEntry;

public class AdManagerLoader extends AdLoader {

    public AdManagerLoader(AdPlacementEntry request, ad.view.AdLoader slot) {
        super(request, slot);


    }

    @Override
    public boolean startLoad() {


        Context context = AdManager.getInstance().context;
        // Read before the local request below is declared, so this still refers to the placement
        // entry field and yields its ad unit id.
        String adUnitId = request.id;

        lm2 builder = new lm2();
        builder.d.add("YOUR_TEST_DEVICE_ID");
        mm2 request = new mm2(builder);
        // Loader count taken from the provider, given to the client before the call that carries
        // the request.
        int num = this.listener.get().adProvider.getLoaderCount();

        AdManagerInterstitialAdLoadCallback loadCallback = new AdManagerInterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadError) {

                fail(new AdLoadError(loadError.message));


            }

            @Override
            public void onAdLoaded(Object loadedAd) {
                AdManagerInterstitialAd adManagerAd = (AdManagerInterstitialAd) loadedAd;

                // The local request shadows the field inside startLoad, so the qualified
                // AdManagerLoader.this.request is what supplies the placement type.
                result = new CachedAd<>(AdManagerLoader.this.request.type, adManagerAd, slotId);

                // Posting with zero delay runs the LoadNotifier as its own scheduled task instead
                // of inside the SDK callback.
                MainTaskScheduler.postDelayed(0L, new LoadNotifier(AdManagerLoader.this));
            }
        };


        AdUtils.requireNonNullWithMessage(context, "Context cannot be null.");
        AdUtils.requireNonNullWithMessage(adUnitId, "adUnitId cannot be null.");


        xa adapterCreator = new xa();
        try {
            // keeps the checked RemoteException catch valid
            if (false) {
                throw (RemoteException) null;
            }

            zzvs adSizeParcel = zzvs.w();


            sk2 adManagerClient = (sk2) new tj2(zj2.j.b, context, adSizeParcel, adUnitId, adapterCreator).b(context, false);

            adManagerClient.zza(new zzvx(num));
            adManagerClient.zza(new if2(loadCallback, adUnitId));

            adManagerClient.zza(fj2.a(context, request));
        } catch (RemoteException e) {
            f.f.b.c.a.z.a.p2("#007 Could not call remote method.", e);
        }


        // Returns true even when the remote call threw; that exception is only logged and fail is
        // not called.
        return true;

    }


    @Override
    public void present(Object adManagerInterstitialAd) {
    }


    @Override
    public void release() {


    }
}
