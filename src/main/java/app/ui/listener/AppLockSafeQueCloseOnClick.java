/*
 * Click listener that only finishes AppLockSafeQueActivity, returning to the screen beneath it
 * without opening the main screen.
 */
package app.ui.listener;

import android.view.View;

import keep.boost.phone.optimize.clean.mobile.memory.app.main.AppLockSafeQueActivity;

public final class AppLockSafeQueCloseOnClick implements View.OnClickListener {
    public final AppLockSafeQueActivity activity;

    public AppLockSafeQueCloseOnClick(AppLockSafeQueActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
