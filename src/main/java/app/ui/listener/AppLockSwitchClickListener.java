/*
 * Flips the global app lock switch. It writes the new APP_LOCK_ENABLE value, stops or starts the
 * foreground monitor to match, and swaps the switch icon.
 */
package app.ui.listener;

import android.view.View;
import android.widget.ImageView;

import app.ads.stats.AppUtils;
import app.lock.monitor.ForegroundAppMonitor;
import app.monitor.InnerCommonDataStore;
import keep.boost.phone.optimize.clean.mobile.memory.app.R;
import keep.boost.phone.optimize.clean.mobile.memory.app.main.AppLockActivity;

public class AppLockSwitchClickListener implements View.OnClickListener {
    public final AppLockActivity activity;

    @Override
    public void onClick(View v) {
        // lockEnable holds the state from before the click, so a true value leads to disabling and
        // to the ic_switchoff icon.
        boolean lockEnable = AppUtils.isAppLockEnabled();
        if (lockEnable) {
            // commit writes the preference synchronously before the monitor is stopped or started.
            InnerCommonDataStore.getInstance().prefs.edit().putBoolean("APP_LOCK_ENABLE", false).commit();
            ForegroundAppMonitor.getInstance().stopTimer();
        } else {
            InnerCommonDataStore.getInstance().prefs.edit().putBoolean("APP_LOCK_ENABLE", true).commit();
            ForegroundAppMonitor.getInstance().startIfLockEnabled();
        }
        ((ImageView) this.activity.findView(R.id.iv_lock_enable_switch)).setImageResource(lockEnable ? R.drawable.ic_switchoff : R.drawable.ic_switchon);
    }

    public AppLockSwitchClickListener(AppLockActivity activity) {
        this.activity = activity;
    }
}
