/*
 * Reports a Facebook banner's clicks and logged impressions to the renderer, both tagged
 * ZY_FB_BANNER. The load and error callbacks are empty.
 */
package app.ads.listener;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

import adsdk.model.AdType;

public class BannerAdListener implements AdListener {
    public final NativeAdRenderer renderer;

    public BannerAdListener(NativeAdRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
    }

    @Override
    public void onAdClicked(Ad ad) {
        renderer.onAdClick(AdType.ZY_FB_BANNER);
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        // The show is counted on the SDK's logged impression, not on load.
        renderer.onAdShow(AdType.ZY_FB_BANNER);
    }
}
