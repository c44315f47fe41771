/*
 * Builds the list of apps to show during a battery save. It takes scanned app entries that are not
 * ignored and tops up with installed packages when fewer than five remain. It caps the list at
 * ten. The result is then posted as a copy into the activity's items, and other tasks read that
 * list for the count and the display.
 */
package app.ui.listener;

import android.content.pm.PackageInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

import app.executor.ExecutorUtils;
import app.monitor.DefaultHolder;
import app.monitor.InstalledPackages;
import app.util.AppScanner;
import app.util.LockConfig;
import data.StateInfo;
import keep.boost.phone.optimize.clean.mobile.memory.app.main.BatterySaveActivity;

public class BatterySaveScanTask implements Runnable {
    public final BatterySaveActivity activity;

    public BatterySaveScanTask(BatterySaveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        DefaultHolder.getInstance();
        // This set is used for lookups and is also grown during the scan, so it ends up holding
        // both ignored packages and packages already chosen.
        HashSet<String> lockInfo = LockConfig.getIgnoredPackages();
        List<StateInfo> psList = new ArrayList<>();
        final ArrayList<StateInfo> filtered = new ArrayList<StateInfo>();
        psList.addAll(AppScanner.scanApps(true));
        for (int i = 0; i < psList.size(); i++) {
            StateInfo info = psList.get(i);
            // Entries whose package is in the ignored set are left out.
            if (lockInfo.contains(info.packageName)) {
                continue;
            }
            filtered.add(info);
            // A running app is not added a second time by the top-up below.
            lockInfo.add(info.packageName);
        }
        // Too few candidates: top up with installed packages
        if (filtered.size() < 5) {
            InstalledPackages installedPackages = InstalledPackages.getInstance();
            List<String> apps = new ArrayList<>();
            try {
                // If loading the installed packages fails, the error is swallowed and the top-up
                // has nothing to add.
                for (PackageInfo packageInfo : installedPackages.loadInstalledPackages()) {
                    apps.add(packageInfo.packageName);
                }
            } catch (Throwable ignored) {
            }
            for (int i = 0; i < apps.size(); i++) {
                String appName = apps.get(i);
                if (!lockInfo.contains(appName)) {
                    StateInfo info = new StateInfo();
                    info.packageName = appName;
                    filtered.add(info);
                    // The check follows each add, so the top-up stops once the list holds six
                    // entries. For example, with 2 scanned apps, four installed packages are
                    // added.
                    if (filtered.size() > 5) {
                        break;
                    }
                }
            }
        }
        // Lists of 11 or more are cut to the first ten entries.
        if (filtered.size() > 10) {
            List<StateInfo> head = new ArrayList<>(filtered.subList(0, 10));
            filtered.clear();
            filtered.addAll(head);
        }
        // A clone of the list is posted to the activity's items, so later changes to filtered
        // cannot reach the activity.
        ExecutorUtils.post(new Runnable() {
            @Override
            public void run() {
                activity.items.addAll((Collection<StateInfo>) filtered.clone());
            }
        });
    }
}
