/*
 * Behaves exactly as BannerLoader; it only passes its arguments through.
 */
package app.ads.facebook;

import adsdk.model.AdPlacementEntry;

public class LegacyBannerLoader extends BannerLoader {
    public LegacyBannerLoader(AdPlacementEntry req, ad.view.AdLoader v) {
        super(req, v);
    }
}
