/*
 * Click handler for the guide's confirm button; it closes the guide through finishAndOpenMain,
 * passing true.
 */
package app.ui.listener;

import android.view.View;

import keep.boost.phone.optimize.clean.mobile.memory.app.main.AppLockGuideActivity;

public class AppLockGuideConfirmOnClick implements View.OnClickListener {
    public final AppLockGuideActivity activity;

    public AppLockGuideConfirmOnClick(AppLockGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finishAndOpenMain(true);
    }
}
