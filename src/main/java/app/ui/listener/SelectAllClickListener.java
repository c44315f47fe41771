/*
 * Handles the junk list check-all icon. It selects every row if any is unselected, otherwise
 * clears them all, then sets the icon and refreshes the adapter.
 */
package app.ui.listener;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.List;

import keep.boost.phone.optimize.clean.mobile.memory.app.adapter.JunkListAdapter;
import app.ads.util.AdUtils;
import app.junk.model.Wrapper;
import keep.boost.phone.optimize.clean.mobile.memory.app.R;

public final class SelectAllClickListener implements View.OnClickListener {
    public final List items;
    public final ImageView checkAllIcon;
    public final JunkListAdapter adapter;

    @Override
    public final void onClick(View v) {
        List list = this.items;
        ImageView imageView = this.checkAllIcon;
        BaseAdapter adapter = this.adapter;
        int selectedCount = 0;
        for (Wrapper wrapper : (List<Wrapper>) list) {
            if (wrapper.selected) {
                selectedCount++;
            }
        }
        // With 5 rows and 3 selected, 3 < 5 selects all. An empty list gives 0 < 0, which is
        // false, so it takes the clear branch and shows the outlined icon.
        if (selectedCount < list.size()) {
            imageView.setBackground(AdUtils.getDrawable(R.drawable.ic_checkmark_select));
            for (Wrapper wrapper : (List<Wrapper>) list) {
                wrapper.selected = true;
            }
        } else {
            // Reached only when every row was already selected.
            imageView.setBackground(AdUtils.getDrawable(R.drawable.ic_checkmark_outlined));
            for (Wrapper wrapper : (List<Wrapper>) list) {
                wrapper.selected = false;
            }
        }
        adapter.notifyDataSetChanged();
    }

    public SelectAllClickListener(List items, ImageView checkAllIcon, JunkListAdapter adapter) {
        this.items = items;
        this.checkAllIcon = checkAllIcon;
        this.adapter = adapter;
    }
}
