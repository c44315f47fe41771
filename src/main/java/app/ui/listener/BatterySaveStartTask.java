/*
 * Starts the visible battery-save pass. It swaps the scan layout for the progress layout and seeds
 * pendingCount from the items found. It animates the round bar from 0 to 100 over 4000 ms and
 * schedules BatterySaveProgressTask to repeat, which ends the pass through
 * BatterySaveDoneCallback. It also starts the arc rotation.
 */
package app.ui.listener;

import android.view.View;
import android.widget.RelativeLayout;

import app.ads.stats.AppUtils;
import app.executor.ExecutorUtils;
import keep.boost.phone.optimize.clean.mobile.memory.app.R;
import keep.boost.phone.optimize.clean.mobile.memory.app.main.BatterySaveActivity;
import keep.boost.phone.optimize.clean.mobile.memory.app.view.RoundProgressBar;

public class BatterySaveStartTask implements Runnable {

    public final BatterySaveActivity activity;

    public BatterySaveStartTask(BatterySaveActivity activity) {
        this.activity  = activity;
    }

    @Override
    public void run() {
        // Stops the scanning animation set, if one exists, before the progress view takes over.
        if (activity.animatorSet != null) {
            activity.animatorSet.cancel();
        }
        ((RelativeLayout) activity.findView(R.id.layout_progress)).setVisibility(View.VISIBLE);
        ((RelativeLayout) activity.findView(R.id.layout_scan)).setVisibility(View.GONE);
        final BatterySaveDoneCallback callback = new BatterySaveDoneCallback(activity);
        // pendingCount must equal the item count before ticking starts, because the progress task
        // indexes items with pendingCount minus one.
        activity.pendingCount = activity.items.size();
        final RoundProgressBar progressBar = (RoundProgressBar) activity.findView(R.id.progress_scan);
        progressBar.setProgress(0);
        progressBar.animateProgress(100, 4000);
        // An existing progress task is reused rather than replaced. Its stored callback was
        // created on an earlier run.
        if (activity.progressTask == null) {
            activity.progressTask = new BatterySaveProgressTask(activity, callback);
        }
        // The period spreads items over the 4000 ms animation. For example, 8 items give 500 ms.
        // An empty list ticks as one item, so the pass still ends on the result.
        ExecutorUtils.scheduleRepeating(0L, 4000 / Math.max(1, activity.items.size()), activity.progressTask);
        AppUtils.startRotateAnimation(activity, activity.findView(R.id.im_arc));
    }
}
