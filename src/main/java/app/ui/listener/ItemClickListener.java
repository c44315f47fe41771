/*
 * Toggles one junk list row's selection. It then recounts the selected rows to choose the
 * check-all icon and refreshes the adapter.
 */
package app.ui.listener;

import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.List;

import keep.boost.phone.optimize.clean.mobile.memory.app.adapter.JunkListAdapter;
import app.ads.util.AdUtils;
import app.junk.model.Wrapper;
import keep.boost.phone.optimize.clean.mobile.memory.app.R;

public final class ItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * Raw list whose elements are cast to Wrapper. The click position indexes it directly, so it
     * must be in the same order as the adapter's rows.
     */
    public final List items;
    public final ImageView checkAllIcon;
    public final JunkListAdapter adapter;

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        List list = this.items;
        ImageView imageView = this.checkAllIcon;
        BaseAdapter adapter = this.adapter;
        ((Wrapper) list.get(position)).selected = !((Wrapper) list.get(position)).selected;
        // All rows are recounted after the flip, not just the changed one.
        int selectedCount = 0;
        for (Wrapper wrapper : (List<Wrapper>) list) {
            if (wrapper.selected) {
                selectedCount++;
            }
        }
        // The filled icon appears only when every row is selected. With 4 rows and 3 selected,
        // tapping the fourth gives 4 == 4 and shows ic_checkmark_select.
        imageView.setBackground(AdUtils.getDrawable(selectedCount == list.size() ? R.drawable.ic_checkmark_select
                : R.drawable.ic_checkmark_outlined));
        adapter.notifyDataSetChanged();
    }

    public ItemClickListener(List items, ImageView checkAllIcon, JunkListAdapter adapter) {
        this.items = items;
        this.checkAllIcon = checkAllIcon;
        this.adapter = adapter;
    }
}
