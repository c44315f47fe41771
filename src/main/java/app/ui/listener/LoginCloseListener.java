/*
 * Click listener that closes the app-lock login screen by finishing the activity and returning to
 * what lies beneath it.
 */
package app.ui.listener;

import android.view.View;

import keep.boost.phone.optimize.clean.mobile.memory.app.main.AppLockLoginActivity;

public final class LoginCloseListener implements View.OnClickListener {
    public final AppLockLoginActivity activity;

    public LoginCloseListener(AppLockLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
