/*
 * Binds a list of BigFileItem entries to square thumbnails whose side is computed from the
 * shortest screen side. Each cell's outer layout and its image are both set to that side before
 * the thumbnail is loaded.
 */
package keep.boost.phone.optimize.clean.mobile.memory.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import keep.boost.phone.optimize.clean.mobile.memory.app.R;
import app.ads.stats.AppUtils;
import app.util.StatsManager;
import keep.boost.phone.optimize.clean.mobile.memory.app.model.BigFileItem;

/**
 * Shows a row of at most four square photo previews. photos starts empty until the list is handed
 * over.
 */
public class PreviewImageAdapter extends RecyclerView.Adapter {
    public List<BigFileItem> photos = new ArrayList<>();
    public Context context;
    public PreviewImageAdapter(Context context) {
        this.context = context;
    }
    public class PreviewImageHolder extends RecyclerView.ViewHolder {
        public LinearLayout itemLayout;
        public ImageView thumbnail;

        public PreviewImageHolder(View view) {
            super(view);
            itemLayout = view.findViewById(R.id.ll_items);
            thumbnail = view.findViewById(R.id.im_image);
        }
    }

    public int getItemCount() {
        // Extra photos beyond the fourth are never shown, and an empty list shows no cells.
        return Math.min(photos.size(), 4);
    }

    @Override
    @NonNull
    public PreviewImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PreviewImageHolder(LayoutInflater.from(context).inflate(R.layout.layout_phone_imageitem, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder0, int position) {
        PreviewImageHolder holder = (PreviewImageHolder) holder0;
        // The side is a quarter of the shortest screen side after AppUtils.dpToPx(88) is
        // subtracted. For example, with a shortest side of 1080 and a result of 264, len is (1080
        // - 264) / 4 = 204 pixels.
        int len = (AppUtils.getShortestScreenSide() - AppUtils.dpToPx(88)) / 4;
        // The cast requires the RecyclerView to use a GridLayoutManager, and another layout
        // manager makes it throw ClassCastException.
        GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) holder.itemLayout.getLayoutParams();
        lp.width = len;
        lp.height = len;
        holder.itemLayout.setLayoutParams(lp);
        LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) holder.thumbnail.getLayoutParams();
        lp2.width = len;
        lp2.height = len;
        holder.thumbnail.setLayoutParams(lp2);
        // The thumbnail is requested at len by len, so the bitmap matches the cell it fills.
        holder.thumbnail.setImageBitmap(StatsManager.getInstance().getThumbnail(photos.get(position).path, len, len));

    }
}
