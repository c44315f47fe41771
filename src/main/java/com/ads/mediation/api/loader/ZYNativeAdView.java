package com.ads.mediation.api.loader;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import ad.view.AdLoader;
import adsdk.provider.AdConfigProvider;
import adsdk.provider.AdProvider;
import app.ads.listener.NativeAdRenderer;

/**
 * The ad area of a screen: a container whose renderer loads the placement's ads and shows the
 * loaded one inside it.
 */
public class ZYNativeAdView extends FrameLayout {
    public AdLoader loader;

    public ZYNativeAdView(Context context) {
        super(context);
    }

    public ZYNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Gives the view a new renderer for the placement with the load and show providers; a
     * renderer from an earlier setup is destroyed first.
     */
    public void setup(String placementId, AdProvider loadProvider, AdConfigProvider showProvider) {
        if (loader != null) {
            loader.destroy();
        }
        loader = new NativeAdRenderer(this);
        loader.placementId = placementId;
        loader.logTag = "AD_LOG_" + placementId;
        loader.adProvider = loadProvider;
        loader.configProvider = showProvider;
    }

    public AdProvider getLoadProvider() {
        return loader == null ? null : loader.adProvider;
    }

    public AdConfigProvider getShowProvider() {
        return loader == null ? null : loader.configProvider;
    }
}
