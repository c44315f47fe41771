package app.ui.listener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;

import keep.boost.phone.optimize.clean.mobile.memory.app.main.DeepBoostActivity;
import data.StateInfo;
import app.executor.ExecutorUtils;
import app.monitor.DefaultHolder;
import app.util.AppScanner;
import app.util.LockConfig;

/**
 * Builds the deep boost list from every scanned app not whitelisted by package, then hands it to the
 * activity on the UI thread.
 */
public class DeepBoostScanRunnable implements Runnable {
    public final DeepBoostActivity activity;

    @Override
    public void run() {
        DefaultHolder.getInstance();
        HashSet<String> whiteList = LockConfig.getIgnoredPackages();

        ArrayList<StateInfo> allApps = new ArrayList<>();
        final ArrayList<StateInfo> pendingApps = new ArrayList<>();

        StateInfo app;
        allApps.addAll(AppScanner.scanApps(true));
        // select every app that is not whitelisted
        for (int i = 0; i < allApps.size(); i++) {
            app = allApps.get(i);
            // Whitelist entries are matched against the app package.
            if (!whiteList.contains(app.packageName)) {
                // Listed apps start selected, which matches them all being selected below.
                app.selected = true;
                pendingApps.add(app);
            }
        }
        // Activity lists and views are changed only inside this UI-thread runnable.
        ExecutorUtils.post(new Runnable() {
            public void run() {
                // An empty result shows the empty view, but the lists are still refreshed and
                // onScanFinished still runs.
                if (pendingApps.isEmpty()) {
                    int state = DeepBoostActivity.state;
                    DeepBoostScanRunnable.this.activity.showEmpty(true);
                }
                DeepBoostScanRunnable.this.activity.allApps.clear();
                DeepBoostScanRunnable.this.activity.allApps.addAll(pendingApps);
                // A shallow copy; both lists share the same StateInfo objects.
                DeepBoostScanRunnable.this.activity.pendingApps.addAll((Collection) pendingApps.clone());
                DeepBoostScanRunnable.this.activity.appAdapter.notifyDataSetChanged();

                DeepBoostScanRunnable.this.activity.selectedApps.clear();
                // Every listed app starts selected.
                DeepBoostScanRunnable.this.activity.selectedApps.addAll(DeepBoostScanRunnable.this.activity.allApps);
                DeepBoostScanRunnable.this.activity.onScanFinished(true);
            }
        });
    }

    public DeepBoostScanRunnable(DeepBoostActivity deepBoostActivity) {
        this.activity = deepBoostActivity;
    }
}
