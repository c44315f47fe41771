/*
 * Opens the set-password screen as a new task from the lock screen, then clicks the background
 * view in code.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import app.ads.stats.AppUtils;
import keep.boost.phone.optimize.clean.mobile.memory.app.R;
import keep.boost.phone.optimize.clean.mobile.memory.app.main.AppLockActivity;
import keep.boost.phone.optimize.clean.mobile.memory.app.main.AppLockSetPwdActivity;

public class AppLockSetPwdClickListener implements View.OnClickListener {
    private final AppLockActivity activity;

    public AppLockSetPwdClickListener(AppLockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = AppUtils.createNewTaskIntent(activity, AppLockSetPwdActivity.class);
        activity.startActivity(intent);
        // performClick runs whatever click listener view_bg has right after the new screen is
        // requested, as if the user had tapped the background.
        activity.findViewById(R.id.view_bg).performClick();
    }
}
