/*
 * Holds a loaded ad object with its ad type, placement id, load time and an optional event
 * listener.
 */
package app.ads.base;

import adsdk.callback.AdEventListener;
import adsdk.model.AdType;

public class CachedAd<T> {
    public T ad;
    public AdType source;
    public long loadedAt;
    public String placementId;
    public AdEventListener listener;

    public CachedAd() {
    }

    public CachedAd(AdType source, T ad, String placementId) {
        this.ad = ad;
        this.source = source;
        this.placementId = placementId;
        // Epoch milliseconds stamped at construction; the empty constructor leaves it 0.
        this.loadedAt = System.currentTimeMillis();
    }
}
