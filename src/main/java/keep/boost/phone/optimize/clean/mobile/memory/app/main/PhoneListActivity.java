/*
 * Lists photo or video groups in a three-column grid, and the "SELECT_TYPE" extra picks which
 * kind. The groups are copied from StatsManager's shared lists into mediaGroups, so that list can
 * be cleared and refilled without touching the shared lists. The MediaGroup and item objects
 * themselves stay shared. Back and delete clicks go to listener classes that receive this
 * activity, and the deletion progress goes through deleteTask. On destroy the activity unchecks
 * every checked item and cancels the delete task if a delete is running.
 */
package keep.boost.phone.optimize.clean.mobile.memory.app.main;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.util.AdUtils;

import com.ads.mediation.api.loader.ZYNativeAdView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import keep.boost.phone.optimize.clean.mobile.memory.app.R;
import keep.boost.phone.optimize.clean.mobile.memory.app.adapter.PhotoSpanSizeLookup;
import keep.boost.phone.optimize.clean.mobile.memory.app.adapter.SectionAdapter;
import app.ads.AdActivity;
import app.ads.stats.AppUtils;
import app.executor.ExecutorUtils;
import app.ui.listener.PhoneListBackClickListener;
import app.ui.listener.PhoneListDeleteClickListener;
import app.ui.listener.PhoneListProgressTask;
import keep.boost.phone.optimize.clean.mobile.memory.app.model.BigFileItem;
import keep.boost.phone.optimize.clean.mobile.memory.app.model.MediaGroup;
import app.util.StatsManager;
import keep.boost.phone.optimize.clean.mobile.memory.app.view.RoundProgressBar;

public class PhoneListActivity extends AdActivity {

    /**
     * Holds the same MediaGroup objects as StatsManager's photo or video list, so changes to their
     * items' checked flags are seen through those lists too.
     */
    public List<MediaGroup> mediaGroups = new ArrayList<>();
    /**
     * True shows photos and false shows videos. It selects both the source list in StatsManager
     * and the tile height.
     */
    public boolean photoMode = false;
    public boolean deleting = false;
    public boolean finished = false;
    public RecyclerView recyclerView;
    public SectionAdapter adapter;
    public Button deleteButton;
    public int itemWidth;
    public int itemHeight;
    public int millisPerItem;
    public int elapsedMillis;
    public int deletePercent;
    public int shownCount;
    public LinearLayout dataLayout;
    public RelativeLayout deleteLayout;
    public TextView deleteCountText;
    public RoundProgressBar deleteProgress;
    public ImageView deleteImage;
    /**
     * collectSelectedItems appends to this list without clearing it first.
     */
    public List<BigFileItem> selectedItems = new ArrayList<>();
    /**
     * PhoneListProgressTask receives this Runnable, which carries the activity.
     */
    public Runnable deleteTask = new PhoneListCleanHandler();

    /**
     * Its run method posts a PhoneListProgressTask built from this runnable, and the activity
     * field gives that task the outer activity.
     */
    public class PhoneListCleanHandler implements Runnable {
        public final PhoneListActivity activity = PhoneListActivity.this;

        @Override
        public void run() {
            ExecutorUtils.post(new PhoneListProgressTask(this));
        }
    }

    @Override
    public ZYNativeAdView createAdView() {
        return null;
    }

    /**
     * Walks every group in order and appends each item whose checked flag is set, item by item
     * within a group.
     */
    public final void collectSelectedItems() {
        Iterator<MediaGroup> iterator = mediaGroups.iterator();
        while (iterator.hasNext()) {
            for (BigFileItem next : iterator.next().items) {
                if (next.checked) {
                    selectedItems.add(next);
                }
            }
        }
    }
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_phone_list);
        // The default is false, so a missing extra shows videos.
        this.photoMode = getIntent().getBooleanExtra("SELECT_TYPE", false);
        findViewById(R.id.im_return).setOnClickListener(new PhoneListBackClickListener(this));
        ((TextView) findView(R.id.tv_title)).setText(AdUtils.getString(R.string.screenshots));
        this.mediaGroups.clear();
        // Only the group references are copied; clearing first means a recreated list never holds
        // groups twice.
        List<MediaGroup> list = this.photoMode ? StatsManager.getInstance().photoGroups : StatsManager.getInstance().videoGroups;
        this.mediaGroups.addAll(list);
        this.recyclerView = (RecyclerView) findViewById(R.id.recycle_view);
        this.deleteButton = (Button) findViewById(R.id.bt_delete);
        // The column width is one third of the shortest screen side after 20 dp of spacing. For
        // example, with a 1080 px side where 20 dp is 60 px, (1080 - 60) / 3 gives 340 px.
        this.itemWidth = (AppUtils.getShortestScreenSide() - AppUtils.dpToPx(20)) / 3;
        // Photos always get 200 dp tiles. Videos get 137 dp when the column is wider than 122 dp
        // and 122 dp otherwise, so a video tile is never shorter than 122 dp.
        if (this.photoMode) {
            this.itemHeight = AppUtils.dpToPx(200);
        } else if (this.itemWidth > AppUtils.dpToPx(122)) {
            this.itemHeight = AppUtils.dpToPx(137);
        } else {
            this.itemHeight = AppUtils.dpToPx(122);
        }
        this.adapter = new SectionAdapter(this, this.itemWidth, this.itemHeight, this.mediaGroups);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        // The span lookup gets both the adapter and the manager, so it can size each position
        // relative to the three-column grid.
        gridLayoutManager.setSpanSizeLookup(new PhotoSpanSizeLookup(this.adapter, gridLayoutManager));
        this.recyclerView.setLayoutManager(gridLayoutManager);
        this.recyclerView.setAdapter(this.adapter);
        this.deleteButton.setOnClickListener(new PhoneListDeleteClickListener(this));
        this.dataLayout = (LinearLayout) findViewById(R.id.ll_data_view);
        this.deleteLayout = (RelativeLayout) findViewById(R.id.rl_delete_view);
        this.deleteCountText = (TextView) findViewById(R.id.tv_delete_of);
        this.deleteProgress = (RoundProgressBar) findViewById(R.id.delete_pro);
        this.deleteImage = (ImageView) findViewById(R.id.im_delete);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The checked items are collected before the flags are reset below, because the collection
        // reads those same flags.
        collectSelectedItems();
        if (this.selectedItems.size() > 0) {
            // Because the items are shared with StatsManager, each checked flag is reset here.
            // Otherwise a later list screen would open with the same items still ticked.
            for (int i = 0; i < this.mediaGroups.size(); i++) {
                for (int j = 0; j < this.mediaGroups.get(i).items.size(); j++) {
                    if (this.mediaGroups.get(i).items.get(j).checked) {
                        this.mediaGroups.get(i).items.get(j).checked = false;
                    }
                }
            }
        }
        // The delete task is cancelled only if a delete was in progress.
        if (this.deleting) {
            ExecutorUtils.cancelTask(this.deleteTask);
        }
    }
}
