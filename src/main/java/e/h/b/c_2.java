package e.h.b;

import android.app.Activity;

import adsdk.callback.AdEventListener;
import app.ads.listener.AdController;

/**
 * Ad helpers called by the screens.
 */
public class c_2 {
    /**
     * Shows the full-screen ad preloaded under requestId (from AdRequestManager.takeRequestId)
     * over the activity; shown and closed reach the listener.
     */
    public static void x0(Activity activity, int requestId, AdEventListener listener) {
        AdController.getInstance().show(activity, requestId, listener);
    }
}
