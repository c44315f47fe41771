/*
 * Checks the storage permission when run and, only while it is still missing, opens
 * PermissionGuideActivity from the application object, so it can run with no activity at hand.
 */
package keep.boost.phone.optimize.clean.mobile.memory.app.util;

import android.content.Intent;

import app.util.PermissionUtils;

import keep.boost.phone.optimize.clean.mobile.memory.app.base.ApplicationBase;
import keep.boost.phone.optimize.clean.mobile.memory.app.main.PermissionGuideActivity;

/**
 * Runs shortly after the app's settings page was opened for the storage permission: while the
 * permission is still missing it shows the "find and enable" hint over that page.
 */
public class PermissionRecheckTask implements Runnable {
    @Override
    public void run() {
        if (!PermissionUtils.hasStoragePermission()) {
            Intent intent = new Intent(ApplicationBase.instance, PermissionGuideActivity.class);
            // Starting an activity from the application context rather than an activity requires
            // FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ApplicationBase.instance.startActivity(intent);
        }
    }
}
