/*
 * Base for loaders of one ad placement: a subclass's startLoad begins a load and, on success,
 * stores result and posts a LoadNotifier, while fail posts an error instead. Both reach the
 * listener only while it is still reachable.
 */
package app.ads.base;

import app.ads.concurrent.MainTaskScheduler;
import adsdk.model.AdLoadError;
import adsdk.model.AdPlacementEntry;

import java.lang.ref.WeakReference;

public abstract class AdLoader {
    public AdPlacementEntry request;
    public WeakReference<ad.view.AdLoader> listener;

    public CachedAd<Object> result;
    public String slotId = "";
    public String label = "";

    public AdLoader(AdPlacementEntry req, ad.view.AdLoader listener) {
        request = req;
        this.listener = new WeakReference<>(listener);
        // slotId is read from the listener, so a null listener throws here.
        slotId = listener.placementId;
    }

    public abstract boolean startLoad();

    public abstract void release();

    public void fail(final AdLoadError error) {
        MainTaskScheduler.postDelayed(0L, new Runnable() {
            @Override
            public void run() {
                if (null != AdLoader.this.listener.get()) {
                    AdLoader.this.listener.get().onLoadError(AdLoader.this, error);
                }
            }
        });
    }

    public abstract void present(Object container);
}
