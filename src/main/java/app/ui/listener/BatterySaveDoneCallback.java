/*
 * Completes a battery-save pass. It records when the pass ended, opens the result screen with the
 * number of apps handled, posts an ActionEvent and leaves for the main screen. It runs only while
 * the activity is still alive.
 */
package app.ui.listener;

import app.monitor.InnerCommonDataStore;
import app.ads.PrefsStore;
import keep.boost.phone.optimize.clean.mobile.memory.app.result.CleanResult;
import app.ui.callback.ScanFinishedListener;
import event.ActionEvent;
import app.ads.util.AdUtils;
import org.greenrobot.eventbus.EventBus;
import keep.boost.phone.optimize.clean.mobile.memory.app.R;
import keep.boost.phone.optimize.clean.mobile.memory.app.main.BatterySaveActivity;
import keep.boost.phone.optimize.clean.mobile.memory.app.main.ResultActivity;

public class BatterySaveDoneCallback implements ScanFinishedListener {
    public final BatterySaveActivity activity;

    public BatterySaveDoneCallback(BatterySaveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScanFinished() {
        // Skipping a finishing activity stops a late callback from starting the result screen
        // after the user has left.
        if (!activity.isFinishing()) {
            PrefsStore store = InnerCommonDataStore.getInstance();
            long currentTimeMillis = System.currentTimeMillis();
            // commit writes synchronously, so the timestamp is stored before the result screen
            // opens.
            store.prefs.edit().putLong("LAST_BATTERY_TIME", currentTimeMillis).commit();
            ResultActivity.start(activity, new CleanResult(AdUtils.getString(R.string.battery_save),
                    AdUtils.getString(R.string.battery_save_end), "n_battery", "full_battery", String.valueOf(activity.items.size())));
            EventBus.getDefault().post(new ActionEvent());
            activity.finishAndOpenMain(true);
        }
    }
}
