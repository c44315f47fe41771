package keep.boost.phone.optimize.clean.mobile.memory.app.ads.listener;

import adlib.mediation.sdk.core.listener.AdListener2;
import adlib.mediation.sdk.core.model.AdError2;
import adlib.mediation.sdk.core.model.AdType;

/**
 * Passes clicks and request failures to an optional callback. Nothing happens while listener is
 * null.
 */
public class AdEventForwarder implements AdListener2 {
    public interface AdEventCallback {
        void onAdEvent(boolean isClick, AdType adType);
    }

    public AdEventCallback listener;

    @Override
    public void onAdClicked(AdType adType) {
        if (null != listener) {
            listener.onAdEvent(true, adType);
        }
    }

    @Override
    public void onAdFailed(AdType adType, boolean requestFailed, AdError2 error) {
        // Only request failures are forwarded, with isClick false. Other failures are dropped.
        if (requestFailed && null != listener) {
            listener.onAdEvent(false, adType);
        }
    }
}
