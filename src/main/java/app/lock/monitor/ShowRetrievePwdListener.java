/*
 * Attached by LockCoverView to the iv_more view; each click makes the retrieve-password panel
 * visible whatever its state, and the cover's other handlers fold it again.
 */
package app.lock.monitor;

import android.view.View;

import keep.boost.phone.optimize.clean.mobile.memory.app.R;

public class ShowRetrievePwdListener implements View.OnClickListener {
    public final LockCoverView owner;

    public ShowRetrievePwdListener(LockCoverView lockCoverView) {
        this.owner = lockCoverView;
    }

    @Override
    public void onClick(View view) {
        this.owner.findView(R.id.layout_retrieve_pwd).setVisibility(View.VISIBLE);
    }
}
