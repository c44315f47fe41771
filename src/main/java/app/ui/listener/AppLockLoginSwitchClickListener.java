/*
 * Handles the control that switches the login lock panel between its two input types. It first
 * hides the retrieve-password layout if that layout is showing. It then asks the lock panel to
 * toggle and relabels the switch button and the prompt text from the type the panel returns.
 */
package app.ui.listener;

import android.view.View;
import android.widget.TextView;

import keep.boost.phone.optimize.clean.mobile.memory.app.R;
import keep.boost.phone.optimize.clean.mobile.memory.app.main.AppLockLoginActivity;

public class AppLockLoginSwitchClickListener implements View.OnClickListener {
    public final AppLockLoginActivity activity;

    @Override
    public void onClick(View view) {
        // hide reset pwd
        if (activity.findViewById(R.id.layout_retrieve_pwd).getVisibility() == View.VISIBLE) {
            activity.findViewById(R.id.layout_retrieve_pwd).setVisibility(View.GONE);
        }
        // update the labels for the current password type
        String method = this.activity.lockPanel.togglePanelType();
        ((TextView) this.activity.findView(R.id.btn_switch_panel)).setText(
                method.equals("pwd") ? R.string.app_lock_pwd_pattern : R.string.app_lock_pwd_pin
        );
        ((TextView) this.activity.findView(R.id.tv_pwd_content)).setText(
                method.equals("pwd") ? R.string.unlock_pincode : R.string.unlock_pattern
        );
    }

    public AppLockLoginSwitchClickListener(AppLockLoginActivity appLockLoginActivity) {
        this.activity = appLockLoginActivity;
    }
}
