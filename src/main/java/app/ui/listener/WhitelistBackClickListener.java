/*
 * Closes the whitelist screen on tap by finishing the activity directly, with no save step in
 * between.
 */
package app.ui.listener;

import android.view.View;

import keep.boost.phone.optimize.clean.mobile.memory.app.main.WhitelistActivity;

public final class WhitelistBackClickListener implements View.OnClickListener {
    public final WhitelistActivity activity;

    public final void onClick(View view) {
        activity.finish();
    }

    public WhitelistBackClickListener(WhitelistActivity activity) {
        this.activity = activity;
    }
}
