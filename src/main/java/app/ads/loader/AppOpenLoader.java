/*
 * Loads an app open ad for one placement. startLoad builds a request, checks the context, ad unit
 * id and callback, then creates a client for the ad unit. It passes the client the request and a
 * wrapper around the callback. The callback later reports failure through fail or stores the ad as
 * a CachedAd and posts a LoadNotifier, while the method itself returns true at once.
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
import com.google.android.gms.ads.appopen.AppOpenAd;
import f.f.b.c.e.a.fj2;
import f.f.b.c.e.a.ki;
import f.f.b.c.e.a.lm2;
import f.f.b.c.e.a.mm2;
import f.f.b.c.e.a.ni;
import adsdk.AdManager;
import adsdk.model.AdLoadError;
import adsdk.model.AdPlacementEntry;

public class AppOpenLoader extends AdLoader {


  public AppOpenLoader(AdPlacementEntry request, ad.view.AdLoader slot) {
    super(request, slot);
  }

  @Override
  public boolean startLoad() {
    Context context = AdManager.getInstance().context;
    String adUnitId = request.id;

    lm2 builder = new lm2();
    builder.d.add("YOUR_TEST_DEVICE_ID");
    mm2 request = new mm2(builder);

    AppOpenAd.AppOpenAdLoadCallback callback = new AppOpenAd.AppOpenAdLoadCallback() {
      @Override
      public void onAdFailedToLoad(LoadAdError loadError) {
        fail(new AdLoadError(loadError.message));
      }

      @Override
      public void onAdLoaded(Object ad) {
        AppOpenAd appOpenAd = (AppOpenAd) ad;
        // The qualified this is needed because the local request shadows the placement field
        // inside startLoad.
        result = new CachedAd<>(AppOpenLoader.this.request.type, appOpenAd, slotId);
        // Zero delay still defers notification to a separately scheduled task.
        MainTaskScheduler.postDelayed(0L, new LoadNotifier(AppOpenLoader.this));
      }
    };

    AdUtils.requireNonNullWithMessage(context, "Context cannot be null.");
    AdUtils.requireNonNullWithMessage(adUnitId, "AdUnitId cannot be null.");
    AdUtils.requireNonNullWithMessage(callback, "LoadCallback cannot be null.");
    ni appOpenClient = new ni(context, adUnitId);

    try {
      // keeps the checked RemoteException catch valid
      if (false) {
        throw (RemoteException) null;
      }
      appOpenClient.a_4.J3(fj2.a(appOpenClient.b, request), new ki(callback, appOpenClient));
    } catch (RemoteException e) {
      // Only logged; fail is not called, so the caller gets no failure report from this path.
      f.f.b.c.a.z.a.p2("#007 Could not call remote method.", e);
    }

    return true;

  }


  @Override
  public void present(Object appOpenAd) {

  }

  @Override
  public void release() {

  }
}
