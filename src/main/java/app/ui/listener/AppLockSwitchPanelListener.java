/*
 * Toggles the set-password screen between its two lock panel types and relabels the switch button
 * and the prompt text to match.
 */
package app.ui.listener;

import android.view.View;
import android.widget.TextView;

import keep.boost.phone.optimize.clean.mobile.memory.app.R;
import keep.boost.phone.optimize.clean.mobile.memory.app.main.AppLockSetPwdActivity;

public class AppLockSwitchPanelListener implements View.OnClickListener {
    private final AppLockSetPwdActivity activity;

    public AppLockSwitchPanelListener(AppLockSetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // togglePanelType returns the type now in effect; "pwd" picks the first string of each
        // pair below, and any other value picks the second.
        String type = activity.lockPanel.togglePanelType();
        ((TextView)activity.findView(R.id.btn_switch_panel)).setText(type.equals("pwd")? R.string.app_lock_pwd_pattern: R.string.app_lock_pwd_pin);
        ((TextView)activity.findView(R.id.tv_pwd_content)).setText(type.equals("pwd")? R.string.applock_pwd_new: R.string.applock_pattern_new);
    }
}
