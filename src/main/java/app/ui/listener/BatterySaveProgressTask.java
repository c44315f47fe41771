/*
 * One tick of the battery-save progress display. Each run posts work that shows the next app still
 * pending, counting down from the end of the activity's item list. The same work watches the round
 * progress bar. Once the bar reaches 97 or more, the task cancels itself, stops the arc spinning
 * and tells the callback that the pass is done.
 */
package app.ui.listener;

import android.widget.ImageView;
import android.widget.TextView;

import app.executor.ExecutorUtils;
import app.ui.callback.ScanFinishedListener;
import app.util.FileSizeFormatter;
import app.util.IconLoader;
import data.StateInfo;
import app.ads.util.AdUtils;
import keep.boost.phone.optimize.clean.mobile.memory.app.R;
import keep.boost.phone.optimize.clean.mobile.memory.app.base.ApplicationBase;
import keep.boost.phone.optimize.clean.mobile.memory.app.main.BatterySaveActivity;
import keep.boost.phone.optimize.clean.mobile.memory.app.view.RoundProgressBar;

public class BatterySaveProgressTask implements Runnable {

    public final ScanFinishedListener callback;
    public final BatterySaveActivity activity;

    public BatterySaveProgressTask(BatterySaveActivity activity, ScanFinishedListener callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void run() {
        // The view updates are posted through ExecutorUtils.post instead of being done directly in
        // this run.
        ExecutorUtils.post(new Runnable() {
            @Override
            public void run() {
                // The list is walked backwards through pendingCount. For example, with 8 items the
                // first tick shows item index 7 with counts 8 and 8, and the next shows index 6
                // with 7 and 8. Once pendingCount reaches 0, no more apps are shown.
                if (!activity.items.isEmpty() && activity.pendingCount > 0) {
                    StateInfo item = activity.items.get(activity.pendingCount - 1);
                    String packageName = item.packageName;
                    IconLoader.load(packageName, (ImageView) activity.findView(R.id.im_app_icon), true);
                    ((TextView) activity.findView(R.id.tv_name)).setText(AdUtils.getAppLabel(packageName, true));
                    ((TextView) activity.findView(R.id.tv_desc))
                            .setText(ApplicationBase.instance.getResources().getString(R.string.percent_format, FileSizeFormatter.formatCount(activity.pendingCount),
                                    FileSizeFormatter.formatCount(activity.items.size())));
                    --activity.pendingCount;
                }
                RoundProgressBar progressBar = (RoundProgressBar) activity.findView(R.id.progress_scan);
                // Completion depends on the bar's animated progress, not on the item count, so the
                // pass ends with the 4000 ms animation even if items remain. The callback fires
                // only when cancelTask reports success, and the task field is cleared at that
                // point.
                if (progressBar.getProgress() >= 97) {
                    if (ExecutorUtils.cancelTask(activity.progressTask)) {
                        ((ImageView) activity.findView(R.id.im_arc)).clearAnimation();
                        activity.progressTask = null;
                        callback.onScanFinished();
                    }
                }
            }
        });
    }
}
