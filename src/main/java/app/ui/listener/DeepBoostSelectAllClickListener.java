/*
 * Runs when the select-all control of the deep boost screen is tapped. It flips the activity's
 * selectAll flag, swaps the checkmark icon and rebuilds selectedApps from allApps, either empty or
 * full. It then redraws the list and sets whether the boost button is enabled.
 */
package app.ui.listener;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import keep.boost.phone.optimize.clean.mobile.memory.app.R;
import keep.boost.phone.optimize.clean.mobile.memory.app.main.DeepBoostActivity;
import data.StateInfo;

/**
 * Toggles select all for deep boost and keeps each app's selected flag in step with selectedApps.
 */
public class DeepBoostSelectAllClickListener implements View.OnClickListener {
    public final DeepBoostActivity activity;

    @Override
    public void onClick(View view) {
        // toggle select all
        if (this.activity.selectAll) {
            this.activity.selectAll = false;
            ((ImageView) this.activity.findView(R.id.im_select_all)).setImageResource(R.drawable.ic_checkmark_outlined);
            // selectedApps is cleared on both branches before any refill. After this click it
            // holds either nothing or exactly the apps in allApps, with no duplicates or leftover
            // entries.
            this.activity.selectedApps.clear();
            for (int i = 0; i < this.activity.allApps.size(); i++) {
                this.activity.allApps.get(i).selected = false;
            }
        } else {
            this.activity.selectAll = true;
            ((ImageView) this.activity.findView(R.id.im_select_all)).setImageResource(R.drawable.ic_checkmark_select);
            this.activity.selectedApps.clear();
            // Each app's own selected flag is set alongside its entry in selectedApps, so the
            // adapter redraw below shows every row as checked.
            for (int i = 0; i < this.activity.allApps.size(); i++) {
                StateInfo app = this.activity.allApps.get(i);
                app.selected = true;
                this.activity.selectedApps.add(app);
            }
        }
        this.activity.appAdapter.notifyDataSetChanged();

        // The button is disabled only when nothing is selected while apps exist. With 0 apps and 0
        // selected it stays enabled. With 5 apps and 0 selected it is disabled.
        if (this.activity.selectedApps.isEmpty() && !this.activity.allApps.isEmpty()) {
            ((Button) this.activity.findView(R.id.bt_boost)).setEnabled(false);
        } else {
            ((Button) this.activity.findView(R.id.bt_boost)).setEnabled(true);
        }
    }

    public DeepBoostSelectAllClickListener(DeepBoostActivity deepBoostActivity) {
        this.activity = deepBoostActivity;
    }
}
