/*
 * Asks for the overlay permission from AppLockPermissionActivity and starts the activity's float
 * window check.
 */
package app.ui.listener;

import android.view.View;

import app.util.PermissionUtils;
import keep.boost.phone.optimize.clean.mobile.memory.app.main.AppLockPermissionActivity;

public class PermissionCheckClickListener implements View.OnClickListener {
    public final AppLockPermissionActivity activity;

    @Override
    public void onClick(View v) {
        // If the permission is already held, the click does nothing.
        if (!PermissionUtils.hasOverlayPermission()) {
            PermissionUtils.requestOverlayPermission(this.activity);
            this.activity.startFloatWindowCheck();
        }
    }

    public PermissionCheckClickListener(AppLockPermissionActivity activity) {
        this.activity = activity;
    }
}
