/*
 * Dismisses the soft keyboard on the safety-question screen whenever the view this listener is
 * attached to is clicked; the click does nothing else.
 */
package app.ui.listener;

import android.view.View;

import app.ads.stats.AppUtils;
import keep.boost.phone.optimize.clean.mobile.memory.app.main.AppLockSafeQueActivity;

public class AppLockSafeQueClickListener implements View.OnClickListener {
    private final AppLockSafeQueActivity activity;

    public AppLockSafeQueClickListener(AppLockSafeQueActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppUtils.hideKeyboard(activity);
    }
}
