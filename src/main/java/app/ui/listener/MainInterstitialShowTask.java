/*
 * Runnable that shows the preloaded full-screen ad for requestId, with the main activity as both
 * host and listener.
 */
package app.ui.listener;

import keep.boost.phone.optimize.clean.mobile.memory.app.main.MainActivity;

/**
 * Deferred runnable that shows the full-screen ad preloaded under requestId over the main screen,
 * which gets its shown and closed events.
 */
public class MainInterstitialShowTask implements Runnable{
    public final MainActivity activity;
    public final int requestId;

    public MainInterstitialShowTask(MainActivity activity, int requestId) {
        this.activity = activity;
        this.requestId = requestId;
    }

    @Override
    public void run() {
        // The activity is passed twice: once as the host for the ad and once as the receiver of
        // its events.
        app.ads.listener.AdController.getInstance().show(activity, requestId, activity);
    }
}
