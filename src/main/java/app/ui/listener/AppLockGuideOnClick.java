/*
 * Handles the guide's main button. When AppUtils reports app lock as available, it posts a
 * LockListChangedEvent on the default EventBus, opens the app-lock page and closes the guide.
 * Otherwise it opens AppLockPermissionActivity and waits for a result.
 */
package app.ui.listener;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.ads.stats.AppUtils;
import app.data.event.LockListChangedEvent;
import org.greenrobot.eventbus.EventBus;
import keep.boost.phone.optimize.clean.mobile.memory.app.main.AppLockGuideActivity;
import keep.boost.phone.optimize.clean.mobile.memory.app.main.AppLockPermissionActivity;

public class AppLockGuideOnClick implements View.OnClickListener {
    public final AppLockGuideActivity activity;

    public AppLockGuideOnClick(AppLockGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (AppUtils.isAppLockAvailable()) {
            EventBus.getDefault().post(new LockListChangedEvent());
            AppUtils.launchAppLockPage(activity);
            activity.finishAndOpenMain(true);
        } else {
            // The guide is kept in a static field so that AppLockPermissionOnClick can start its
            // class again later.
            AppLockPermissionActivity.pendingActivity = activity;
            Intent intent = new Intent(activity, AppLockPermissionActivity.class);
            // NEW_TASK is added only when the context is not an Activity, because Android requires
            // that flag when starting an activity from a non-Activity context.
            if (!Activity.class.isAssignableFrom(activity.getClass()))
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivityForResult(intent, AppLockPermissionActivity.APP_LOCK_REQUEST_CODE);
        }
    }
}
