/*
 * Toggles the lock on all "important" apps at once by flipping
 * AppLockActivity.isAllImportantLocked. It mirrors AppLockSelectAllClickListener, but works on
 * importantPackages and importantAdapter.
 */
package app.ui.listener;

import android.view.View;

import app.ads.stats.AppUtils;
import keep.boost.phone.optimize.clean.mobile.memory.app.main.AppLockActivity;

public class AppLockToggleAllClickListener implements View.OnClickListener {
    public final AppLockActivity activity;

    @Override
    public void onClick(View v) {
        // When every important app is locked, all of them are removed from selectedPackages and
        // from the stored locked set.
        if (this.activity.isAllImportantLocked) {
            this.activity.isAllImportantLocked = false;
            for (String packageName : this.activity.importantPackages) {
                this.activity.selectedPackages.remove(packageName);
            }
            AppUtils.removeLockedPackages(this.activity.importantPackages);
        } else {
            this.activity.isAllImportantLocked = true;
            for (String packageName : this.activity.importantPackages) {
                // Only missing packages are added, so selectedPackages gets no duplicates; the
                // whole important list is still passed to addLockedPackages.
                if (!this.activity.selectedPackages.contains(packageName)) {
                    this.activity.selectedPackages.add(packageName);
                }
            }
            AppUtils.addLockedPackages(this.activity.importantPackages);
        }
        // Only the important list's adapter is refreshed.
        this.activity.importantAdapter.notifyDataSetChanged();
    }

    public AppLockToggleAllClickListener(AppLockActivity activity) {
        this.activity = activity;
    }
}
