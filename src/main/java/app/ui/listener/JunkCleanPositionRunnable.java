/*
 * Runnable that reports a junk count update for a fixed position to JunkCleanActivity.
 */
package app.ui.listener;

import keep.boost.phone.optimize.clean.mobile.memory.app.main.JunkCleanActivity;

public class JunkCleanPositionRunnable implements Runnable {
    public final JunkCleanActivity activity;
    public final int position;

    @Override
    public void run() {
        JunkCleanActivity junkCleanActivity = this.activity;
        // junkCount is read when run() executes, not when the runnable is built, so it carries the
        // latest value.
        junkCleanActivity.onCountUpdated(junkCleanActivity.junkCount, this.position);
    }

    public JunkCleanPositionRunnable(JunkCleanActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }
}
