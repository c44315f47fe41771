/*
 * Runs the phone-clean screen once storage permission is granted, first showing a scanning ring
 * and then the photo and video totals with four-column preview strips. loadMediaItems copies
 * StatsManager's photoItems and videoItems and sums their sizes. initViews binds the views, loads
 * those totals and derives sizeStep, starts the StatsManager scan, and then repeatedly schedules
 * refreshTask. Each Placeholder event reloads the totals; if nothing was found, refreshing stops
 * and progressTask finishes the ring, and otherwise refreshTask restarts with a shorter first
 * delay. Tapping a strip or its button opens PhoneListActivity in photo or video mode.
 */
package keep.boost.phone.optimize.clean.mobile.memory.app.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.util.AdUtils;

import com.ads.mediation.api.loader.ZYNativeAdView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import keep.boost.phone.optimize.clean.mobile.memory.app.R;
import keep.boost.phone.optimize.clean.mobile.memory.app.adapter.MediaListAdapter;
import keep.boost.phone.optimize.clean.mobile.memory.app.adapter.PreviewImageAdapter;
import app.ads.AdActivity;
import app.ads.stats.AppUtils;
import app.placeholder.Placeholder;
import app.executor.ExecutorUtils;
import app.ui.listener.PhoneVideoProgressTask;
import app.ui.listener.VideoCloseListener;
import app.ui.listener.VideoProgressTask;
import keep.boost.phone.optimize.clean.mobile.memory.app.model.BigFileItem;
import keep.boost.phone.optimize.clean.mobile.memory.app.result.CleanResult;
import app.util.PermissionUtils;
import app.util.StatsManager;
import keep.boost.phone.optimize.clean.mobile.memory.app.view.RoundProgressBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PhoneVideoActivity extends AdActivity {

    public MediaListAdapter photoAdapter;
    public PreviewImageAdapter videoAdapter;
    public RelativeLayout scanLayout;
    public RelativeLayout dataLayout;
    public RoundProgressBar scanProgress;
    public TextView scanSizeText;
    public RecyclerView photoRecycler;
    public RecyclerView videoRecycler;
    public TextView totalSizeText;
    public TextView photoCountText;
    public TextView videoCountText;
    public TextView photoSizeText;
    public TextView videoSizeText;
    /**
     * Both lists are replaced by fresh copies on each loadMediaItems call, so a reference taken
     * earlier still points to the previous list.
     */
    public List<BigFileItem> photoItemsList = new ArrayList<>();
    public List<BigFileItem> videoItemsList = new ArrayList<>();
    /**
     * Holds photoSize plus videoSize, in the same units as BigFileItem.size.
     */
    public long totalSize = 0;
    public long photoSize = 0;
    public long videoSize = 0;
    public int scanPercent = 0;
    /**
     * Holds one percent of totalSize, truncated. For example, a total of 1,234,567 gives 12,345,
     * and any total under 100 gives 0.
     */
    public long sizeStep;
    public long shownSize = 0;
    /**
     * The progress tasks receive these Runnables, which carry the activity.
     */
    public Runnable refreshTask = new PhoneVideoCleanHandler();
    public Runnable progressTask = new ProgressRunnable();

    /**
     * Its run method posts a PhoneVideoProgressTask built from this runnable, and the activity
     * field exposes the outer activity to it.
     */
    public class PhoneVideoCleanHandler implements Runnable {
        public final PhoneVideoActivity activity = PhoneVideoActivity.this;

        @Override
        public void run() {
            ExecutorUtils.post(new PhoneVideoProgressTask(this));
        }
    }

    /**
     * Its run method posts a VideoProgressTask, handing over the outer activity through the
     * activity field.
     */
    public class ProgressRunnable implements Runnable {
        public final PhoneVideoActivity activity = PhoneVideoActivity.this;

        @Override
        public void run() {
            ExecutorUtils.post(new VideoProgressTask(this));
        }
    }
    /**
     * Set to true whenever onClick opens a PhoneListActivity.
     */
    public boolean openedDetail = false;

    /**
     * Opens ResultActivity with a CleanResult titled by the clean string, then finishes this
     * screen so it is removed from the back stack.
     */
    public static void openResult(PhoneVideoActivity activity) {
        ResultActivity.start(activity, new CleanResult(AdUtils.getString(R.string.clean), "", "n_photo", "full_photo", ""));
        activity.finish();
    }

    @Override
    public ZYNativeAdView createAdView() {
        // This screen returns the rl_adview view from its own layout, and that view exists only
        // after setContentView has run.
        return (ZYNativeAdView) findViewById(R.id.rl_adview);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_phone_video);
        // Without permission, initViews is deferred to onRequestPermissionsResult, and until then
        // none of the view fields are bound.
        if (PermissionUtils.hasStoragePermission()) {
            initViews();
        } else {
            PermissionUtils.requestStoragePermission(this);
        }
    }


    /**
     * Clears and replaces both lists, then sums each item's size into the per-type totals; with
     * empty StatsManager lists all three totals end at 0.
     */
    public final void loadMediaItems() {
        this.photoItemsList.clear();
        this.photoItemsList = new ArrayList();
        this.photoItemsList.addAll(StatsManager.getInstance().photoItems);
        this.videoItemsList.clear();
        this.videoItemsList = new ArrayList();
        this.videoItemsList.addAll(StatsManager.getInstance().videoItems);
        this.photoSize = 0;
        this.videoSize = 0;
        for (BigFileItem bigFileItem : this.photoItemsList) {
            this.photoSize += bigFileItem.size;
        }
        for (BigFileItem bigFileItem2 : this.videoItemsList) {
            this.videoSize += bigFileItem2.size;
        }
        this.totalSize = 0;
        this.totalSize = this.photoSize + this.videoSize;
    }

    public final void initViews() {
        this.scanLayout = (RelativeLayout) findViewById(R.id.rl_scaning);
        this.dataLayout = (RelativeLayout) findViewById(R.id.rl_dataview);
        this.scanSizeText = (TextView) findViewById(R.id.tv_scan_size);
        this.scanProgress = (RoundProgressBar) findViewById(R.id.pro_scaning);
        this.photoRecycler = (RecyclerView) findViewById(R.id.recyc_photo);
        this.videoRecycler = (RecyclerView) findViewById(R.id.recyc_video);
        this.totalSizeText = (TextView) findViewById(R.id.tv_all_size);
        this.photoCountText = (TextView) findViewById(R.id.tv_photo_items);
        this.videoCountText = (TextView) findViewById(R.id.tv_video_items);
        this.photoSizeText = (TextView) findViewById(R.id.tv_photo_size);
        this.videoSizeText = (TextView) findViewById(R.id.tv_video_size);
        findViewById(R.id.im_return).setOnClickListener(new VideoCloseListener(this));
        ((TextView) findView(R.id.tv_title)).setText(AdUtils.getString(R.string.phone_clean));
        // Each of the four ids gets this activity as its click listener. A missing view makes
        // findViewById return null, and the resulting exception is caught so the remaining ids
        // still bind.
        for (int viewId : new int[]{R.id.recyc_gray, R.id.bt_photo_view, R.id.dk_gray, R.id.bt_video_view}) {
            try {
                findViewById(viewId).setOnClickListener(this);
            } catch (Exception e) {
            }
        }
        // The strip height equals one cell of a four-column row after 88 dp of horizontal space.
        // For example, a 1080 px side where 88 dp is 264 px gives (1080 - 264) / 4 = 204.
        int shortestScreenSide = (AppUtils.getShortestScreenSide() - AppUtils.dpToPx(88)) / 4;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.photoRecycler.getLayoutParams();
        layoutParams.height = shortestScreenSide;
        this.photoRecycler.setLayoutParams(layoutParams);
        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) this.videoRecycler.getLayoutParams();
        layoutParams2.height = shortestScreenSide;
        this.videoRecycler.setLayoutParams(layoutParams2);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        this.photoRecycler.setLayoutManager(gridLayoutManager);
        this.photoAdapter = new MediaListAdapter(this);
        this.photoRecycler.setAdapter(this.photoAdapter);
        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(this, 4);
        this.videoRecycler.setLayoutManager(gridLayoutManager2);
        this.videoAdapter = new PreviewImageAdapter(this);
        this.videoRecycler.setAdapter(this.videoAdapter);
        // Totals must be loaded before sizeStep is derived from them.
        loadMediaItems();
        this.scanPercent = 0;
        // min is 2, 3 or 4, so the first refresh is delayed by 20, 30 or 40, and refreshes then
        // repeat with a period of 40.
        int min = new Random().nextInt(3) + 2;
        double d = this.totalSize;
        Double.isNaN(d);
        Double.isNaN(d);
        this.sizeStep = (long) (d * 0.01d);
        // The scan starts only after the listeners and totals are set up and before refreshing is
        // scheduled.
        StatsManager.getInstance().startScan();
        ExecutorUtils.scheduleRepeating(min * 10, 40, refreshTask);
        // The guard matters because EventBus throws if the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onClick(View view) {
        // The photo button and the recyc_gray area both open the list in photo mode, and the other
        // two ids open it in video mode.
        switch (view.getId()) {
            case R.id.bt_photo_view:
            case R.id.recyc_gray:
                Intent intent = new Intent(this, PhoneListActivity.class);
                intent.putExtra("SELECT_TYPE", true);
                intent.addFlags(268435456);
                startActivity(intent);
                this.openedDetail = true;
                return;
            case R.id.dk_gray:
            case R.id.bt_video_view:
                Intent intent2 = new Intent(this, PhoneListActivity.class);
                intent2.putExtra("SELECT_TYPE", false);
                intent2.addFlags(268435456);
                startActivity(intent2);
                this.openedDetail = true;
                return;
            default:
                return;
        }
    }

    /**
     * Runs on the main thread in posting order, so it can touch the views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void OnEvBus(Placeholder event) {
        loadMediaItems();
        // This branch is taken when the scan found nothing and the ring has not yet reached 100.
        if (this.totalSize == 0 && this.scanProgress.getProgress() < 100) {
            ExecutorUtils.cancelTask(this.refreshTask);
            this.scanSizeText.setText(AdUtils.formatFileSize(0));
            int i = 0;
            int progress2 = this.scanProgress.getProgress();
            int i2 = 100 - progress2;
            if (i2 > 0) {
                // The remaining percent is spread over a time budget that depends on progress. For
                // example, at 40 the remaining 60 over 2000 gives a period of 2000 / 60 = 33. At
                // 90 or more the budget stays 0, so the period is 0.
                if (progress2 < 10) {
                    i = 2500;
                } else if (progress2 < 60) {
                    i = 2000;
                } else if (progress2 < 90) {
                    i = 1500;
                }
                ExecutorUtils.scheduleRepeatingWithDelay(0, i / i2, this.progressTask);
                return;
            }
            return;
        }
        // When items were found, refreshing restarts with a fixed first delay of 10 instead of the
        // random 20 to 40, still repeating every 40.
        ExecutorUtils.cancelTask(this.refreshTask);
        ExecutorUtils.scheduleRepeating(10, 40, this.refreshTask);
    }

    @Override
    public void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        super.onRequestPermissionsResult(i, strArr, iArr);
        // The views are built only for request code 1119 with a first result of 0, which is the
        // platform's value for a granted permission. A denial leaves the screen without bound
        // views.
        if (i == 1119 && iArr.length > 0 && iArr[0] == 0) {
            initViews();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both repeating tasks are cancelled and the subscriber is unregistered, so neither tasks
        // nor events keep reaching this activity after it is destroyed.
        ExecutorUtils.cancelTask(this.refreshTask);
        ExecutorUtils.cancelTask(this.progressTask);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
