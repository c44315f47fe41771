/*
 * Opens the screen for adding apps to the whitelist when the add control is tapped.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import keep.boost.phone.optimize.clean.mobile.memory.app.main.WhitelistActivity;
import keep.boost.phone.optimize.clean.mobile.memory.app.main.WhitelistAddActivity;

public class WhitelistAddClickListener implements View.OnClickListener {
    public final WhitelistActivity activity;

    @Override
    public void onClick(View view) {
        // go to WhitelistAddActivity
        final Intent intent = new Intent(this.activity, WhitelistAddActivity.class);
        // The new screen is launched from the whitelist activity, which is not finished, so by
        // default going back returns to the whitelist.
        this.activity.startActivity(intent);
    }

    public WhitelistAddClickListener(WhitelistActivity activity) {
        this.activity = activity;
    }
}
