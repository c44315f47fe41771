package ad.view;

import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import app.ads.mediation.core.preload.AdCache;

import app.ads.base.AdUtils;
import app.ads.base.CachedAd;
import app.ads.base.LoadNotifier;

import app.ads.concurrent.MainTaskScheduler;

import app.ads.empty.NoOpBannerLoader;
import app.ads.empty.NoOpInterstitialLoader;
import app.ads.empty.NoOpNativeLoader;
import app.ads.facebook.BannerLoader;
import app.ads.facebook.InterstitialLoader;
import app.ads.facebook.LegacyBannerLoader;
import app.ads.facebook.NativeBannerLoader;
import app.ads.facebook.NativeLoader;
import app.ads.facebook.RewardedVideoLoader;
import app.ads.loader.AdManagerLoader;
import app.ads.loader.AppOpenLoader;
import app.ads.loader.GoogleNativeAdLoader;
import app.ads.loader.RewardedAdLoader;
import app.ads.loader.primary.PrimaryAltLoader;
import app.ads.loader.primary.PrimaryBaseLoader;
import app.ads.loader.primary.PrimaryLoader;
import app.ads.loader.secondary.SecondaryAltLoader;
import app.ads.loader.secondary.SecondaryBaseLoader;
import app.ads.loader.secondary.SecondaryLoader;
import app.ads.loader.tertiary.TertiaryAltLoader;
import app.ads.loader.tertiary.TertiaryBaseLoader;
import app.ads.loader.tertiary.TertiaryLoader;

import adsdk.AdManager;

import adsdk.callback.AdEventListener;
import adsdk.listener.AdLoadListener;

import adsdk.model.AdLoadError;
import adsdk.model.AdPlacementEntry;
import adsdk.model.AdRefreshConfig;
import adsdk.model.AdType;

import adsdk.provider.AdConfigProvider;
import adsdk.provider.AdProvider;

import java.util.ArrayList;

/**
 * Walks adTypes in order with at most one request in flight, moving on to the next type when a
 * request fails or cannot start.
 */
public abstract class AdLoader {
    public String logTag = "AD_LOG_";
    public ViewGroup container;
    public AdEventListener eventListener;
    public ArrayList<app.ads.base.AdLoader> loaders = new ArrayList<>();
    public AdProvider adProvider;
    public ArrayList<AdPlacementEntry> adTypes = new ArrayList<>();
    public String placementId = "none";
    public AdLoadListener listener;
    public AdConfigProvider configProvider;
    /**
     * Starts at -1 so the first loadNext() increments it to 0.
     */
    public int currentIndex = -1;
    public AdRefreshConfig refreshConfig;
    public Runnable refreshTask;
    public int refreshCount = 0;
    /**
     * The AdCache lookup happens only on the first loadNext() of this loader's life.
     */
    public boolean firstLoad = true;
    public boolean initialized = false;
    public boolean loading = false;
    public boolean destroyed = false;
    public boolean nothingToLoad = false;
    public boolean cacheDisabled = false;

    public AdLoader(ViewGroup container) {
        this.container = container;
    }

    /**
     * adTypes must not be empty, because % by zero throws. With 3 types, index 2 or 5 gives true
     * and -1 gives false.
     */
    public boolean isLastLoader() {
        return (currentIndex % this.adTypes.size()) == (this.adTypes.size() - 1);
    }

    public void onAdClick(AdType adType) {
        if (this.destroyed) {
            return;
        }
        Log.d(logTag, new StringBuilder("response ad click: ").append(AdUtils.requestKey(adType)).toString());

        if (this.eventListener != null) {
            this.eventListener.onAdClicked(adType);
        }
        AdManager.getInstance().recordClick(adType, placementId);
    }

    public void onAdClose(AdType type) {
        if (destroyed) {
            return;
        }
        Log.d(logTag, new StringBuilder("response ad close: ").append(AdUtils.requestKey(type)).toString());
        if (eventListener != null) {
            eventListener.onAdClosed(type);
        }
    }

