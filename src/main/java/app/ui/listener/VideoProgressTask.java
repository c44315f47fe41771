/*
 * Repeating tick for the video scan progress. Each run raises the percentage by one and shows it
 * on the bar. Once the percentage reaches 100, the tick pins the bar at 100, cancels the
 * activity's progress task and opens the result.
 */
package app.ui.listener;

import keep.boost.phone.optimize.clean.mobile.memory.app.main.PhoneVideoActivity;

import app.executor.ExecutorUtils;

public final class VideoProgressTask implements Runnable {
    public final PhoneVideoActivity.ProgressRunnable videoTask;

    public VideoProgressTask(PhoneVideoActivity.ProgressRunnable videoTask) {
        this.videoTask = videoTask;
    }

    @Override
    public final void run() {
        PhoneVideoActivity.ProgressRunnable task = videoTask;
        PhoneVideoActivity activity = task.activity;
        // The percentage is increased before it is shown. For example, a run at 99 shows 100, and
        // the following run takes the else branch and opens the result.
        if (activity.scanPercent < 100) {
            activity.scanProgress.setProgress(++activity.scanPercent);
        } else {
            activity.scanProgress.setProgress(100);
            ExecutorUtils.cancelTask(task.activity.progressTask);
            PhoneVideoActivity.openResult(task.activity);
        }
    }
}
