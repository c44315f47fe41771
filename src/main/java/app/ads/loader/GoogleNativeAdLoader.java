/*
 * Loads a Google native ad and keeps relaying its later events to whoever takes it. startLoad
 * builds an internal loader client for the ad unit and registers a native-ad listener that fills a
 * shared CachedAd and posts a LoadNotifier. It also registers an AdListener that reports load
 * failure through fail and relays loaded, impression and closed events to cachedAd.listener.
 * Success and failure therefore arrive on two different listeners. Only after both are attached
 * does it build the SDK AdLoader and send the request.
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
import com.google.android.gms.ads.nativead.NativeAd;
import f.f.b.c.e.a.ae;
import f.f.b.c.e.a.fj2;
import f.f.b.c.e.a.lm2;
import f.f.b.c.e.a.mm2;
import f.f.b.c.e.a.nj2;
import f.f.b.c.e.a.pk2;
import f.f.b.c.e.a.uj2;
import f.f.b.c.e.a.xa;
import f.f.b.c.e.a.zi2;
import f.f.b.c.e.a.zj2;
import adsdk.AdManager;
import adsdk.callback.AdEventListener;
import adsdk.model.AdLoadError;
import adsdk.model.AdPlacementEntry;
import adsdk.model.AdType;

import java.util.Objects;

public class GoogleNativeAdLoader extends AdLoader {

  public GoogleNativeAdLoader(AdPlacementEntry request, ad.view.AdLoader slot) {
    super(request, slot);

  }

  @Override
  public boolean startLoad() {
    // Filled when the ad arrives. The callbacks read cachedAd.listener on every event, so a
    // listener set later still receives the events that follow.
    final CachedAd<Object> cachedAd = new CachedAd<>();
    Context context = AdManager.getInstance().context;
    String adId = request.id;

    AdUtils.requireNonNullWithMessage(context, "context cannot be null");

    nj2 adClientBuilder = zj2.j.b;

    xa adapterCreator = new xa();

    // Throws NullPointerException if the builder is missing, before any client is created.
    Objects.requireNonNull(adClientBuilder);

    uj2 clientTask = new uj2(adClientBuilder, context, adId, adapterCreator);

    // Both listeners are attached to this client before the AdLoader is built from it further
    // down.
    pk2 adLoaderClient = (pk2) clientTask.b(context, false);

    NativeAd.OnNativeAdLoadedListener nativeAdListener = new NativeAd.OnNativeAdLoadedListener() {
      @Override
      public void onNativeAdLoaded(NativeAd nativeAd) {
        // The loaded ad becomes the result; the renderer then sets cachedAd.listener.
        cachedAd.ad = nativeAd;
        cachedAd.source = request.type;
        cachedAd.placementId = slotId;
        // Arrival time in epoch milliseconds, from System.currentTimeMillis.
        cachedAd.loadedAt = System.currentTimeMillis();
        result = cachedAd;
        MainTaskScheduler.postDelayed(0L, new LoadNotifier(GoogleNativeAdLoader.this));
      }
    };
    try {
      // keeps the checked RemoteException catch valid
      if (false) {
        throw (RemoteException) null;
      }
      adLoaderClient.p4(new ae(nativeAdListener));
    } catch (RemoteException e) {

      // Logged only; startLoad carries on to the next step.
      f.f.b.c.a.z.a.i2("Failed to add google native ad listener", e);
    }

    zi2 adListenerWrapper = new zi2(new com.google.android.gms.ads.AdListener() {
      @Override
      public void onAdFailedToLoad(LoadAdError loadError) {
        fail(new AdLoadError(loadError.message));
      }

      @Override
      public void e() {
        // Null until the renderer sets it, so events arriving before then are dropped; every
        // relayed event carries ZY_GOOGLE_NATIVE rather than request.type.
        AdEventListener listener = cachedAd.listener;
        if (listener != null) {
          listener.onAdLoaded(AdType.ZY_GOOGLE_NATIVE);
        }
      }

      @Override
      public void onAdImpression() {
        AdEventListener listener = cachedAd.listener;
        if (listener != null) {
          listener.onAdShown(AdType.ZY_GOOGLE_NATIVE);
        }
      }

      @Override
      public void u() {
        AdEventListener listener = cachedAd.listener;
        if (listener != null) {
          listener.onAdClosed(AdType.ZY_GOOGLE_NATIVE);
        }

      }


      @Override
      public void onAdClicked() {

      }
    });

    try {
      if (false) {
        throw (RemoteException) null;
      }
      adLoaderClient.j0(adListenerWrapper);
    } catch (RemoteException e) {

      f.f.b.c.a.z.a.i2("Failed to set AdListener.", e);
    }
    com.google.android.gms.ads.AdLoader nativeLoader = null;
    try {
      if (false) {
        throw (RemoteException) null;
      }
      nativeLoader = new com.google.android.gms.ads.AdLoader(context, adLoaderClient.v3());
    } catch (RemoteException e) {

      f.f.b.c.a.z.a.c2("Failed to build AdLoader.", e);
      // The only step whose failure returns false: without a built AdLoader, nativeLoader stays
      // null and the load call below could not run.
      return false;
    }

    lm2 requestBuilder = new lm2();
    requestBuilder.d.add("YOUR_TEST_DEVICE_ID");


    try {
      if (false) {
        throw (RemoteException) null;
      }
      // The request goes through the loader built above; a failure here is only logged.
      nativeLoader.b.G0(fj2.a(nativeLoader.a_4, new mm2(requestBuilder)));
    } catch (RemoteException e) {
      f.f.b.c.a.z.a.c2("Failed to load ad.", e);
    }


    // Returns true even when a remote call above failed, except the build of the loader. Such
    // failures only reach the log.
    return true;


  }


  @Override
  public void present(Object nativeAd) {

  }

  @Override
  public void release() {

  }
}
