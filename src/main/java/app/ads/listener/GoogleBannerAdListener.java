package app.ads.listener;

import com.google.android.gms.ads.AdListener;

import adsdk.model.AdType;

/**
 * Google banner callbacks: e() reports a close, y() reports a load success for the placement, A()
 * reports a click; k() and u() do nothing.
 */
public class GoogleBannerAdListener extends AdListener {
    public final NativeAdRenderer renderer;
    public final app.ads.base.AdLoader placement;

    public GoogleBannerAdListener(NativeAdRenderer renderer, app.ads.base.AdLoader placement) {
        this.renderer = renderer;
        this.placement = placement;
    }

    @Override
    public void k() {
    }

    @Override
    public void e() {
        renderer.onAdClose(AdType.ZY_GOOGLE_BANNER);
    }

    @Override
    public void y() {
        renderer.onLoadSuccess(placement);
    }

    @Override
    public void u() {
    }

    @Override
    public void A() {
        renderer.onAdClick(AdType.ZY_GOOGLE_BANNER);
    }

}
