/*
 * Supplies the data and view holders for a grouped RecyclerView adapter built on GroupedAdapter,
 * with HeaderHolder headers and ItemHolder items. The items list is kept by reference and shared
 * with SelectAllClickListener, which flips the checked flags of a section and then redraws.
 * ItemCheckClickListener toggles one item and its ItemHolder's select icon.
 */
package keep.boost.phone.optimize.clean.mobile.memory.app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import keep.boost.phone.optimize.clean.mobile.memory.app.R;
import keep.boost.phone.optimize.clean.mobile.memory.app.model.MediaGroup;

/**
 * Lists MediaGroup entries as grouped sections; itemWidth and itemHeight are stored as given.
 */
public class SectionAdapter
        extends GroupedAdapter<SectionAdapter.HeaderHolder, SectionAdapter.ItemHolder, RecyclerView.ViewHolder> {
    public Context context;
    public int itemWidth;
    public int itemHeight;
    public List<MediaGroup> items; //Input

    public SectionAdapter(Context context, int itemWidth, int itemHeight, List<MediaGroup> items) {
        this.context = context;
        this.items = items;
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
    }


    /**
     * Holds a section header's name text and its select-all button.
     */
    public class HeaderHolder
            extends RecyclerView.ViewHolder {
        public TextView headerName;
        public Button selectAllButton;

        public HeaderHolder(View view) {
            super(view);
            this.headerName = view.findViewById(R.id.tv_header_name);
            this.selectAllButton = view.findViewById(R.id.bt_select_all);
        }
    }

    /**
     * Holds an item's background container, image and select icon; ItemCheckClickListener swaps
     * the select icon's background.
     */
    public class ItemHolder
            extends RecyclerView.ViewHolder {
        public RelativeLayout container;
        public ImageView image;
        public ImageView selectIcon;

        public ItemHolder(View view) {
            super(view);
            this.container = view.findViewById(R.id.rl_bg);
            this.image = view.findViewById(R.id.id_image);
            this.selectIcon = view.findViewById(R.id.im_sessslect);
        }
    }

}
