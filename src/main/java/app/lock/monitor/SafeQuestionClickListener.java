/*
 * Click handler for the retrieve-password panel: it folds the panel if open, then opens
 * AppLockSafeQueActivity from the application context, passing the safety-question type extra.
 */
package app.lock.monitor;

import android.content.Intent;
import android.view.View;

import app.ads.stats.AppUtils;
import keep.boost.phone.optimize.clean.mobile.memory.app.R;
import keep.boost.phone.optimize.clean.mobile.memory.app.base.ApplicationBase;
import keep.boost.phone.optimize.clean.mobile.memory.app.main.AppLockSafeQueActivity;

public class SafeQuestionClickListener implements View.OnClickListener {
    public final LockCoverView owner;

    @Override
    public void onClick(View view) {
        if (this.owner.findView(R.id.layout_retrieve_pwd).getVisibility() == View.VISIBLE) {
            this.owner.findView(R.id.layout_retrieve_pwd).setVisibility(View.GONE);
        }
        // A new-task intent is needed because the start comes from the application context rather
        // than from an activity.
        Intent createNewTaskIntent = AppUtils.createNewTaskIntent(ApplicationBase.instance, AppLockSafeQueActivity.class);
        createNewTaskIntent.putExtra("INTENT_APP_LOCK_SAFE_QUESTION_TYPE", 1);
        ApplicationBase.instance.startActivity(createNewTaskIntent);
    }

    public SafeQuestionClickListener(LockCoverView lockCoverView) {
        this.owner = lockCoverView;
    }
}
