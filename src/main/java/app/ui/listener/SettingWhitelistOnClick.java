/*
 * Opens WhitelistActivity from settings with a plain explicit intent. SettingActivity stays on the
 * back stack, so pressing back returns to settings. requireNonNull throws a NullPointerException
 * up front if there is no activity.
 */
package app.ui.listener;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.util.Objects;

import keep.boost.phone.optimize.clean.mobile.memory.app.main.SettingActivity;
import keep.boost.phone.optimize.clean.mobile.memory.app.main.WhitelistActivity;

public final class SettingWhitelistOnClick implements View.OnClickListener {
    public final SettingActivity activity;

    public SettingWhitelistOnClick(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Activity activity = this.activity;
        Objects.requireNonNull(activity);
        activity.startActivity(new Intent(activity, WhitelistActivity.class));
    }
}
