package keep.boost.phone.optimize.clean.mobile.memory.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import keep.boost.phone.optimize.clean.mobile.memory.app.R;
import app.ads.stats.AppUtils;
import keep.boost.phone.optimize.clean.mobile.memory.app.model.BigFileItem;

/**
 * photos starts empty, so a layout before the list is handed over shows nothing.
 */
public class MediaListAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<BigFileItem> photos = new ArrayList<>();

    public MediaListAdapter(Context context) {
        this.context = context;
    }
    public class PhotoHolder
            extends RecyclerView.ViewHolder {
        public ImageView image;
        public LinearLayout itemLayout;
        public PhotoHolder(View view) {
            super(view);
            this.itemLayout = view.findViewById(R.id.ll_items);
            this.image = view.findViewById(R.id.im_image);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup container, int viewType) {
        View view = LayoutInflater.from(this.context) // Instantiate layout for item
                .inflate(R.layout.layout_phone_imageitem,
                        container, false);
        return new PhotoHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MediaListAdapter.PhotoHolder photoHolder = (MediaListAdapter.PhotoHolder) holder;
        // Four square cells share the shortest screen side minus 88dp. Example: 1080px at 3x
        // density gives (1080 - 264) / 4 = 204px.
        int imageSize = (AppUtils.getShortestScreenSide() - AppUtils.dpToPx(88)) / 4;

        // This cast only holds when the RecyclerView uses a GridLayoutManager.
        GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) photoHolder.itemLayout.getLayoutParams(); // Get layout parameter
        // of **itemLayout** in ViewHolder to assign view params (width and height)
        params.width = imageSize;
        params.height = imageSize;
        photoHolder.itemLayout.setLayoutParams(params);
        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) photoHolder.image.getLayoutParams();
        // same thing for **image** in view holder
        params2.width = imageSize;
        params2.height = imageSize;
        photoHolder.image.setLayoutParams(params2);

        // Indexes from the end, so position 0 shows the last photo. With 10 photos, positions 0 to
        // 3 show indices 9 down to 6.
        Glide.with(this.context)
                .load(this.photos.get(
                                (this.photos.size() - 1) -
                                        position).path)
                // Get path of the image and load it
                .into(photoHolder.image);
        // Assign image in view holder
    }
    @Override
    public int getItemCount() {
        // at most 4 photos are shown
        return Math.min(this.photos.size(), 4);
    }
}
