/*
 * Close button for SettingActivity that just finishes it, returning to the screen below without
 * opening anything new.
 */
package app.ui.listener;

import android.view.View;

import keep.boost.phone.optimize.clean.mobile.memory.app.main.SettingActivity;

public final class SettingCloseOnClick implements View.OnClickListener {
    public final SettingActivity activity;

    public SettingCloseOnClick(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
