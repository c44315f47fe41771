/*
 * Reveals the lock screen's password-retrieval layout on click; it only sets that view to visible
 * and changes no other view.
 */
package app.ui.listener;

import android.view.View;

import keep.boost.phone.optimize.clean.mobile.memory.app.R;
import keep.boost.phone.optimize.clean.mobile.memory.app.main.AppLockActivity;

public class AppLockRetrievePwdClickListener implements View.OnClickListener {
    private final AppLockActivity activity;

    public AppLockRetrievePwdClickListener(AppLockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.findViewById(R.id.layout_retrieve_pwd).setVisibility(View.VISIBLE);
    }
}
