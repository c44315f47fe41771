/*
 * Begins the deep boost run by passing the first selected app to the activity's boostApp.
 */
package app.ui.listener;

import keep.boost.phone.optimize.clean.mobile.memory.app.main.DeepBoostActivity;

public final class DeepBoostStartTask implements Runnable {
    public final DeepBoostActivity activity;

    /**
     * selectedApps must hold at least one app when this runs, or get(0) throws
     * IndexOutOfBoundsException.
     */
    public final void run() {
        // process first app
        this.activity.boostApp(this.activity.selectedApps.get(0));
    }

    public DeepBoostStartTask(DeepBoostActivity activity) {
        this.activity = activity;
    }
}
