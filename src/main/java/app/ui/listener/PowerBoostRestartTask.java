/*
 * Check run for the battery-optimization exemption. Once the exemption is granted, it starts
 * PowerBoostPermissionActivity again with a new-task intent and cancels the stored powerCheckTask.
 * The field is cleared only when cancelTask returns true. While the exemption is missing, nothing
 * happens.
 */
package app.ui.listener;

import java.util.Objects;

import app.ads.stats.AppUtils;
import app.executor.ExecutorUtils;
import app.util.PermissionUtils;
import keep.boost.phone.optimize.clean.mobile.memory.app.main.PowerBoostPermissionActivity;

public final class PowerBoostRestartTask implements Runnable {
    public final PowerBoostPermissionActivity activity;

    public PowerBoostRestartTask(PowerBoostPermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        PowerBoostPermissionActivity activity = this.activity;
        Objects.requireNonNull(activity);
        if (PermissionUtils.isIgnoringBatteryOptimizations()) {
            activity.startActivity(AppUtils.createNewTaskIntent(activity, PowerBoostPermissionActivity.class));
            if (ExecutorUtils.cancelTask(activity.powerCheckTask)) activity.powerCheckTask = null;
        }
    }
}
