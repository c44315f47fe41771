/*
 * Advances the junk scan progress bar on each run. Once scanProgress goes past 100, it switches
 * the screen to its ready-to-clean state and cancels the activity's progressTicker task.
 */
package app.ui.listener;

import android.view.View;

import keep.boost.phone.optimize.clean.mobile.memory.app.R;
import keep.boost.phone.optimize.clean.mobile.memory.app.main.JunkCleanActivity;
import app.executor.ExecutorUtils;
import app.ads.util.AdUtils;

public final class JunkCleanProgressUpdater implements Runnable {
    public final JunkCleanActivity.ScanProgressTask task;

    public final void run() {
        // update progress or finish
        if (task.activity.scanProgress <= 100) {

            task.activity.progressClean.setProgress(task.activity.scanProgress);

        } else {
            // end
            task.activity.progressClean.setProgress(100);
            // The finish branch hides the scan button and enables the clean button. It restyles
            // the bar and the button with the clean drawables, the clean label and the junk clean
            // path text.
            task.activity.findViewById(R.id.bt_scan_pro).setVisibility(View.GONE);
            task.activity.cleanButton.setEnabled(true);
            task.activity.progressClean.setProgressDrawable(AdUtils.getDrawable(R.drawable.hor_clean_progress_bg));
            task.activity.cleanButton.setBackground(AdUtils.getDrawable(R.drawable.blue_bot4dp));
            task.activity.cleanButton.setText(AdUtils.getString(R.string.clean));

            task.activity.cleanPathText.setText(AdUtils.getString(R.string.junk_clean));

            // The ticker is cancelled only after the finished state has been applied, so the last
            // run leaves the screen fully switched.
            ExecutorUtils.cancelTask(task.activity.progressTicker);
        }
    }

    public JunkCleanProgressUpdater(JunkCleanActivity.ScanProgressTask task) {
        this.task = task;
    }
}
