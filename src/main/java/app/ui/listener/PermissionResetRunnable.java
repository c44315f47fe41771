/*
 * Runnable that clears AppLockPermissionActivity.resultRequested by setting it back to false.
 */
package app.ui.listener;

import keep.boost.phone.optimize.clean.mobile.memory.app.main.AppLockPermissionActivity;

public class PermissionResetRunnable implements Runnable {
    public final AppLockPermissionActivity activity;

    @Override
    public void run() {
        this.activity.resultRequested.set(false);
    }

    public PermissionResetRunnable(AppLockPermissionActivity activity) {
        this.activity = activity;
    }
}
