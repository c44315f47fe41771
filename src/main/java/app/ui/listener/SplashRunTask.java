/*
 * Task that sends the splash screen straight to the main screen through gotoMain, without checking
 * whether an ad was shown.
 */
package app.ui.listener;

import keep.boost.phone.optimize.clean.mobile.memory.app.main.SplashActivity;

public class SplashRunTask implements Runnable {
    public final SplashActivity activity;

    public SplashRunTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        int i = SplashActivity.INITIAL_VALUE;
        activity.gotoMain();
    }
}
