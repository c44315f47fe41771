package app.ui.listener;

import keep.boost.phone.optimize.clean.mobile.memory.app.main.WhitelistAddActivity;
import keep.boost.phone.optimize.clean.mobile.memory.app.adapter.AppListAdapter;

/**
 * Listener for the app list adapter on the whitelist add screen. It only holds the activity and
 * overrides nothing.
 */
public class WhitelistAddCallback implements AppListAdapter.Listener {
    public final WhitelistAddActivity activity;

    public WhitelistAddCallback(WhitelistAddActivity activity) {
        this.activity = activity;
    }
}
