package app.ads.facebook;

import app.controller.AdController;
import mediation.model.AdPlacementEntry;

/**
 * Inherits all banner loading and release behaviour unchanged from BannerLoader.
 */
public class LegacyBannerLoader extends BannerLoader {
    public LegacyBannerLoader(AdPlacementEntry req, AdController v) {
        super(req, v);
    }
}
