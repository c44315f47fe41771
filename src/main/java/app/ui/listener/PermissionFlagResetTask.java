/*
 * Delayed task that clears the power-boost permission activity's resumePending flag. The grant
 * button schedules it 1000 ms after setting that flag.
 */
package app.ui.listener;

import keep.boost.phone.optimize.clean.mobile.memory.app.main.PowerBoostPermissionActivity;

public class PermissionFlagResetTask implements Runnable {
    public final PowerBoostPermissionActivity activity;

    public PermissionFlagResetTask(PowerBoostPermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.resumePending.set(false);
    }
}
