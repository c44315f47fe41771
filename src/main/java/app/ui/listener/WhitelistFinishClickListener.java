/*
 * Finishes the WhitelistAddActivity it holds when its view is clicked.
 */
package app.ui.listener;

import android.view.View;

import keep.boost.phone.optimize.clean.mobile.memory.app.main.WhitelistAddActivity;

public final class WhitelistFinishClickListener implements View.OnClickListener {
    public final WhitelistAddActivity activity;

    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }

    public WhitelistFinishClickListener(WhitelistAddActivity activity) {
        this.activity = activity;
    }
}
