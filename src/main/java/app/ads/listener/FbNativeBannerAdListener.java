/*
 * Forwards a Facebook native banner's clicks and logged impressions to the renderer as
 * ZY_FB_NATIVE_BANNER events. NativeAdRenderer installs it in its native banner branch; the error,
 * load and media callbacks are empty.
 */
package app.ads.listener;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;

import adsdk.model.AdType;

public class FbNativeBannerAdListener implements NativeAdListener {
    public final NativeAdRenderer renderer;

    public FbNativeBannerAdListener(NativeAdRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
    }

    @Override
    public void onError(Ad ad, AdError adError) {
    }

    @Override
    public void onAdLoaded(Ad ad) {

    }

    @Override
    public void onAdClicked(Ad ad) {
        renderer.onAdClick(AdType.ZY_FB_NATIVE_BANNER);
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        renderer.onAdShow(AdType.ZY_FB_NATIVE_BANNER);
    }

}
