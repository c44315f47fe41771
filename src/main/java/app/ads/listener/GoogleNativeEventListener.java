/*
 * Relays a Google native ad's close, show and click events to the renderer, always tagged
 * ZY_GOOGLE_NATIVE whatever adType arrives. Load events are ignored, and NativeAdRenderer stores
 * this listener on the loaded result.
 */
package app.ads.listener;

import adsdk.callback.AdEventListener;
import adsdk.model.AdType;

/**
 * Google原生广告监听
 */
public class GoogleNativeEventListener implements AdEventListener {
    public final NativeAdRenderer renderer;

    public GoogleNativeEventListener(NativeAdRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public void onAdLoaded(AdType adType) {
    }

    @Override
    public void onAdClosed(AdType adType) {
        renderer.onAdClose(AdType.ZY_GOOGLE_NATIVE);
    }

    @Override
    public void onAdShown(AdType adType) {
        renderer.onAdShow(AdType.ZY_GOOGLE_NATIVE);
    }

    @Override
    public void onAdClicked(AdType adType) {
        renderer.onAdClick(AdType.ZY_GOOGLE_NATIVE);
    }
}
