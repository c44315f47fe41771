/*
 * Runs one poll to check whether the permissions that app lock needs have been granted. A run does
 * nothing until overlay permission is granted. After that, it either completes the permission flow
 * or returns the user to the permission screen to grant usage access. The floatCheckTask field is
 * cleared only when cancelling it succeeds.
 */
package app.ui.listener;

import android.app.Activity;

import app.ads.stats.AppUtils;
import app.executor.ExecutorUtils;
import app.util.PermissionUtils;
import keep.boost.phone.optimize.clean.mobile.memory.app.main.AppLockPermissionActivity;

public final class AppLockPermissionCheckTask implements Runnable {
    public final AppLockPermissionActivity activity;

    public AppLockPermissionCheckTask(AppLockPermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        AppLockPermissionActivity activity = this.activity;
        if (PermissionUtils.hasOverlayPermission()) {
            // With both permissions granted, it stops polling, launches any pending activity and
            // returns result APP_LOCK_REQUEST_CODE.
            if (PermissionUtils.hasUsageAccess()) {
                // Polling stops first, so a later tick cannot finish or relaunch the activity a
                // second time.
                if (ExecutorUtils.cancelTask(activity.floatCheckTask)) {
                    activity.floatCheckTask = null;
                }
                Activity pending = AppLockPermissionActivity.pendingActivity;
                if (pending != null) {
                    activity.startActivity(AppUtils.createNewTaskIntent(activity, pending.getClass()));
                    // The pending activity is cleared after launch, so it opens at most once.
                    AppLockPermissionActivity.pendingActivity = null;
                }
                activity.setResult(AppLockPermissionActivity.APP_LOCK_REQUEST_CODE);
                activity.finish();
            } else {
                // Overlay is granted but usage access is still missing. The permission screen is
                // brought back in a new task so the user can grant the remaining permission, and
                // polling stops.
                activity.startActivity(AppUtils.createNewTaskIntent(activity, AppLockPermissionActivity.class));
                if (ExecutorUtils.cancelTask(activity.floatCheckTask)) {
                    activity.floatCheckTask = null;
                }
            }
        }
    }
}
