/*
 * Starts full-screen ad loads per placement and tracks each load's request id, the loader's hash
 * code, first as pending and then as ready. loadAd puts the placement's entries and a callback
 * wrapper into a FullScreenLoader on the AdController host, then posts a ReloadTask to run it. The
 * wrapper moves the id on success or drops it on failure. takeRequestId hands a ready id out once,
 * as BannerAdConfig does when it is built.
 */
package app.ads.request;

import android.app.Activity;

import adsdk.model.AdPlacementEntry;
import adsdk.model.AdType;
import app.ads.concurrent.MainTaskScheduler;
import keep.boost.phone.optimize.clean.mobile.memory.app.ads.config.AdConfigManager;
import keep.boost.phone.optimize.clean.mobile.memory.app.ads.listener.AdEventForwarder;
import app.ads.listener.AdController;
import app.ads.mediation.core.preload.AdCache;
import app.ads.mediation.core.preload.AdLoaderHost;
import app.ads.mediation.core.preload.ReloadTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class AdRequestManager {
    public HashMap<String, Integer> readyRequestIds = new HashMap<>();
    public HashMap<String, Integer> pendingRequestIds = new HashMap<>();
    public static AdRequestManager instance;

    public AdRequestManager(){
    }

    public static AdRequestManager getInstance(){
        if(instance == null){
            synchronized (AdRequestManager.class){
                if(instance == null){
                    instance = new AdRequestManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns -1 when no id is ready; otherwise it removes the id, so each ready id is handed out
     * once and the placement can load again.
     */
    public int takeRequestId(String adPlacement){
        if(!readyRequestIds.containsKey(adPlacement)){
            return -1;
        }
        return readyRequestIds.remove(adPlacement);
    }

    public void loadAd(Activity activity, final String placementName, boolean useDefaultAds, final AdEventForwarder.AdEventCallback callback){
        // A pending load or an untaken ready id blocks a new request for the same placement.
        if (pendingRequestIds.containsKey(placementName) || readyRequestIds.containsKey(placementName)) {
            return;
        }
        ArrayList<AdPlacementEntry> ads = AdConfigManager.getInstance()
                .loadAdGroups(placementName);
        // An empty configured list falls back to one Google and one Facebook full-screen entry,
        // but only when useDefaultAds is set.
        if(ads.size() == 0 && useDefaultAds){
            ads.addAll(Arrays.asList(
                    new AdPlacementEntry(AdType.ZY_GOOGLE_FULL, ""),
                    new AdPlacementEntry(AdType.ZY_FB_FULL, "")
            ));
        }
        AdEventForwarder listener = new AdEventForwarder();
        listener.listener = new AdEventForwarder.AdEventCallback() {
            @Override
            public void onAdEvent(boolean isSuccess, AdType adType) {
                if (isSuccess) {
                    // Success moves the id stored at the end of loadAd into readyRequestIds;
                    // failure drops it so the placement can be requested again.
                    readyRequestIds.put(placementName, pendingRequestIds.remove(placementName));
                } else {
                    pendingRequestIds.remove(placementName);
                }
                if (callback != null) {
                    callback.onAdEvent(isSuccess, adType);
                }
            }
        };
        AdLoaderHost loaderHost = AdController.getInstance();
        AdLoaderHost.FullScreenLoader fullscreenLoader = loaderHost.new FullScreenLoader();
        fullscreenLoader.withPlacementId(placementName);
        fullscreenLoader.listener = new AdLoaderHost.ListenerWrapper(listener);
        fullscreenLoader.adProvider = new AdLoaderHost.ProviderAdapter(ads, activity);
        fullscreenLoader.configProvider = new AdCache.DefaultConfig();
        MainTaskScheduler.postDelayed((long) 0, new ReloadTask(fullscreenLoader));
        loaderHost.pendingLoaders.put(fullscreenLoader.hashCode(), fullscreenLoader);
        this.pendingRequestIds.put(placementName, fullscreenLoader.hashCode());
    }
}
