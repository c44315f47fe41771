/*
 * Drives the photo and video scan animation one step per run. Below 100, each run raises
 * scanPercent by one and adds sizeStep to the shown size. At 100 it cancels refreshTask, shows the
 * final total, swaps the scan layout for the data layout and loads the media lists. It then opens
 * the result screen when the total is not positive, or otherwise fills in the counts, sizes,
 * adapters and buttons.
 */
package app.ui.listener;

import android.view.View;

import keep.boost.phone.optimize.clean.mobile.memory.app.adapter.MediaListAdapter;
import keep.boost.phone.optimize.clean.mobile.memory.app.ads.config.AdTypeCodes;
import app.ads.util.AdUtils;
import app.executor.ExecutorUtils;
import keep.boost.phone.optimize.clean.mobile.memory.app.R;
import keep.boost.phone.optimize.clean.mobile.memory.app.main.PhoneVideoActivity;
import keep.boost.phone.optimize.clean.mobile.memory.app.main.PhoneVideoActivity.PhoneVideoCleanHandler;

public final class PhoneVideoProgressTask implements Runnable {
    private final PhoneVideoCleanHandler owner;

    public PhoneVideoProgressTask(PhoneVideoCleanHandler owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (this.owner.activity.scanPercent < 100) {
            PhoneVideoActivity activity = this.owner.activity;
            activity.scanPercent += 1;
            PhoneVideoActivity activity1 = this.owner.activity;
            // The shown size grows by sizeStep each tick.
            activity1.shownSize += activity1.sizeStep;
            this.owner.activity.scanProgress.setProgress(this.owner.activity.scanPercent);
            this.owner.activity.scanSizeText.setText(AdUtils.formatFileSize(this.owner.activity.shownSize));
            // Returning here leaves the completion work to the first run after scanPercent reaches
            // 100.
            return;
        } else {
            this.owner.activity.scanProgress.setProgress(100);
            ExecutorUtils.cancelTask(this.owner.activity.refreshTask);
            // The exact totalSize replaces the stepped size, which can differ from it by rounding.
            this.owner.activity.scanSizeText.setText(AdUtils.formatFileSize(this.owner.activity.totalSize));
            this.owner.activity.scanLayout.setVisibility(View.GONE);
            this.owner.activity.dataLayout.setVisibility(View.VISIBLE);
            // Called before the totalSize check, so whatever it updates is what the check and the
            // texts below read.
            this.owner.activity.loadMediaItems();
            PhoneVideoActivity activity = this.owner.activity;
            if (activity.totalSize <= 0L) {
                PhoneVideoActivity.openResult(activity);
                return;
            }

            // sizeStep becomes 1% of the total, truncated to a long; a total of 12,345 gives 123.
            activity.sizeStep = (long)(activity.totalSize * 0.01D);
            activity.photoCountText.setText(String.format(AdUtils.getString(R.string.delete_photo_name), new Object[]{activity.photoItemsList.size()}));
            activity.videoCountText.setText(String.format(AdUtils.getString(R.string.delete_video_name), new Object[]{activity.videoItemsList.size()}));
            activity.totalSizeText.setText(AdUtils.formatFileSize(activity.totalSize));
            activity.photoSizeText.setText(AdUtils.formatFileSize(activity.photoSize));
            activity.videoSizeText.setText(AdUtils.formatFileSize(activity.videoSize));
            MediaListAdapter photoAdapter = activity.photoAdapter;
            // Each adapter gets its list assigned and is then told to redraw.
            photoAdapter.photos = activity.photoItemsList;
            activity.videoAdapter.photos = activity.videoItemsList;
            photoAdapter.notifyDataSetChanged();
            activity.videoAdapter.notifyDataSetChanged();
            // A view button is hidden when its list is empty, so only kinds with items can be
            // opened.
            activity.findViewById(R.id.bt_photo_view).setVisibility(activity.photoItemsList.size() == 0? View.GONE: View.VISIBLE);
            activity.findViewById(R.id.bt_video_view).setVisibility(activity.videoItemsList.size() == 0? View.GONE: View.VISIBLE);
            activity.loadAd("n_photo_list", -1, AdTypeCodes.AdStyle.STYLE_BANNER_120, false, 0);
            if (activity.totalSize == 0L && activity.openedDetail) {
                activity.onBackPressed();
            }

        }
    }
}
