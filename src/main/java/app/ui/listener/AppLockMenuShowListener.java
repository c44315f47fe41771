/*
 * Makes the lock screen's menu layout and its background view visible together on click, so the
 * pair stays in step with the hide listener, which removes both.
 */
package app.ui.listener;

import android.view.View;

import keep.boost.phone.optimize.clean.mobile.memory.app.R;
import keep.boost.phone.optimize.clean.mobile.memory.app.main.AppLockActivity;

public class AppLockMenuShowListener implements View.OnClickListener {
    private final AppLockActivity activity;

    public AppLockMenuShowListener(AppLockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.findViewById(R.id.layout_menu).setVisibility(View.VISIBLE);
        activity.findViewById(R.id.view_bg).setVisibility(View.VISIBLE);
    }
}
