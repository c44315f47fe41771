package app.ui.listener;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import keep.boost.phone.optimize.clean.mobile.memory.app.db.gen.WhiteListModelDao;
import keep.boost.phone.optimize.clean.mobile.memory.app.main.WhitelistActivity;
import app.ads.stats.AppUtils;
import keep.boost.phone.optimize.clean.mobile.memory.app.event.bus.WhitelistChangedEvent;
import app.model.WhiteListEntry;
import app.monitor.WhiteListManager;
import org.greenrobot.eventbus.EventBus;
import app.db.query.QueryBuilder;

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
        for (WhiteListEntry entry : (ArrayList<WhiteListEntry>) (ArrayList) new QueryBuilder<>(dao).build().list()) {
            if (whitelist.contains(entry.packageName)) {
                list.add(entry);
            }
        }

        // update db & local cache
        try {
            // deleteInTx is skipped when nothing matched, but the reload below still runs.
            if (!list.isEmpty()) {
                AppUtils.getWhiteListDao(true).deleteInTx(list);
            }
            // If deleteInTx throws, the reload is skipped. The event below is sent either way.
            WhiteListManager.getInstance().loadFromDatabase();
        } catch (Exception ignored) {
        }

        // notify the whitelist change
        EventBus.getDefault().post(new WhitelistChangedEvent());
    }

    public WhitelistSaveClickListener(WhitelistActivity activity) {
        this.activity = activity;
    }
}
