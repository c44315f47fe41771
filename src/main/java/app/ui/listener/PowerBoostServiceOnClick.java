/*
 * When accessibility is not yet enabled for the app, it opens the system accessibility settings
 * through PowerClickService and starts the activity's float check. When accessibility is already
 * enabled, the click does nothing.
 */
package app.ui.listener;

import android.view.View;

import app.util.PermissionUtils;
import keep.boost.phone.optimize.clean.mobile.memory.app.main.PowerBoostPermissionActivity;
import keep.boost.phone.optimize.clean.mobile.memory.app.service.PowerClickService;

public class PowerBoostServiceOnClick implements View.OnClickListener {
    public final PowerBoostPermissionActivity activity;

    public PowerBoostServiceOnClick(PowerBoostPermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!PermissionUtils.isAccessibilityEnabled()) {
            PowerClickService.openAccessibilitySettings(activity);
            activity.startFloatCheck();
        }
    }
}
