package app.ads.mediation.core.preload;

import app.ads.base.CachedAd;

import adsdk.model.AdType;

import adsdk.provider.AdConfigProvider;
import app.ads.view.AdData;

import java.util.HashMap;

public class AdCache {

    /**
     * Keyed by a provider's fallback id; loadNext() removes an entry whenever it takes one,
     * whether or not the entry is then used.
     */
    public HashMap<Integer, CachedAd> entries = new HashMap<>();

    public static AdCache instance;

    public AdCache() {
        new HashMap<>();
    }

    /**
     * Created lazily on first use and shared by all loaders.
     */
    public static AdCache getInstance() {
        if (instance == null) {
            synchronized (AdCache.class) {
                if (instance == null) {
                    instance = new AdCache();
                }
            }
        }
        return instance;
    }

    /**
     * All zeros: a height of 0 leaves adjustHeight() without effect.
     */
    public static class DefaultConfig implements AdConfigProvider {

        @Override
        public int getHeight(AdType type) {
            return 0;
        }

        @Override
        public int getLayoutId(AdType type) {
            return 0;
        }

        @Override
        public AdData getAdData() {
            return null;
        }

        @Override
        public int getClickMapping(AdType type) {
            return 0;
        }
    }
}