    public void onAdShow(AdType adType) {
        if (this.destroyed) {
            return;
        }
        Log.d(this.logTag, new StringBuilder("response ad show: ").append(AdUtils.requestKey(adType)).toString());
        if (this.eventListener != null) {
            this.eventListener.onAdShown(adType);
        }
        AdManager.getInstance().recordShow(adType, placementId);
    }

    public void onLoadError(app.ads.base.AdLoader loader, AdLoadError error) {
        if (destroyed) {
            return;
        }
        Log.d(logTag, new StringBuilder("response load error: ")
                .append(error.message)
                .append(", adType: ").
                        append(AdUtils.requestKey(loader.request.type)).toString());
        if (listener != null) {
            // After the last type fails, the following loadNext() runs past the end; this flag
            // stops it from sending a second "nothing to load" finish.
            this.nothingToLoad = isLastLoader();
            listener.onFinish(loader.request.type, isLastLoader(), error);
        }

        // Cleared before loadNext(), which ignores calls while loading is true.
        loading = false;
        loadNext();
    }

    public void onLoadSuccess(app.ads.base.AdLoader loader) {
        if (destroyed) {
            return;
        }
        Log.d(logTag, new StringBuilder("response load success: ").append(AdUtils.requestKey(loader.request.type)).toString());
        if (listener != null) {
            listener.onSuccess(loader.request.type);
        }

        // A success does not advance currentIndex; the subclass handles the result in
        // onLoadFinished().
        loading = false;
        onLoadFinished(loader);
    }

    public abstract void onLoadFinished(app.ads.base.AdLoader loader);

    public void load(boolean force) {
        if (AdManager.getInstance().context == null) {
            Log.d(logTag, "ignore load: ZYGlobalSetting need context");
            return;
        }

        if (destroyed || loading) {
            Log.d(logTag, "ignore load: destroyed or is loading");
            return;
        }

        if (adProvider == null || configProvider == null) {
            Log.d(logTag, "ignore load: provider is nil");
            return;
        }
        // Runs once: adTypes and refreshConfig are captured from the provider on the first
        // accepted load, and later provider changes are not read.
        if (!initialized) {
            initialized = true;

            adTypes.addAll(adProvider.getPages());
            refreshConfig = adProvider.getRefreshConfig();
            if (adProvider.isGoogleNative()) {
                adjustHeight(AdType.ZY_GOOGLE_NATIVE);
            }
            Log.d(logTag, new StringBuilder("init: ").append(adTypes).toString());
        }

        // A forced load restarts from the first type and allows the end-of-list report again.
        if (force) {
            currentIndex = -1;
            nothingToLoad = false;
        }
        loadNext();

        // Only one RefreshTask per loader; a refresh count of 0 or less disables refreshing.
        if (refreshConfig != null && refreshTask == null) {
            if (refreshConfig.count > 0) {
                Log.d(logTag, new StringBuilder("Start Auto Refresh job: (interval:").append(refreshConfig.interval).append("count: ").append(refreshConfig.count).toString());
                refreshTask = new RefreshTask(this);
                MainTaskScheduler.postDelayed(refreshConfig.interval * 1000L, refreshTask);
            }
        }
    }

