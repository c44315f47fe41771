/*
 * Finishes the PermissionGuideActivity it holds when its view is clicked, closing the guide
 * screen.
 */
package app.ui.listener;

import android.view.View;

import keep.boost.phone.optimize.clean.mobile.memory.app.main.PermissionGuideActivity;

public final class PermissionGuideFinishClickListener implements View.OnClickListener {
    public final PermissionGuideActivity activity;

    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }

    public PermissionGuideFinishClickListener(PermissionGuideActivity activity) {
        this.activity = activity;
    }
}
