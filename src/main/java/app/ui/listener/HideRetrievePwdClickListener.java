/*
 * Closes the retrieve-password panel on AppLockLoginActivity. It undoes
 * ShowRetrievePwdClickListener by setting the panel to GONE.
 */
package app.ui.listener;

import android.view.View;

import keep.boost.phone.optimize.clean.mobile.memory.app.R;
import keep.boost.phone.optimize.clean.mobile.memory.app.main.AppLockLoginActivity;

public class HideRetrievePwdClickListener implements View.OnClickListener {
    public final AppLockLoginActivity activity;

    public HideRetrievePwdClickListener(AppLockLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The panel is hidden only if it is currently shown.
        if (this.activity.findViewById(R.id.layout_retrieve_pwd).getVisibility() == View.VISIBLE) {
            // GONE also removes the panel from layout, not just from view.
            this.activity.findViewById(R.id.layout_retrieve_pwd).setVisibility(View.GONE);
        }
    }
}
