/*
 * Installed by LockCoverView as the click listener of the whole cover view. It reaches the panel
 * through the owner's findView, so the owner's view must already be inflated.
 */
package app.lock.monitor;

import android.view.View;

import keep.boost.phone.optimize.clean.mobile.memory.app.R;

/**
 * Collapses the retrieve-password panel only when visible.
 */
public class HideRetrievePwdListener implements View.OnClickListener {
    public final LockCoverView owner;

    public HideRetrievePwdListener(LockCoverView lockCoverView) {
        this.owner = lockCoverView;
    }

    @Override
    public void onClick(View view) {
        if (this.owner.findView(R.id.layout_retrieve_pwd).getVisibility() == View.VISIBLE) {
            this.owner.findView(R.id.layout_retrieve_pwd).setVisibility(View.GONE);
        }
    }
}
