/*
 * A no-op loader: startLoad() always returns false, release() and present() do nothing, and
 * construction only hands the entry and renderer to the base class.
 */
package app.ads.loader.primary;

import adsdk.model.AdPlacementEntry;
import app.ads.base.AdLoader;

public class PrimaryLoader extends AdLoader {
    public PrimaryLoader(AdPlacementEntry placementEntry, ad.view.AdLoader renderer) {
        super(placementEntry, renderer);
    }

    @Override
    public boolean startLoad() {
        return false;
    }

    @Override
    public void release() {
    }

    @Override
    public void present(Object o) {

    }
}
