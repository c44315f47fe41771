/*
 * Timeout task for the splash screen: if no ad has been shown by the time it runs, it moves on to
 * the main screen through gotoMain.
 */
package app.ui.listener;

import keep.boost.phone.optimize.clean.mobile.memory.app.main.SplashActivity;

public class SplashDelayTask implements Runnable {
    public final SplashActivity activity;

    public SplashDelayTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.adShown) {
            activity.gotoMain();
        }
    }
}
