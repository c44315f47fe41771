/*
 * Click listener that only finishes AppLockSetPwdActivity, returning to the screen beneath it
 * without opening the main screen.
 */
package app.ui.listener;

import android.view.View;

import keep.boost.phone.optimize.clean.mobile.memory.app.main.AppLockSetPwdActivity;

public final class AppLockSetPwdCloseOnClick implements View.OnClickListener {
    public final AppLockSetPwdActivity activity;

    public AppLockSetPwdCloseOnClick(AppLockSetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
