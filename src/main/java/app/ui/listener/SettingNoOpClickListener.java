/*
 * Shared click listener with no visible effect: it only reads SettingActivity.INITIAL_VALUE into a
 * local variable. It holds no state, so one instance serves every use.
 */
package app.ui.listener;

import android.view.View;

import keep.boost.phone.optimize.clean.mobile.memory.app.main.SettingActivity;

public final class SettingNoOpClickListener implements View.OnClickListener {
    public static final SettingNoOpClickListener INSTANCE = new SettingNoOpClickListener();

    public final void onClick(View view) {
        int state = SettingActivity.INITIAL_VALUE;
    }
}
