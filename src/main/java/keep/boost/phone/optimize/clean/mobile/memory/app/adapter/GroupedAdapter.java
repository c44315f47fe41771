/*
 * Maps each RecyclerView position to a group and child index of a SectionAdapter's nested item
 * lists, using four parallel arrays that rebuildIndex fills. getItemViewType turns a position into
 * -1 for a header, -2 for a placeholder or -3 for a child. onCreateViewHolder and onBindViewHolder
 * then build and fill either a header holder or a photo holder. The arrays are rebuilt when the
 * adapter is attached and on every full onChanged notification, and getItemCount reports the count
 * from the last rebuild.
 */
package keep.boost.phone.optimize.clean.mobile.memory.app.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import app.ads.util.AdUtils;

import keep.boost.phone.optimize.clean.mobile.memory.app.R;
import app.ads.stats.AppUtils;
import app.util.StatsManager;
import keep.boost.phone.optimize.clean.mobile.memory.app.model.BigFileItem;

/** Flattens the groups of {@link SectionAdapter} into a header row followed by the group's child rows. */
public abstract class GroupedAdapter<H extends RecyclerView.ViewHolder, VH extends RecyclerView.ViewHolder, F extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * For each position, these hold the group and the child within that group. Header rows store
     * child index 0.
     */
    public int[] groupIndex = null;
    public int[] childIndex = null;
    public boolean[] isHeader = null;
    public boolean[] isPlaceholder = null;
    /**
     * Equals the length of every index array after a rebuild, and stays 0 until the first one.
     */
    public int itemCount = 0;

    public GroupedAdapter() {
        // Only onChanged is overridden, so notifyDataSetChanged rebuilds the index but item-range
        // notifications leave the arrays unchanged.
        DataChangeObserver obv = new DataChangeObserver();
        registerAdapterDataObserver(obv);
    }

    /**
     * The arrays must already be sized by rebuildIndex, and an index at or past itemCount throws
     * ArrayIndexOutOfBoundsException.
     */
    public final void setEntry(int index, boolean isHeader, boolean isPlaceholder, int groupIndex, int childIndex) {
        this.isHeader[index] = isHeader;
        this.isPlaceholder[index] = isPlaceholder;
        this.groupIndex[index] = groupIndex;
        this.childIndex[index] = childIndex;
    }

    /**
     * Flattens SectionAdapter.items into rows. Each group takes one header row plus one row
     * per child, so an empty group still shows its header. Example: groups of 3 and 0 items give 5
     * rows: header, three children, header. Only works when this is a SectionAdapter, because
     * of the cast.
     */
    public final void rebuildIndex() {
        SectionAdapter adapter = (SectionAdapter) this;
        int itemCount = 0;
        int groupCount = adapter.items.size();
        for (int groupIndex = 0; groupIndex < groupCount; groupIndex++) {
            int childCount = adapter.items.get(groupIndex).items.size();
            itemCount += childCount + 1;
        }

        ////////////////////////////////////////////////////////////////////////
        // Create index arrays here.
        ////////////////////////////////////////////////////////////////////////
        this.itemCount = itemCount;
        // Fresh arrays replace the old ones rather than being resized, so a rebuild starts from
        // all-false flags and zero indices.
        groupIndex = new int[itemCount];
        childIndex = new int[itemCount];
        isHeader = new boolean[itemCount];
        isPlaceholder = new boolean[itemCount];
        // x is one running position across all groups. With groups of 3 and 0 items, position 0 is
        // group 0's header, positions 1 to 3 are its children 0 to 2, and position 4 is group 1's
        // header.
        for (int x = 0, groupIndex = 0; groupIndex < adapter.items.size(); groupIndex++) {
            setEntry(x++, true, false, groupIndex, 0);
            for (int childIndex = 0; childIndex < adapter.items.get(groupIndex).items.size(); childIndex++) {
                // Add child;
                setEntry(x++, false, false, groupIndex, childIndex);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // -1 inflates the header layout, and any type other than -1 or -2 inflates the photo
        // layout, which covers the -3 child type.
        if (viewType == -1) {
            SectionAdapter adapter = (SectionAdapter) this;
            holder = adapter.new HeaderHolder(LayoutInflater.from(adapter.context).inflate(R.layout.layout_phone_header_item, parent, false));
        } else if (viewType == -2) {
            holder = null;
        } else {
            SectionAdapter adapter = (SectionAdapter) this;
            holder = adapter.new ItemHolder(LayoutInflater.from(adapter.context).inflate(R.layout.layout_index_photo_item, parent, false));
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // Builds the index lazily if the layout asks for a type before onAttachedToRecyclerView
        // has run.
        if (groupIndex == null) {
            rebuildIndex();
        }
        int groupIndex = this.groupIndex[position];
        int childIndex = this.childIndex[position];
        if (isHeader == null) {
            rebuildIndex();
        }
        if (isHeader[position]) {
            return -1;
        }
        if (isPlaceholder == null) {
            rebuildIndex();
        }

        if (isPlaceholder[position]) {
            return -2;
        }


        // Every row that is neither a header nor a placeholder is a child row.
        return -3;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        int groupIndex = this.groupIndex[position];
        int childIndex = this.childIndex[position];
        if (isHeader == null) {
            rebuildIndex();
        }

        if (isHeader[position]) {
            SectionAdapter adapter = (SectionAdapter) this;
            SectionAdapter.HeaderHolder headerHolder = (SectionAdapter.HeaderHolder) holder;
            // The listener is created on every bind because a recycled header holder may now show
            // a different group.
            headerHolder.headerName.setText(adapter.items.get(groupIndex).title);
            headerHolder.selectAllButton.setOnClickListener(new SelectAllClickListener(adapter, groupIndex));
            return;
        }
        if (isPlaceholder == null) {
            rebuildIndex();
        }
        if (isPlaceholder[position]) {
            return;
        }
        SectionAdapter adapter = (SectionAdapter) this;
        SectionAdapter.ItemHolder photoHolder = (SectionAdapter.ItemHolder) holder;
        BigFileItem item = adapter.items.get(groupIndex).items.get(childIndex);
        // Both heights are reset on each bind so a recycled holder always takes the adapter's
        // current itemHeight.
        ViewGroup.LayoutParams containerParams = photoHolder.container.getLayoutParams();
        containerParams.height = adapter.itemHeight;
        photoHolder.container.setLayoutParams(containerParams);
        RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams) photoHolder.image.getLayoutParams();
        imageParams.height = adapter.itemHeight;
        photoHolder.image.setLayoutParams(imageParams);
        // Only when itemHeight equals AppUtils.dpToPx(200) is the image loaded from its path with
        // Glide. Any other height uses a StatsManager thumbnail sized itemWidth by itemHeight.
        if (adapter.itemHeight == AppUtils.dpToPx(200)) {
            String path = item.path;
            Glide.with(adapter.context).load(path).into(photoHolder.image);
        } else {
            photoHolder.image.setImageBitmap(StatsManager.getInstance().getThumbnail(item.path, adapter.itemWidth, adapter.itemHeight));
        }
        // The icon is refreshed from item.checked on every bind, so a recycled holder never keeps
        // the previous item's selection.
        photoHolder.selectIcon.setBackground(AdUtils.getDrawable(item.checked ? R.drawable.ic_photoclean_select : R.drawable.ic_photoclean_outlined));
        photoHolder.itemView.setOnClickListener(new ItemCheckClickListener(item, photoHolder));
    }


    @Override
    public int getItemCount() {
        return itemCount;
    }

    @Override
    public void onAttachedToRecyclerView(final RecyclerView recyclerView) {
        // Ensures the arrays and count match the current items before the RecyclerView first asks
        // for them.
        rebuildIndex();
    }

    public class DataChangeObserver extends RecyclerView.AdapterDataObserver {
        @Override
        public void onChanged() {
            GroupedAdapter.this.rebuildIndex();
        }
    }
}
