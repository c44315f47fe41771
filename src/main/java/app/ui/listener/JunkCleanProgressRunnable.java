/*
 * Copies the activity's fakeProgress value into the clean progress bar. The task reference is used
 * only to reach the activity.
 */
package app.ui.listener;

import keep.boost.phone.optimize.clean.mobile.memory.app.main.JunkCleanActivity;

public final class JunkCleanProgressRunnable implements Runnable {
    public final JunkCleanActivity.CleanProgressTask task;

    public final void run() {
        // fakeProgress is read when the runnable executes, not when it is built, so the bar shows
        // the value current at that moment.
        task.activity.progressClean.setProgress(task.activity.fakeProgress);
    }

    public JunkCleanProgressRunnable(JunkCleanActivity.CleanProgressTask task) {
        this.task = task;
    }
}
