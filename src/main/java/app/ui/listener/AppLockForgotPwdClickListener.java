/*
 * Runs when the user taps "forgot password" on the app lock login screen. It starts the
 * safe-question screen through the application-wide context with question type 1.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import app.ads.stats.AppUtils;
import keep.boost.phone.optimize.clean.mobile.memory.app.R;
import keep.boost.phone.optimize.clean.mobile.memory.app.base.ApplicationBase;
import keep.boost.phone.optimize.clean.mobile.memory.app.main.AppLockLoginActivity;
import keep.boost.phone.optimize.clean.mobile.memory.app.main.AppLockSafeQueActivity;

/**
 * Click handler for "forgot password". It closes the retrieve panel if shown, then opens the
 * safe-question screen.
 */
public class AppLockForgotPwdClickListener implements View.OnClickListener {
    /**
     * The login activity whose layout_retrieve_pwd view is checked and hidden before the launch.
     */
    public final AppLockLoginActivity activity;

    @Override
    public void onClick(View v) {
        // A panel that is INVISIBLE rather than VISIBLE is left unchanged.
        if (this.activity.findViewById(R.id.layout_retrieve_pwd).getVisibility() == View.VISIBLE) {
            this.activity.findViewById(R.id.layout_retrieve_pwd).setVisibility(View.GONE);
        }
        // The launch uses ApplicationBase.instance, not the login activity, so the screen is
        // started from a non-activity context through a new-task intent.
        Intent intent = AppUtils.createNewTaskIntent(ApplicationBase.instance, AppLockSafeQueActivity.class);
        // The type is set to 1 here, while SafeQuestionClickListener opens the same screen without
        // this extra.
        intent.putExtra("INTENT_APP_LOCK_SAFE_QUESTION_TYPE", 1);
        ApplicationBase.instance.startActivity(intent);
    }

    public AppLockForgotPwdClickListener(AppLockLoginActivity activity) {
        this.activity = activity;
    }
}
