/*
 * Click handler that stops a running deep boost through the activity.
 */
package app.ui.listener;

import android.view.View;

import keep.boost.phone.optimize.clean.mobile.memory.app.main.DeepBoostActivity;

public final class DeepBoostStopClickListener implements View.OnClickListener {
    public final DeepBoostActivity activity;

    public final void onClick(View view) {
        // Passes false to stopBoost. What that flag selects is decided inside the activity.
        activity.stopBoost(false);
    }

    public DeepBoostStopClickListener(DeepBoostActivity activity) {
        this.activity = activity;
    }
}
