/*
 * Opens DeepBoostActivity from the power-boost permission screen and finishes that screen, so
 * pressing back does not return to it. The intent comes from AppUtils.createNewTaskIntent.
 * requireNonNull throws a NullPointerException up front if there is no activity.
 */
package app.ui.listener;

import android.app.Activity;
import android.view.View;

import java.util.Objects;

import app.ads.stats.AppUtils;
import keep.boost.phone.optimize.clean.mobile.memory.app.main.DeepBoostActivity;
import keep.boost.phone.optimize.clean.mobile.memory.app.main.PowerBoostPermissionActivity;

public final class PowerBoostDeepOnClick implements View.OnClickListener {
    public final PowerBoostPermissionActivity activity;

    public PowerBoostDeepOnClick(PowerBoostPermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Activity activity = this.activity;
        Objects.requireNonNull(activity);
        activity.startActivity(AppUtils.createNewTaskIntent(activity, DeepBoostActivity.class));
        activity.finish();
    }
}
