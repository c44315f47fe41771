/*
 * Lets the user skip the splash screen: a tap calls the activity's gotoMain directly.
 */
package app.ui.listener;

import android.view.View;

import keep.boost.phone.optimize.clean.mobile.memory.app.main.SplashActivity;

public final class SplashSkipClickListener implements View.OnClickListener {
    public final SplashActivity activity;

    public final void onClick(View view) {
        activity.gotoMain();
    }

    public SplashSkipClickListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }
}
