/*
 * Click listener that closes the policy screen by finishing its activity and returning to the
 * previous screen.
 */
package app.ui.listener;

import android.view.View;

import keep.boost.phone.optimize.clean.mobile.memory.app.main.PolicyActivity;

public final class PolicyCloseListener implements View.OnClickListener {
    public final PolicyActivity activity;

    public PolicyCloseListener(PolicyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
