/*
 * On a click, selects or clears every item in one section of a SectionAdapter, then redraws the
 * whole adapter.
 */
package keep.boost.phone.optimize.clean.mobile.memory.app.adapter;

import android.view.View;

import keep.boost.phone.optimize.clean.mobile.memory.app.model.BigFileItem;

public final class SelectAllClickListener implements View.OnClickListener {
    public final SectionAdapter adapter;
    public final int position;

    public SelectAllClickListener(SectionAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View button) {
        SectionAdapter adapter = this.adapter;
        int sectionPos = this.position;
        // If every item is already checked, all are cleared; otherwise all become checked. For
        // example, with two of three checked, all three end up checked, and a second click clears
        // them. An empty section counts as all selected and stays empty.
        boolean isAllSelected = true;
        // Check if all items are selected
        for (BigFileItem item : adapter.items.get(sectionPos).items) {
            if (!item.checked) {
                isAllSelected = false;
            }
        }
        for (int i = 0; i < adapter.items.get(sectionPos).items.size(); ++i) {
            adapter.items.get(sectionPos).items.get(i).checked = !isAllSelected; // If all items are selected it unselect them and vice versa.
        }
        adapter.notifyDataSetChanged();
    }
}
