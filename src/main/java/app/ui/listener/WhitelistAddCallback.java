package app.ui.listener;

import keep.boost.phone.optimize.clean.mobile.memory.app.main.WhitelistAddActivity;
import app.adapter.AppSelectAdapter;

public class WhitelistAddCallback implements AppSelectAdapter.Listener {
    public final WhitelistAddActivity activity;

    public WhitelistAddCallback(WhitelistAddActivity activity) {
        this.activity = activity;
    }
}
