/*
 * Sorts the launchable apps into "important" and "other" packages and reads the locked set, then
 * hands the result to a second runnable given to ExecutorUtils.post. That posted task replaces
 * AppLockActivity's three lists, refreshes both adapters and recomputes the two all-locked flags.
 * AppLockSelectAllClickListener and AppLockToggleAllClickListener later toggle those flags.
 */
package app.ui.listener;

import java.util.ArrayList;

import app.ads.stats.AppUtils;
import app.executor.ExecutorUtils;
import app.lock.monitor.InstalledAppsManager;
import app.util.LockConfig;
import keep.boost.phone.optimize.clean.mobile.memory.app.main.AppLockActivity;

public class AppLockLoadRunnable implements Runnable {
    public final AppLockActivity activity;

    public AppLockLoadRunnable(AppLockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // All three lists are built locally, and the activity's own lists are touched only inside
        // the posted task.
        final ArrayList<String> important = new ArrayList<>();
        final ArrayList<String> others = new ArrayList<>();
        final ArrayList<String> locked = new ArrayList<>();
        // Locked packages are copied as they are, so they may include packages that are not in the
        // launchable list.
        locked.addAll(AppUtils.getLockedPackageNames());
        // The loop works on a copy of the manager's collection, so changes to that collection
        // during the loop do not affect it. Membership in LockConfig.packageNames makes a package
        // important; every other package goes to others.
        for (String packageName : new ArrayList<>(InstalledAppsManager.getInstance().getLaunchablePackages())) {
            if (LockConfig.packageNames.contains(packageName)) {
                important.add(packageName);
                continue;
            }
            others.add(packageName);
        }
        // The lists are cleared before they are refilled, so repeated loads replace the contents
        // rather than adding to them.
        ExecutorUtils.post(new Runnable() {
            @Override
            public void run() {
                // A finishing activity is left untouched.
                if (activity.isFinishing()) {
                    return;
                }
                activity.selectedPackages.clear();
                activity.otherPackages.clear();
                activity.importantPackages.clear();
                activity.selectedPackages.addAll(locked);
                activity.importantPackages.addAll(important);
                activity.otherPackages.addAll(others);
                activity.importantAdapter.notifyDataSetChanged();
                activity.otherAdapter.notifyDataSetChanged();
                // Starts true and drops to false at the first other package that is not locked.
                // With others [a, b] and locked [a], b fails and the flag is false. An empty
                // others list leaves it true.
                activity.isAllOtherLocked = true;
                for (String packageName : others) {
                    if (!activity.selectedPackages.contains(packageName)) {
                        activity.isAllOtherLocked = false;
                        break;
                    }
                }
                // The same check for important packages; an empty important list also yields true.
                activity.isAllImportantLocked = true;
                for (String packageName : important) {
                    if (!activity.selectedPackages.contains(packageName)) {
                        activity.isAllImportantLocked = false;
                        break;
                    }
                }
            }
        });
    }
}
