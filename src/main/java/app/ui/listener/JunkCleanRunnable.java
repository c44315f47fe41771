/*
 * Runnable that tells JunkCleanActivity a stage has ended, passing its junkCount as read at run
 * time.
 */
package app.ui.listener;

import keep.boost.phone.optimize.clean.mobile.memory.app.main.JunkCleanActivity;

public final class JunkCleanRunnable implements Runnable {
    public final JunkCleanActivity activity;

    @Override
    public final void run() {
        JunkCleanActivity junkCleanActivity = this.activity;
        // Reads the count at run time, so any updates before execution are included.
        junkCleanActivity.onStageEnd(junkCleanActivity.junkCount);
    }

    public JunkCleanRunnable(JunkCleanActivity activity) {
        this.activity = activity;
    }
}
