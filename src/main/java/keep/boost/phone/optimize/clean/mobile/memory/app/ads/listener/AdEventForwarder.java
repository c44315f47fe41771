package keep.boost.phone.optimize.clean.mobile.memory.app.ads.listener;

import adsdk.listener.AdLoadListener;
import adsdk.model.AdLoadError;
import adsdk.model.AdType;

/**
 * Passes load successes and final failures to an optional callback. Nothing happens while
 * listener is null.
 */
public class AdEventForwarder implements AdLoadListener {
    public interface AdEventCallback {
        void onAdEvent(boolean isSuccess, AdType adType);
    }

    public AdEventCallback listener;

    @Override
    public void onSuccess(AdType adType) {
        if (null != listener) {
            listener.onAdEvent(true, adType);
        }
    }

    @Override
    public void onFinish(AdType adType, boolean requestFailed, AdLoadError error) {
        // Only the failure of the last entry is forwarded, with isSuccess false. Earlier failures
        // are dropped.
        if (requestFailed && null != listener) {
            listener.onAdEvent(false, adType);
        }
    }
}
