/*
 * Hides the lock screen's menu layout and its background view together on click, the reverse of
 * the show listener; the activity is held only to look those views up.
 */
package app.ui.listener;

import android.view.View;

import keep.boost.phone.optimize.clean.mobile.memory.app.R;
import keep.boost.phone.optimize.clean.mobile.memory.app.main.AppLockActivity;

public class AppLockMenuHideListener implements View.OnClickListener{
    private final AppLockActivity activity;

    public AppLockMenuHideListener(AppLockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.findViewById(R.id.layout_menu).setVisibility(View.GONE);
        activity.findViewById(R.id.view_bg).setVisibility(View.GONE);
    }
}
