package app.ui.listener;

import keep.boost.phone.optimize.clean.mobile.memory.app.main.MainActivity;

/**
 * Deferred runnable that passes the activity and value to x0 when run.
 */
public class MainInterstitialShowTask implements Runnable{
    public final MainActivity activity;
    public final int value;

    public MainInterstitialShowTask(MainActivity activity, int value) {
        this.activity = activity;
        this.value = value;
    }

    @Override
    public void run() {
        e.h.b.c_2.x0(activity, value, activity);
    }
}
