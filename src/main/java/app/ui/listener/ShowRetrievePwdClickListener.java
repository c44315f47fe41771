/*
 * Opens the retrieve-password panel on AppLockLoginActivity. HideRetrievePwdClickListener and
 * AppLockForgotPwdClickListener set the same view back to GONE.
 */
package app.ui.listener;

import android.view.View;

import keep.boost.phone.optimize.clean.mobile.memory.app.R;
import keep.boost.phone.optimize.clean.mobile.memory.app.main.AppLockLoginActivity;

/**
 * Click handler that shows the retrieve-password panel.
 */
public class ShowRetrievePwdClickListener implements View.OnClickListener {
    public final AppLockLoginActivity activity;

    public ShowRetrievePwdClickListener(AppLockLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Set unconditionally, so a click while the panel is already shown changes nothing.
        this.activity.findViewById(R.id.layout_retrieve_pwd).setVisibility(View.VISIBLE);
    }
}
