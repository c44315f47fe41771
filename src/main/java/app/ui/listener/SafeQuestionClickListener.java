/*
 * Opens the safe-question screen from AppLockActivity, then taps its view_bg view.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import app.ads.stats.AppUtils;
import keep.boost.phone.optimize.clean.mobile.memory.app.R;
import keep.boost.phone.optimize.clean.mobile.memory.app.main.AppLockActivity;
import keep.boost.phone.optimize.clean.mobile.memory.app.main.AppLockSafeQueActivity;

public class SafeQuestionClickListener implements View.OnClickListener {
    public final AppLockActivity activity;

    public SafeQuestionClickListener(AppLockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Unlike the forgot-password path, no INTENT_APP_LOCK_SAFE_QUESTION_TYPE extra is added.
        Intent intent = AppUtils.createNewTaskIntent(this.activity, AppLockSafeQueActivity.class);
        this.activity.startActivity(intent);
        // performClick runs whatever handler view_bg has, right after the launch is requested.
        this.activity.findViewById(R.id.view_bg).performClick();
    }
}
