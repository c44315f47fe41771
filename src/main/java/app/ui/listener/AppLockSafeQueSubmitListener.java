/*
 * Handles submitting a safety-question answer. An empty answer fails at once. When the activity's
 * questionType is not 1, the answer and the chosen question index are stored as the new safety
 * question. When it is 1, both are compared with the stored pair, and a match saves the lock
 * setting with the current lock type and an empty string. Both success paths relaunch the lock
 * page and call finishAndOpenMain(true).
 */
package app.ui.listener;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import app.ads.stats.AppUtils;
import app.ads.util.AdUtils;
import app.monitor.InnerCommonDataStore;
import keep.boost.phone.optimize.clean.mobile.memory.app.R;
import keep.boost.phone.optimize.clean.mobile.memory.app.main.AppLockSafeQueActivity;

public class AppLockSafeQueSubmitListener implements View.OnClickListener {
    private final AppLockSafeQueActivity activity;

    public AppLockSafeQueSubmitListener(AppLockSafeQueActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppUtils.hideKeyboard(activity);
        String answer = ((EditText) activity.findView(R.id.ed_que)).getText().toString();
        int errorTip;
        // The do/while(false) lets each failed check break out with errorTip set, so the one toast
        // after the loop reports whichever check failed.
        do {
            if (TextUtils.isEmpty(answer)) {
                errorTip = R.string.applock_answer_empty;
                break;
            }

            // 来自设置安全问题
            if (activity.questionType != 1) {
                InnerCommonDataStore.getInstance().prefs.edit().putString("APP_LOCK_ANSWER", answer).commit();
                InnerCommonDataStore.getInstance().prefs.edit().putInt("APP_LOCK_QUE_INDEX", activity.selectedIndex).commit();
                AppUtils.launchAppLockPage(activity);
                activity.finishAndOpenMain(true);
                return;
            }

            int setQueIndex = InnerCommonDataStore.getInstance().prefs.getInt("APP_LOCK_QUE_INDEX", 0);
            String setAnswer = InnerCommonDataStore.getInstance().prefs.getString("APP_LOCK_ANSWER", "");
            // Empty answers never get this far, so the empty default for an unset answer cannot
            // match.
            if (activity.selectedIndex == setQueIndex && answer.equals(setAnswer)) {
                AppUtils.saveLockSetting(AppUtils.getLockType(), "");
                AppUtils.launchAppLockPage(activity);
                activity.finishAndOpenMain(true);
                return;
            }
            errorTip = R.string.applock_answer_wrong;
        } while (false);

        AppUtils.showOverlayToast(AdUtils.getString(errorTip));
    }
}
