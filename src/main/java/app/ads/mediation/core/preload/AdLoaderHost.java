package app.ads.mediation.core.preload;

import android.app.Activity;

import com.facebook.ads.AdSize;

import app.ads.base.CachedAd;
import ad.view.AdLoader;

import adsdk.listener.AdLoadListener;

import adsdk.model.AdLoadError;
import adsdk.model.AdPlacementEntry;
import adsdk.model.AdRefreshConfig;
import adsdk.model.AdType;

import adsdk.provider.AdProvider;

import java.util.HashMap;
import java.util.List;

public abstract class AdLoaderHost {
   /**
    * Holds the last successful result of each FullScreenLoader, keyed by that loader's hashCode().
    * It is AdCache's map, so a native placement given that id as its fallback id finds it too.
    */
   public HashMap<Integer, CachedAd> cacheEntries = AdCache.getInstance().entries;
   /**
    * Keyed by the same hashCode() as cacheEntries; an entry is removed and destroyed once its
    * loader succeeds or its last listed type fails.
    */
   public HashMap<Integer, AdLoader> pendingLoaders = new HashMap<>();

    public static class ListenerWrapper implements AdLoadListener {

        public AdLoadListener listener;

        public ListenerWrapper(AdLoadListener listener) {
            this.listener = listener;
        }

        public void onSuccess(AdType type) {
            if (listener != null) {
                listener.onSuccess(type);
            }
        }

        /**
         * Failures of earlier types are swallowed, so the wrapped listener hears one final result
         * per pass, not one per type.
         */
        public void onFinish(AdType type, boolean isLast, AdLoadError error) {
            if (listener != null && isLast) {
                listener.onFinish(type, true, error);
            }
        }
    }

    public static class ProviderAdapter implements AdProvider {
        public List<AdPlacementEntry> adUnits;

        /**
         * The activity is not kept; only the unit list is used.
         */
        public ProviderAdapter(List<AdPlacementEntry> units, Activity context) {
            adUnits = units;
        }
        @Override
        public com.google.android.gms.ads.AdSize getAdSize() {
            return com.google.android.gms.ads.AdSize.BANNER;
        }

        @Override
        public List<AdPlacementEntry> getPages() {
            return adUnits;
        }

        @Override
        public int getLoaderCount() {
            return 1;
        }

        @Override
        public AdSize getBannerSize(AdType type) {
            return AdSize.BANNER_HEIGHT_90;
        }

        @Override
        public boolean isGoogleNative() {
            return false;
        }

        @Override
        public AdRefreshConfig getRefreshConfig() {
            // With no refresh config, load() never creates a RefreshTask for these loaders.
            return null;
        }

        @Override
        public int getFallbackId() {
            // loadNext() looks up the shared AdCache under this id, so every loader served by this
            // adapter reads and consumes the entry at key -1.
            return -1;
        }
    }

    public class FullScreenLoader extends AdLoader {

        public FullScreenLoader() {
            // There is no container, so nothing is attached to a view and adjustHeight() has
            // nothing to resize.
            super(null);
        }

        /**
         * Left empty because a full-screen result is kept in cacheEntries rather than attached to
         * a view.
         */
        @Override
        public void onLoadFinished(app.ads.base.AdLoader loader) {
            // do nothing
        }

        @Override
        public void destroy() {
            // Set before super.destroy() so the base method skips release() and the clearing of
            // result and slotRef on the network loaders, leaving the result stored in cacheEntries
            // as it is.
            this.cacheDisabled = true;
            super.destroy();
        }

        @Override
        public void onLoadSuccess(app.ads.base.AdLoader loader) {
            if (this.destroyed) {
                return;
            }
            // Stored before the base callback runs, so the entry already exists when the
            // listener's onSuccess fires.
            AdLoaderHost.this.cacheEntries.put(hashCode(), loader.result);

            super.onLoadSuccess(loader);

            int key = hashCode();
            if (AdLoaderHost.this.pendingLoaders.containsKey(key)) {
                AdLoaderHost.this.pendingLoaders.remove(key).destroy();
            }
        }

        public void onLoadError(app.ads.base.AdLoader loader, AdLoadError error) {
            if (this.destroyed) {
                return;
            }
            // read before super.onLoadError, which already moves on to the next type
            boolean wasLast = isLastLoader();
            super.onLoadError(loader, error);

            // Only a failure of the last listed type ends the pass; earlier failures just move on
            // to the next type.
            if (wasLast) {
                int key = hashCode();
                if (AdLoaderHost.this.pendingLoaders.containsKey(key)) {
                    AdLoaderHost.this.pendingLoaders.remove(key).destroy();
                }
            }
        }

        /**
         * Gives a log tag like "AD_FULL_<id>_<hashCode>" and returns this for chaining.
         */
        public AdLoader withPlacementId(String id) {
            this.placementId = id;
            this.logTag = "AD_FULL_";
            this.logTag += this.placementId;
            this.logTag += "_" + hashCode();
            return this;
        }
    }

}
