/*
 * Shows the result of a big-file scan. With no files it passes 0 to showResult and stops.
 * Otherwise it refills the activity's file list, animates the round progress bar and the displayed
 * total size over three seconds, and requests a banner ad.
 */
package app.ui.listener;

import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

import java.util.List;

import keep.boost.phone.optimize.clean.mobile.memory.app.R;
import keep.boost.phone.optimize.clean.mobile.memory.app.main.BigFileActivity;
import keep.boost.phone.optimize.clean.mobile.memory.app.view.RoundProgressBar;
import keep.boost.phone.optimize.clean.mobile.memory.app.ads.config.AdTypeCodes.AdStyle;

public class ScanResultUpdater implements Runnable {
    public final BigFileActivity activity;
    public final List files;
    public final long totalSize;

    @Override
    public void run() {
        // An empty list takes only the showResult path, so the list update, both animations and
        // the ad request are all skipped.
        if (this.files.size() == 0) {
            BigFileActivity.showResult(this.activity, 0);
            return;
        }

        // update
        this.activity.files.clear();
        // The activity's existing list object is cleared and refilled in place before the adapter
        // is notified.
        this.activity.files.addAll(this.files);
        this.activity.adapter.notifyDataSetChanged();

        // update size
        ((RoundProgressBar) this.activity.findView(R.id.progress_scan)).setProgress(0);
        ((RoundProgressBar) this.activity.findView(R.id.progress_scan)).animateProgress(100, 3000L);
        // The size rises linearly from 0 to totalSize over 3000 ms, the same duration as the
        // progress bar. For a 200 MB total, the text shows about 100 MB at 1500 ms.
        ValueAnimator animator = ValueAnimator.ofFloat(0.0F, totalSize);
        animator.setDuration(3000L);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new BigFileSizeAnimatorUpdater(this.activity));
        // BigFileAnimationEnd receives the end of this size animation, not the progress bar's.
        animator.addListener(new BigFileAnimationEnd(this.activity));
        animator.start();

        // show ad
        this.activity.loadAd("n_file_list", -1, AdStyle.STYLE_BANNER_120, false, 0);
    }

    public ScanResultUpdater(BigFileActivity activity, final List files, final long totalSize) {
        this.activity = activity;
        this.files = files;
        this.totalSize = totalSize;
    }
}
