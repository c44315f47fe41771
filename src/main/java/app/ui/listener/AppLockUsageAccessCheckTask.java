/*
 * Runnable that checks whether the app-lock permissions are in place and advances the flow. While
 * usage access is missing it does nothing, so the next run checks again. Once usage access is
 * granted, it either finishes AppLockPermissionActivity when the overlay permission is also
 * granted, or starts that activity again when it is not. In both cases it stops the polling task
 * kept in powerCheckTask.
 */
package app.ui.listener;

import android.app.Activity;

import java.util.Objects;

import app.ads.stats.AppUtils;
import app.executor.ExecutorUtils;
import app.util.PermissionUtils;
import keep.boost.phone.optimize.clean.mobile.memory.app.main.AppLockPermissionActivity;

/**
 * Polled check that acts only once usage access is granted; AppLockPermissionCheckTask is its
 * twin for the floating-window permission.
 */
public final class AppLockUsageAccessCheckTask implements Runnable {
    public final AppLockPermissionActivity activity;

    public AppLockUsageAccessCheckTask(AppLockPermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        AppLockPermissionActivity activity = this.activity;
        // A null activity fails here with a NullPointerException rather than later.
        Objects.requireNonNull(activity);
        if (PermissionUtils.hasUsageAccess()) {
            if (PermissionUtils.hasOverlayPermission()) {
                // The field is cleared only when cancelTask reports success.
                if (ExecutorUtils.cancelTask(activity.powerCheckTask)) activity.powerCheckTask = null;
                // A waiting screen's class is relaunched, and the static slot is cleared so it is
                // relaunched only once.
                Activity taskActivity = AppLockPermissionActivity.pendingActivity;
                if (taskActivity != null) {
                    activity.startActivity(AppUtils.createNewTaskIntent(activity, taskActivity.getClass()));
                    AppLockPermissionActivity.pendingActivity = null;
                }
                // APP_LOCK_REQUEST_CODE is passed as the result code that the calling screen
                // receives.
                activity.setResult(AppLockPermissionActivity.APP_LOCK_REQUEST_CODE);
                activity.finish();
            } else {
                activity.startActivity(AppUtils.createNewTaskIntent(activity, AppLockPermissionActivity.class));
                if (ExecutorUtils.cancelTask(activity.powerCheckTask)) activity.powerCheckTask = null;
            }
        }
    }
}
