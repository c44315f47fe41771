/*
 * Handles the button on AppLockPermissionActivity. If a screen was kept in pendingActivity, it
 * starts that screen's class again in a new task. It then sets the request code as the result and
 * closes through finishAndOpenMain(true).
 */
package app.ui.listener;

import android.app.Activity;
import android.view.View;

import java.util.Objects;

import app.ads.stats.AppUtils;
import keep.boost.phone.optimize.clean.mobile.memory.app.main.AppLockPermissionActivity;

public final class AppLockPermissionOnClick implements View.OnClickListener {
    public final AppLockPermissionActivity activity;

    public AppLockPermissionOnClick(AppLockPermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        AppLockPermissionActivity activity = this.activity;
        Objects.requireNonNull(activity);
        // pendingActivity is static and is not cleared here, so a later click starts the same
        // class again.
        Activity tmp = AppLockPermissionActivity.pendingActivity;
        if (tmp != null) {
            activity.startActivity(AppUtils.createNewTaskIntent(activity, tmp.getClass()));
        }
        // The request code is reused as the result code, so the caller's onActivityResult receives
        // APP_LOCK_REQUEST_CODE in both arguments.
        activity.setResult(AppLockPermissionActivity.APP_LOCK_REQUEST_CODE);
        activity.finishAndOpenMain(true);
    }
}
