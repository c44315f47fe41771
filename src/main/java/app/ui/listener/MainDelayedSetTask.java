package app.ui.listener;

import keep.boost.phone.optimize.clean.mobile.memory.app.main.MainActivity;

/**
 * Deferred runnable that passes the activity and value to x0 when run.
 */
public class MainDelayedSetTask implements Runnable{
    public final MainActivity activity;
    public final int value;

    public MainDelayedSetTask(MainActivity activity, int value) {
        this.activity = activity;
        this.value = value;
    }

    @Override
    public void run() {
        app.ads.listener.AdController.getInstance().show(activity, value, activity);
    }
}
