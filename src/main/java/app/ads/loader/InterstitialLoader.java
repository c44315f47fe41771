/*
 * Loads a standard interstitial ad for one placement. startLoad builds a request, checks its
 * inputs and creates a client for the ad unit. It passes the client the request with a wrapper
 * around loadCallback. That callback later calls fail or stores the ad as a CachedAd and posts a
 * LoadNotifier for the caller.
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
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import f.f.b.c.e.a.di;
import f.f.b.c.e.a.fj2;
import f.f.b.c.e.a.gi;
import f.f.b.c.e.a.lm2;
import f.f.b.c.e.a.mm2;
import adsdk.AdManager;
import adsdk.model.AdLoadError;
import adsdk.model.AdPlacementEntry;

public class InterstitialLoader extends AdLoader {

  public InterstitialLoader(AdPlacementEntry request, ad.view.AdLoader slot) {
    super(request, slot);

  }

  @Override
  public boolean startLoad() {
    Context context = AdManager.getInstance().context;
    // Still the placement field: the local request that shadows it is declared only a few lines
    // later.
    String adUnitId = request.id;

    lm2 builder = new lm2();
    builder.d.add("YOUR_TEST_DEVICE_ID");
    mm2 request = new mm2(builder);


    InterstitialAdLoadCallback loadCallback = new InterstitialAdLoadCallback() {
      @Override
      public void onAdFailedToLoad(LoadAdError loadError) {
        fail(new AdLoadError(loadError.message));
      }

      @Override
      public void onAdLoaded(Object ad) {
        // The SDK hands back Object; a value that is not an InterstitialAd would throw
        // ClassCastException here.
        InterstitialAd interstitialAd = (InterstitialAd) ad;
        // The qualified this reaches the placement's type past the shadowing local request.
        result = new CachedAd<>(InterstitialLoader.this.request.type, interstitialAd, slotId);
        // Zero delay posts the notifier as a separate task rather than calling it from inside the
        // callback.
        MainTaskScheduler.postDelayed(0L, new LoadNotifier(InterstitialLoader.this));
      }
    };

    AdUtils.requireNonNullWithMessage(context, "Context cannot be null.");
    AdUtils.requireNonNullWithMessage(adUnitId, "AdUnitId cannot be null.");
    AdUtils.requireNonNullWithMessage(loadCallback, "LoadCallback cannot be null.");
    di interstitialClient = new di(context, adUnitId);

    try {
      // keeps the checked RemoteException catch valid
      if (false) {
        throw (RemoteException) null;
      }
      interstitialClient.a_4.r2(fj2.a(interstitialClient.b, request), new gi(loadCallback, interstitialClient));
    } catch (RemoteException e) {
      f.f.b.c.a.z.a.p2("#007 Could not call remote method.", e);
    }

    // Returns true whether or not the remote call succeeded. Failures from the SDK arrive through
    // loadCallback.onAdFailedToLoad().
    return true;

  }


  @Override
  public void present(Object interstitialAd) {
  }

  @Override
  public void release() {

  }
}
