/*
 * Reports a Google banner show to the renderer; NativeAdRenderer posts this task 200 ms after
 * adding the banner.
 */
package app.ads.listener;

import adsdk.model.AdType;

public class BannerRefreshTask implements Runnable {
    public final NativeAdRenderer renderer;

    public BannerRefreshTask(NativeAdRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public void run() {
        renderer.onAdShow(AdType.ZY_GOOGLE_BANNER);
    }
}
