/*
 * Answers per ad type how a placement lays out a loaded ad; getAdData is the one call not keyed by
 * type.
 */
package adsdk.provider;

import adsdk.model.AdType;
import app.ads.view.AdData;

/**
 * How a placement shows a loaded ad: height (dp), layout, clickable views and extra data.
 */
public interface AdConfigProvider {
    int getHeight(AdType adType);

    int getLayoutId(AdType adType);

    int getClickMapping(AdType adType);

    AdData getAdData();
}
