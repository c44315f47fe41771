/*
 * A no-op loader: startLoad() always returns false and release() and present() are empty, so no ad
 * is ever requested or displayed by it.
 */
package app.ads.loader.secondary;

import adsdk.model.AdPlacementEntry;
import app.ads.base.AdLoader;

public class SecondaryBaseLoader extends AdLoader {
    public SecondaryBaseLoader(AdPlacementEntry placementEntry, ad.view.AdLoader renderer) {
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
