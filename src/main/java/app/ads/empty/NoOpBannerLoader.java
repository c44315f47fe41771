/*
 * Placeholder banner loader: startLoad returns false and posts no callback, and release and
 * present do nothing.
 */
package app.ads.empty;

import app.ads.base.AdLoader;
import adsdk.model.AdPlacementEntry;

public class NoOpBannerLoader extends AdLoader {

    public NoOpBannerLoader(AdPlacementEntry req, ad.view.AdLoader listener) {
        super(req, listener);
    }

    @Override
    public boolean startLoad() {
        return false;
    }

    @Override
    public void release() {

    }

    @Override
    public void present(Object container) {

    }
}
