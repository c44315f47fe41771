package app.ads.listener;

import com.google.android.gms.ads.AdListener;

import adsdk.model.AdType;

/**
 * Google banner callbacks: e() reports a close, onAdLoaded() reports a load success for the
 * placement, onAdClicked() reports a click; onAdImpression() and u() do nothing.
 */
public class GoogleBannerAdListener extends AdListener {
    public final NativeAdRenderer renderer;
    public final app.ads.base.AdLoader placement;

    public GoogleBannerAdListener(NativeAdRenderer renderer, app.ads.base.AdLoader placement) {
        this.renderer = renderer;
        this.placement = placement;
    }

    @Override
    public void onAdImpression() {
    }

    @Override
    public void e() {
        renderer.onAdClose(AdType.ZY_GOOGLE_BANNER);
    }

    @Override
    public void onAdLoaded() {
        renderer.onLoadSuccess(placement);
    }

    @Override
    public void u() {
    }

    @Override
    public void onAdClicked() {
        renderer.onAdClick(AdType.ZY_GOOGLE_BANNER);
    }

}
