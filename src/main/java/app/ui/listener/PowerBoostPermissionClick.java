/*
 * Handles the grant button on the power-boost permission screen. The battery-optimization
 * exemption is requested first, and accessibility second. Each step starts its matching polling
 * check. When both are already in place, the screen simply finishes.
 */
package app.ui.listener;

import android.view.View;

import keep.boost.phone.optimize.clean.mobile.memory.app.main.PowerBoostPermissionActivity;
import keep.boost.phone.optimize.clean.mobile.memory.app.service.PowerClickService;

import app.executor.ExecutorUtils;
import app.util.PermissionUtils;

public final class PowerBoostPermissionClick implements View.OnClickListener {
    public final PowerBoostPermissionActivity activity;

    public PowerBoostPermissionClick(PowerBoostPermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        PowerBoostPermissionActivity activity = this.activity;
        // The flag is set true before leaving for system settings. PermissionFlagResetTask sets it
        // back to false 1000 ms later.
        activity.resumePending.set(true);
        ExecutorUtils.executeDelayed(1000L, new PermissionFlagResetTask(activity));
        if (!PermissionUtils.isIgnoringBatteryOptimizations()) {
            PermissionUtils.requestIgnoreBatteryOptimizations(activity);
            activity.startPowerCheck();
        } else if (!PermissionUtils.isAccessibilityEnabled()) {
            // Reached only once the battery exemption is held, so a single click never opens both
            // settings screens.
            PowerClickService.openAccessibilitySettings(activity);
            activity.startFloatCheck();
        } else {
            activity.finish();
        }
    }
}
