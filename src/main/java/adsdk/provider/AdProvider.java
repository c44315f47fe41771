/*
 * Describes one placement's load through getters only. getBannerSize answers with the Facebook
 * AdSize for a given type, while getAdSize answers with the Google one for the whole placement.
 */
package adsdk.provider;

import com.facebook.ads.AdSize;

import java.util.List;

import adsdk.model.AdPlacementEntry;
import adsdk.model.AdRefreshConfig;
import adsdk.model.AdType;

/**
 * What a placement loads: its entries, the preloaded request id and the banner settings.
 */
public interface AdProvider {
    int getLoaderCount();

    List<AdPlacementEntry> getPages();

    int getFallbackId();

    AdRefreshConfig getRefreshConfig();

    boolean isGoogleNative();

    AdSize getBannerSize(AdType adType);

    com.google.android.gms.ads.AdSize getAdSize();
}