    public final void loadNext() {
        if (destroyed || loading) {
            Log.d(logTag, "ignore load: destroyed or is loading");
            return;
        }

        boolean loadTriggered = false;
        AdPlacementEntry act = null;
        // a listed type that matches the cached ad is loaded first, without advancing past it
        boolean cacheMatched = false;
        // A listed type that matches the cached entry's source becomes the starting index. If
        // there is no entry, the source is ZY_NONE.
        if (firstLoad) {
            firstLoad = false;
            AdCache cache = AdCache.getInstance();

            int adUnitId = this.adProvider.getFallbackId();
            AdType cachedType = cache.entries.containsKey(adUnitId)? cache.entries.get(adUnitId).source : AdType.ZY_NONE;
            for (int i = 0; i < adTypes.size(); i++) {
                if (cachedType == adTypes.get(i).type) {
                    currentIndex = i;
                    Log.d(this.logTag,  new StringBuilder("find adtype for cache: ").append(adTypes.get(currentIndex)).toString());
                    cacheMatched = true;
                    break;
                }
            }
        }
        if (!cacheMatched) {
            currentIndex++;
        }
        // Once past the end, act stays null and the end of the list is reported, at most once
        // until the next forced load.
        if (currentIndex < adTypes.size()) {
            act = adTypes.get(currentIndex);
        }

        if (act != null) {
            Log.d(logTag, new StringBuilder("Start to load: ")
                    .append(AdUtils.requestKey(act.type))
                    .append(" id: ").append(act.id).toString());
            // Set before the client-block check, so a blocked type still goes through the posted
            // retry below, which clears the flag and advances.
            loading = true;
            if (!AdManager.getInstance().showPolicy.canShow(act.type, this.placementId)) {
                Log.d(logTag, new StringBuilder("skip load for client block: ").append(AdUtils.requestKey(act.type)).toString());
            } else {
                app.ads.base.AdLoader task = null;
                String tag = this.logTag;
                // Maps enum ordinals to loader classes: ordinal 0 and anything above 24 create no
                // task and are skipped. Reordering the AdType constants changes this mapping.
                switch (act.type.ordinal()) {
                    case 1:
                        task = new NativeLoader(act, this);
                        task.label = tag;
                        break;
                    case 2:
                        task = new BannerLoader(act, this);
                        task.label = tag;
                        break;
                    case 3:
                        task = new LegacyBannerLoader(act, this);
                        task.label = tag;
                        break;
                    case 4:
                        task = new NativeBannerLoader(act, this);
                        task.label = tag;
                        break;
                    case 5:
                        task = new InterstitialLoader(act, this);
                        task.label = tag;
                        break;
                    case 6:
                        task = new RewardedVideoLoader(act, this);
                        task.label = tag;
                        break;
                    case 7:
                        task = new GoogleNativeAdLoader(act, this);
                        task.label = tag;
                        break;
                    case 8:
                        task = new app.ads.loader.BannerLoader(act, this);
                        task.label = tag;
                        break;
                    case 9:
                        task = new app.ads.loader.InterstitialLoader(act, this);
                        task.label = tag;
                        break;
                    case 10:
                        task = new RewardedAdLoader(act, this);
                        task.label = tag;
                        break;
                    case 11:
                        task = new AppOpenLoader(act, this);
                        task.label = tag;
                        break;
                    case 12:
                        task = new AdManagerLoader(act, this);
                        task.label = tag;
                        break;
                    case 13:
                        task = new NoOpBannerLoader(act, this);
                        task.label = tag;
                        break;
                    case 14:
                        task = new NoOpInterstitialLoader(act, this);
                        task.label = tag;
                        break;
                    case 15:
                        task = new NoOpNativeLoader(act, this);
                        task.label = tag;
                        break;
                    case 16:
                        task = new PrimaryLoader(act, this);
                        task.label = tag;
                        break;
                    case 17:
                        task = new PrimaryAltLoader(act, this);
                        task.label = tag;
                        break;
                    case 18:
                        task = new PrimaryBaseLoader(act, this);
                        task.label = tag;
                        break;
                    case 19:
                        task = new SecondaryLoader(act, this);
                        task.label = tag;
                        break;
                    case 20:
                        task = new SecondaryAltLoader(act, this);
                        task.label = tag;
                        break;
                    case 21:
                        task = new SecondaryBaseLoader(act, this);
                        task.label = tag;
                        break;
                    case 22:
                        task = new TertiaryLoader(act, this);
                        task.label = tag;
                        break;
                    case 23:
                        task = new TertiaryAltLoader(act, this);
                        task.label = tag;
                        break;
                    case 24:
                        task = new TertiaryBaseLoader(act, this);
                        task.label = tag;
                        break;

                    default:
                        break;
                }
                if (task != null) {
                    boolean fromCache = false;
                    if (task.listener != null) {
                        AdCache cache = AdCache.getInstance();
                        int adUnitId = task.listener.get().adProvider.getFallbackId();
                        Log.d("AD_PRELOAD_", "take cache: " + adUnitId + ", result: " + cache.entries.containsKey(adUnitId));
                        // The entry is removed before the checks, so a stale or mismatched entry
                        // is dropped, not kept.
                        CachedAd cached = cache.entries.remove(adUnitId);
                        // a cached ad is used only within 40 minutes and for the same ad type
                        if (cached != null && System.currentTimeMillis() - cached.loadedAt < 2400000L
                                && cached.source == task.request.type) {
                            task.present(cached.ad);
                            Log.d(task.label, new StringBuilder("load from cache:")
                                    .append(AdManager.getInstance().showPolicy.getPlacementKey(task.request.type)).toString());
                            task.result = cached;
                            // The result is delivered through a posted LoadNotifier, not within
                            // this call, so loading is still true when loadNext() returns.
                            MainTaskScheduler.postDelayed(0L, new LoadNotifier(task));
                            fromCache = true;
                        }
                    }
                    if (fromCache) {
                        loadTriggered = true;
                    } else if (!TextUtils.isEmpty(task.request.id)) {
                        try {
                            loadTriggered = task.startLoad();
                        } catch (Exception ex) {
                            Log.d(task.label, new StringBuilder("load error :").append(ex.getLocalizedMessage()).toString());
                            loadTriggered = false;
                        }
                        Log.d(task.label, "load from network:" + loadTriggered + "  " + task.request.type);
                    }
                }

                if (loadTriggered) {
                    // Only started tasks are kept, so destroy() releases just those.
                    loaders.add(task);
                }
            }
            if (!loadTriggered) {
                Log.d(logTag, new StringBuilder("start load error: ").append(AdUtils.requestKey(act.type)).toString());
                // Posted rather than called directly so a run of skipped types does not recurse
                // and grow the stack.
                MainTaskScheduler.postDelayed(0L, new Runnable() {
                    @Override
                    public void run() {
                        loading = false;
                        loadNext();
                    }
                });
            }

        } else if (!nothingToLoad) {
            Log.d(logTag, "nothing to load");
            nothingToLoad = true;

            // Posted so the listener hears the end of the list after this call returns.
            MainTaskScheduler.postDelayed(0L, new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onFinish(AdType.ZY_NONE, true, new AdLoadError("nothing to load"));
                    }
                }
            });
        }
    }

    public void destroy() {
        Log.d(logTag, "~~~~~~~~~~~~~~~~~~~~~~~~~~~destroy~~~~~~~~~~~~~~~~~~");
        // Set first so callbacks that arrive after destroy return early.
        destroyed = true;
        // When cacheDisabled is true, the network loaders are left with their results.
        if (!cacheDisabled) {
            for (app.ads.base.AdLoader loader : loaders) {
                loader.release();
                loader.result = null;
                loader.listener = null;
            }
        }
        MainTaskScheduler.cancel(refreshTask);
        loaders.clear();
        adProvider = null;
        if (container != null) {
            container.removeAllViews();
        }
        container = null;
        listener = null;
        configProvider = null;
        eventListener = null;
        Log.d(logTag, "destroy");
    }

    public void adjustHeight(AdType adType) {
        int height = configProvider.getHeight(adType);
        if (height > 0) {
            try {
                // Any exception, such as a null container, is swallowed and the layout stays as it
                // was. The configured height is converted with AdUtils.toPixels.
                ViewGroup.LayoutParams params = container.getLayoutParams();
                if (params != null) {
                    params.height = AdUtils.toPixels(height);
                }
                container.setLayoutParams(params);
            } catch (Exception ignored) {
            }
        }
    }
}
