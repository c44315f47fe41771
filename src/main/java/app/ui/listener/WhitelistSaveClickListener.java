package app.ui.listener;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import keep.boost.phone.optimize.clean.mobile.memory.app.db.gen.WhiteListModelDao;
import keep.boost.phone.optimize.clean.mobile.memory.app.main.WhitelistActivity;
import app.ads.stats.AppUtils;
import app.data.event.WhitelistUpdateEvent;
import app.model.WhiteListEntry;
import app.monitor.WhiteListManager;
import k.a.a.c_2;
import app.db.query.f_2;

/**
 * Saves the whitelist: keeps the stored entries whose package is whitelisted, reloads the manager,
 * then sends an update event.
 */
public class WhitelistSaveClickListener implements View.OnClickListener {
    public final WhitelistActivity activity;

    @Override
    public void onClick(View view) {
        // update data cache
        this.activity.whitelist = WhiteListManager.getInstance().whiteListPackages;
        // The activity now holds the manager's list, so this list is the one the check below uses.
        List<String> whitelist = this.activity.whitelist;

        // collect the stored entries whose package is in the whitelist
        ArrayList<WhiteListEntry> list = new ArrayList<>();
        WhiteListModelDao dao = AppUtils.getWhiteListDao(false);
        for (WhiteListEntry entry : (ArrayList<WhiteListEntry>) (ArrayList) new f_2<>(dao).a().a()) {
            if (whitelist.contains(entry.packageName)) {
                list.add(entry);
            }
        }

        // update db & local cache
        try {
            // d is skipped when nothing matched, but reload below still runs.
            if (!list.isEmpty()) {
                AppUtils.getWhiteListDao(true).d(list);
            }
            // If d throws, reload is skipped. The event below is sent either way.
            WhiteListManager.getInstance().reload();
        } catch (Exception ignored) {
        }

        // notify the whitelist change
        c_2.b().g(new WhitelistUpdateEvent());
    }

    public WhitelistSaveClickListener(WhitelistActivity activity) {
        this.activity = activity;
    }
}
