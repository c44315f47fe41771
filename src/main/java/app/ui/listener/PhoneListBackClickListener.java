/*
 * Acts as the back button of the media list screen: a click finishes the held activity, and
 * nothing else is done.
 */
package app.ui.listener;

import android.view.View;

import keep.boost.phone.optimize.clean.mobile.memory.app.main.PhoneListActivity;

public final class PhoneListBackClickListener implements View.OnClickListener {
    private final PhoneListActivity activity;

    public PhoneListBackClickListener(PhoneListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        this.activity.finish();
    }
}
