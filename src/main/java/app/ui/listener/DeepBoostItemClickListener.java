/*
 * Toggles one app row in the deep boost list. It keeps StateInfo.selected and the activity's
 * selectedApps in step, then updates the select-all state and enables or disables the boost
 * button.
 */
package app.ui.listener;

import android.view.View;
import android.widget.Button;

import data.StateInfo;
import keep.boost.phone.optimize.clean.mobile.memory.app.R;
import keep.boost.phone.optimize.clean.mobile.memory.app.main.DeepBoostActivity;

public class DeepBoostItemClickListener implements View.OnClickListener {
    public final DeepBoostActivity.AppListAdapter adapter;

    @Override
    public void onClick(View v) {
        // The clicked view's tag must hold the row position as an Integer; it indexes the
        // adapter's items.
        int i = (Integer) v.getTag();
        StateInfo info = (StateInfo) this.adapter.getItem(i);
        if (info.selected) {
            info.selected = false;
            this.adapter.activity.selectedApps.remove(info);
        } else {
            info.selected = true;
            this.adapter.activity.selectedApps.add(info);
        }
        this.adapter.activity.appAdapter.notifyDataSetChanged();
        // Select-all is decided by comparing sizes, which assumes selectedApps holds only entries
        // of allApps and no duplicates. For example, 3 of 3 apps selected turns select-all on, and
        // 2 of 3 turns it off.
        if (this.adapter.activity.selectedApps.size() != this.adapter.activity.allApps.size()) {
            this.adapter.activity.setSelectAll(false);
        } else {
            this.adapter.activity.setSelectAll(true);
        }
        // The same rule as DeepBoostClickListener: with apps present and none selected, boosting
        // is disabled.
        if (this.adapter.activity.selectedApps.isEmpty() && !this.adapter.activity.allApps.isEmpty()) {
            ((Button) this.adapter.activity.findView(R.id.bt_boost)).setEnabled(false);
        } else {
            ((Button) this.adapter.activity.findView(R.id.bt_boost)).setEnabled(true);
        }
    }

    public DeepBoostItemClickListener(DeepBoostActivity.AppListAdapter adapter) {
        this.adapter = adapter;
    }
}
