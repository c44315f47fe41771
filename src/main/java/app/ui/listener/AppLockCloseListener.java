/*
 * Click listener that closes the app-lock screen by finishing its activity, which returns to
 * whatever lies beneath it.
 */
package app.ui.listener;

import android.view.View;

import keep.boost.phone.optimize.clean.mobile.memory.app.main.AppLockActivity;

public final class AppLockCloseListener implements View.OnClickListener {

    public final AppLockActivity activity;

    public AppLockCloseListener(AppLockActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
