/*
 * Each run posts one scan tick through ExecutorUtils.post. The tick advances the scan icon over
 * pendingApps and, once the progress bar reaches 97, stops the arc animation and reports the end
 * of the scan.
 */
package app.ui.listener;

import android.widget.ImageView;

import app.executor.ExecutorUtils;
import app.ui.callback.ScanFinishedListener;
import app.util.IconLoader;
import keep.boost.phone.optimize.clean.mobile.memory.app.R;
import keep.boost.phone.optimize.clean.mobile.memory.app.main.DeepBoostActivity;
import keep.boost.phone.optimize.clean.mobile.memory.app.view.RoundProgressBar;

public class ScanProgressRunnable implements Runnable {
    public final DeepBoostActivity activity;
    public final ScanFinishedListener scanFinishedListener;

    public ScanProgressRunnable(DeepBoostActivity activity, ScanFinishedListener scanFinishedListener) {
        this.activity = activity;
        this.scanFinishedListener = scanFinishedListener;
    }

    @Override
    public void run() {
        // All view and field updates happen inside the posted task, not in run() itself.
        ExecutorUtils.post(new Runnable() {
            @Override
            public void run() {
                // Cycles the scan icon through the pending apps, wrapping to index 0 past the
                // last one.
                if (!activity.pendingApps.isEmpty()) {
                    DeepBoostActivity deepBoostActivity = activity;
                    // The index is raised before the load. With 3 pending apps and iconIndex 2, it
                    // becomes 3, wraps to 0 and shows the first app.
                    deepBoostActivity.iconIndex = deepBoostActivity.iconIndex + 1;
                    if (activity.iconIndex >= activity.pendingApps.size()) {
                        activity.iconIndex = 0;
                    }
                    IconLoader.load(activity.pendingApps.get(activity.iconIndex).packageName, (ImageView) activity.findView(R.id.im_app_icon), true);
                }
                // The finish steps run only on a pass where cancelling progressRunnable succeeds.
                // Clearing progressRunnable and notifying the listener follow only from that pass.
                if (((RoundProgressBar) activity.findView(R.id.progress_scan)).getProgress() >= 97 && ExecutorUtils.cancelTask(activity.progressRunnable)) {
                    ((ImageView) activity.findView(R.id.im_arc)).clearAnimation();
                    activity.progressRunnable = null;
                    scanFinishedListener.onScanFinished();
                }
            }
        });
    }
}
