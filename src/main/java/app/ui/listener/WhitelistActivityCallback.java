/*
 * Whitelist adapter callback that only holds the activity. It overrides nothing, so it adds no
 * behaviour of its own to the callback interface.
 */
package app.ui.listener;

import keep.boost.phone.optimize.clean.mobile.memory.app.main.WhitelistActivity;
import keep.boost.phone.optimize.clean.mobile.memory.app.adapter.WhitelistAdapter;

public class WhitelistActivityCallback implements WhitelistAdapter.WhitelistCallback {
    public final WhitelistActivity activity;

    public WhitelistActivityCallback(WhitelistActivity activity) {
        this.activity = activity;
    }
}
