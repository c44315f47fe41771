/*
 * Loads a rewarded ad for one placement. startLoad builds the request first, checks its inputs and
 * creates a client for the ad unit. It passes the client the request plus a wrapper around
 * loadCallback and returns true without waiting. Unlike the other loaders here, a RemoteException
 * also calls fail, so the caller is told of the failure instead of it reaching only the log.
 */
package app.ads.loader;

import android.content.Context;
import android.os.RemoteException;

import app.ads.base.AdLoader;
import app.ads.base.CachedAd;
import app.ads.base.LoadNotifier;
import app.ads.concurrent.MainTaskScheduler;
import app.ads.util.AdUtils;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import f.f.b.c.e.a.d8;
import f.f.b.c.e.a.fj2;
import f.f.b.c.e.a.lm2;
import f.f.b.c.e.a.mm2;
import f.f.b.c.e.a.yi2;
import adsdk.AdManager;
import adsdk.model.AdLoadError;
import adsdk.model.AdPlacementEntry;

public class RewardedAdLoader extends AdLoader {

    public RewardedAdLoader(AdPlacementEntry request, ad.view.AdLoader slot) {
        super(request, slot);


    }

    @Override
    public boolean startLoad() {
        lm2 requestBuilder = new lm2();
        requestBuilder.d.add("YOUR_TEST_DEVICE_ID");
        // Named adRequest, so it does not shadow the placement field request that the callback
        // reads.
        mm2 adRequest = new mm2(requestBuilder);
        Context context = AdManager.getInstance().context;
        String adUnitId = request.id;
        RewardedAdLoadCallback loadCallback = new RewardedAdLoadCallback() {


            @Override
            public void onAdFailedToLoad(LoadAdError loadError) {

                fail(new AdLoadError(loadError.message));


            }

            @Override
            public void onAdLoaded(Object loadedAd) {

                RewardedAd rewardedAd = (RewardedAd) loadedAd;

                // request is the placement field here; its type labels the cached ad.
                result = new CachedAd<>(request.type, rewardedAd, slotId);

                // Zero delay still runs the notifier as its own scheduled task.
                MainTaskScheduler.postDelayed(0L, new LoadNotifier(RewardedAdLoader.this));


            }
        };
        AdUtils.requireNonNullWithMessage(context, "Context cannot be null.");
        AdUtils.requireNonNullWithMessage(adUnitId, "AdUnitId cannot be null.");
        AdUtils.requireNonNullWithMessage(loadCallback, "LoadCallback cannot be null.");
        d8 rewardedClient = new d8(context, adUnitId);

        try {
            // keeps the checked RemoteException catch valid
            if (false) {
                throw (RemoteException) null;
            }
            rewardedClient.b.zza(fj2.a(context, adRequest), new yi2(loadCallback, rewardedClient));
        } catch (RemoteException e) {
            f.f.b.c.a.z.a.p2("#007 Could not call remote method.", e);
            // With this call, a remote failure ends the load the same way an SDK load failure
            // does, through fail.
            fail(new AdLoadError("Internal Error."));
        }

        return true;

    }


    @Override
    public void present(Object rewardedAd) {

    }

    @Override
    public void release() {

    }
}
