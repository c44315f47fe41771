/*
 * When the app is not yet exempt from battery optimizations, it asks for the exemption and starts
 * the activity's power check (see PowerBoostRestartTask). If the app is already exempt, the click
 * does nothing.
 */
package app.ui.listener;

import android.view.View;

import app.util.PermissionUtils;
import keep.boost.phone.optimize.clean.mobile.memory.app.main.PowerBoostPermissionActivity;

public class PowerBoostPermissionOnClick implements View.OnClickListener {
    public final PowerBoostPermissionActivity activity;

    public PowerBoostPermissionOnClick(PowerBoostPermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!PermissionUtils.isIgnoringBatteryOptimizations()) {
            PermissionUtils.requestIgnoreBatteryOptimizations(activity);
            activity.startPowerCheck();
        }
    }
}
