/*
 * Handles the deep boost button. It ends at once if no app is picked, and otherwise loads the
 * "full_boost" ad and either starts the boost or first opens the permission screen.
 */
package app.ui.listener;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.ads.request.AdRequestManager;
import keep.boost.phone.optimize.clean.mobile.memory.app.main.DeepBoostActivity;
import keep.boost.phone.optimize.clean.mobile.memory.app.main.PowerBoostPermissionActivity;

public class DeepBoostClickListener implements View.OnClickListener {
    public final DeepBoostActivity activity;

    @Override
    public void onClick(View v) {
        // The early finish happens only when apps exist but none is selected. An empty app list
        // falls through and still boosts, and the ad request is skipped on this path.
        if (this.activity.selectedApps.isEmpty() && !this.activity.allApps.isEmpty()) {
            this.activity.finishBoost(false);
            return;
        }
        // The ad load is requested before the boost path is chosen, so it happens in both the
        // permission branch and the direct-start branch.
        AdRequestManager.getInstance().loadAd(this.activity, "full_boost", false, null);
        DeepBoostActivity activity = this.activity;
        if (DeepBoostActivity.needsPowerBoostPermission()) {
            // The current boostState is stored in resumeState before leaving for the permission
            // screen.
            activity.resumeState.set(activity.boostState);
            Intent intent = new Intent(activity, PowerBoostPermissionActivity.class);
            // A non-activity context needs a new task to start an activity
            if (!Activity.class.isAssignableFrom(activity.getClass())) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            activity.startActivity(intent);
        } else {
            activity.startBoost();
        }
    }

    public DeepBoostClickListener(DeepBoostActivity activity) {
        this.activity = activity;
    }
}
