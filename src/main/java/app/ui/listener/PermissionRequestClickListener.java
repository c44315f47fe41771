/*
 * Asks for usage access from AppLockPermissionActivity and starts the activity's power check.
 */
package app.ui.listener;

import android.view.View;

import app.util.PermissionUtils;
import keep.boost.phone.optimize.clean.mobile.memory.app.main.AppLockPermissionActivity;

public class PermissionRequestClickListener implements View.OnClickListener {
    public final AppLockPermissionActivity activity;

    @Override
    public void onClick(View v) {
        // If usage access is already granted, the click has no effect.
        if (!PermissionUtils.hasUsageAccess()) {
            PermissionUtils.requestUsageAccess(this.activity);
            this.activity.startPowerCheck();
        }
    }

    public PermissionRequestClickListener(AppLockPermissionActivity activity) {
        this.activity = activity;
    }
}
