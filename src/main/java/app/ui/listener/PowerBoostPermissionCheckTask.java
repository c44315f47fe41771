/*
 * One poll step of the power-boost permission check. Once accessibility is enabled, it brings the
 * permission activity back in a new task and stops polling. Until then, each run does nothing.
 */
package app.ui.listener;

import app.ads.stats.AppUtils;
import app.executor.ExecutorUtils;
import app.util.PermissionUtils;
import keep.boost.phone.optimize.clean.mobile.memory.app.main.PowerBoostPermissionActivity;

public final class PowerBoostPermissionCheckTask implements Runnable {
    public final PowerBoostPermissionActivity activity;

    public PowerBoostPermissionCheckTask(PowerBoostPermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        PowerBoostPermissionActivity activity = this.activity;
        if (PermissionUtils.isAccessibilityEnabled()) {
            activity.startActivity(AppUtils.createNewTaskIntent(activity, PowerBoostPermissionActivity.class));
            // The field is cleared only when cancelling succeeds, so a failed cancel leaves the
            // reference in place.
            if (ExecutorUtils.cancelTask(activity.floatCheckTask)) {
                activity.floatCheckTask = null;
            }
        }
    }
}
