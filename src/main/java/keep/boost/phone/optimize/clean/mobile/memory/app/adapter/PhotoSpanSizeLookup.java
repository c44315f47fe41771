/*
 * Makes header rows, and any row flagged as a placeholder, span the whole grid width while child
 * rows take one span each. It reads the flags from the shared GroupedAdapter and rebuilds the
 * index first if it is missing. For example, with a span count of 4, a header takes 4 spans and
 * each photo takes 1, so four photos fill a line.
 */
package keep.boost.phone.optimize.clean.mobile.memory.app.adapter;

import androidx.recyclerview.widget.GridLayoutManager;

public class PhotoSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public GroupedAdapter<?, ?, ?> adapter = null;
    public GridLayoutManager layoutManager = null;

    @Override
    public int getSpanSize(int position) {
        if (adapter.isHeader == null) {
            adapter.rebuildIndex();
        }
        if (!adapter.isHeader[position]) {
            if (adapter.isPlaceholder == null) {
                adapter.rebuildIndex();
            }
            if (!adapter.isPlaceholder[position]) {
                return 1;
            }
        }
        return layoutManager.getSpanCount();
    }

    public PhotoSpanSizeLookup(GroupedAdapter<?, ?, ?> adapter, GridLayoutManager layoutManager) {
        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }
}
