/*
 * Handles the grant button on the app-lock permission screen. Usage access is requested first,
 * then overlay permission. Each request starts its matching polling check, which notices when the
 * user comes back with the permission granted. If both permissions are already held, the click
 * opens any pending activity, sets the result and finishes.
 */
package app.ui.listener;

import android.app.Activity;
import android.view.View;

import app.ads.stats.AppUtils;
import app.executor.ExecutorUtils;
import app.util.PermissionUtils;
import keep.boost.phone.optimize.clean.mobile.memory.app.main.AppLockPermissionActivity;

public final class AppLockPermissionClick implements View.OnClickListener {
    public final AppLockPermissionActivity activity;

    public AppLockPermissionClick(AppLockPermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AppLockPermissionActivity activity = this.activity;
        // The flag is set before leaving for system settings. A PermissionResetRunnable is
        // scheduled 1000 ms later.
        activity.resultRequested.set(true);
        ExecutorUtils.executeDelayed(1000L, new PermissionResetRunnable(activity));
        // Only one permission is requested per click. A second click after usage access is granted
        // moves on to overlay.
        if (!PermissionUtils.hasUsageAccess()) {
            PermissionUtils.requestUsageAccess(activity);
            activity.startPowerCheck();
        } else if (!PermissionUtils.hasOverlayPermission()) {
            PermissionUtils.requestOverlayPermission(activity);
            activity.startFloatWindowCheck();
        } else {
            Activity pending = AppLockPermissionActivity.pendingActivity;
            if (pending != null) {
                activity.startActivity(AppUtils.createNewTaskIntent(activity, pending.getClass()));
            }
            // The result is set before finishing, so the caller sees it.
            activity.setResult(AppLockPermissionActivity.APP_LOCK_REQUEST_CODE);
            activity.finishAndOpenMain(true);
        }
    }
}
