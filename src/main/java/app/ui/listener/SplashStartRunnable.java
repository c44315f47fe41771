/*
 * Begins the splash ad phase. It stamps the activity's startTime with the current clock and then
 * requests a full-screen ad for the splash placement.
 */
package app.ui.listener;

import keep.boost.phone.optimize.clean.mobile.memory.app.main.SplashActivity;
import keep.boost.phone.optimize.clean.mobile.memory.app.ads.config.AdTypeCodes.AdStyle;

public final class SplashStartRunnable implements Runnable {
    public final SplashActivity activity;

    public final void run() {
        // startTime is set before the ad request, so it marks the moment loading began.
        activity.startTime = System.currentTimeMillis();
        activity.loadAd("n_splash", -1, AdStyle.STYLE_FULL, false, 0);
    }

    public SplashStartRunnable(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }
}
