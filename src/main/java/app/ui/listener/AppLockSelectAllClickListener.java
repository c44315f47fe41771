/*
 * Toggles the lock on all "other" apps at once, flipping AppLockActivity.isAllOtherLocked. It
 * updates both the in-memory selectedPackages list and the stored locked set through AppUtils.
 */
package app.ui.listener;

import android.view.View;

import app.ads.stats.AppUtils;
import keep.boost.phone.optimize.clean.mobile.memory.app.main.AppLockActivity;

public class AppLockSelectAllClickListener implements View.OnClickListener {
    public final AppLockActivity activity;

    @Override
    public void onClick(View v) {
        // The flag tells which way to go. If every other app is locked, all of them are unlocked;
        // otherwise all are locked.
        if (this.activity.isAllOtherLocked) {
            this.activity.isAllOtherLocked = false;
            for (String packageName : this.activity.otherPackages) {
                this.activity.selectedPackages.remove(packageName);
            }
            AppUtils.removeLockedPackages(this.activity.otherPackages);
        } else {
            this.activity.isAllOtherLocked = true;
            for (String packageName : this.activity.otherPackages) {
                // The contains check keeps selectedPackages free of duplicates when some apps were
                // already locked.
                if (!this.activity.selectedPackages.contains(packageName)) {
                    this.activity.selectedPackages.add(packageName);
                }
            }
            AppUtils.addLockedPackages(this.activity.otherPackages);
        }
        // Only the others list is refreshed; the important list's adapter is not notified.
        this.activity.otherAdapter.notifyDataSetChanged();
    }

    public AppLockSelectAllClickListener(AppLockActivity activity) {
        this.activity = activity;
    }
}
