/*
 * Guides the user through granting overlay and usage-access permissions for app lock. onCreate and
 * onResume refresh two status icons from PermissionUtils. Clicks go to listeners that receive this
 * activity, and startFloatWindowCheck and startPowerCheck hand polling tasks to ExecutorUtils.
 * Either of two events moves the flow on: a request returns with both permissions granted, or a
 * non-dismissed VisibilityEvent arrives while resultRequested is true. The activity then opens the
 * class of the static pendingActivity in a new task, clears it, sets APP_LOCK_REQUEST_CODE as the
 * result and finishes. onDestroy unregisters from EventBus and cancels the polling tasks.
 */
package keep.boost.phone.optimize.clean.mobile.memory.app.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.ads.mediation.api.loader.ZYNativeAdView;

import app.ads.util.AdUtils;

import app.ads.AdActivity;
import event.VisibilityEvent;
import app.ads.stats.AppUtils;
import app.executor.ExecutorUtils;
import app.ui.listener.AppLockPermissionCheckTask;
import app.ui.listener.AppLockPermissionClick;
import app.ui.listener.AppLockPermissionOnClick;
import app.ui.listener.AppLockUsageAccessCheckTask;
import app.ui.listener.PermissionCheckClickListener;
import app.ui.listener.PermissionRequestClickListener;
import app.util.PermissionUtils;

import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import keep.boost.phone.optimize.clean.mobile.memory.app.R;

public class AppLockPermissionActivity extends AdActivity {

    /**
     * Request codes checked in onActivityResult. Both branches require overlay and usage access
     * before continuing.
     */
    public static final int PERMISSION_REQUEST_CODE_FLOAT = 1117;
    public static final int PERMISSION_REQUEST_CODE_POWER = 1118;

    /**
     * AppLockGuideActivity compares incoming request codes against this value, and this screen
     * also sets it as its own result code before finishing.
     */
    public static final int APP_LOCK_REQUEST_CODE = 10081;

    /**
     * Static, so it outlives this instance. Every path here that reopens it sets it back to null
     * afterwards, so a stored screen is reopened at most once.
     */
    public static Activity pendingActivity;

    public Runnable floatCheckTask;
    public Runnable powerCheckTask;
    /**
     * Only read in this class, in the VisibilityEvent handler, where it decides whether
     * pendingActivity is reopened after a delay.
     */
    public AtomicBoolean resultRequested = new AtomicBoolean(false);

    /**
     * Back runs the default back handling, which closes this screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boost_permission_guide);

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        TextView tv_second_title = findView(R.id.tv_second_title);
        tv_second_title.setText(AdUtils.getString(R.string.usage_access));
        TextView tv_second_desc = findView(R.id.tv_second_desc);
        tv_second_desc.setText(AdUtils.getString(R.string.usage_access_desc));

        findViewById(R.id.tv_skip).setOnClickListener(new AppLockPermissionOnClick(this));
        findViewById(R.id.bt_enable).setOnClickListener(new AppLockPermissionClick(this));
        findViewById(R.id.layoutFloStatus).setOnClickListener(new PermissionCheckClickListener(this));
        findViewById(R.id.layoutPower).setOnClickListener(new PermissionRequestClickListener(this));

        refreshPermissionStatus();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        // Each task field is cleared only when ExecutorUtils reports that the cancel succeeded; a
        // field that is still null is passed as it is.
        if (ExecutorUtils.cancelTask(powerCheckTask)) {
            powerCheckTask = null;
        }
        if (ExecutorUtils.cancelTask(floatCheckTask)) {
            floatCheckTask = null;
        }

    }

    /**
     * Monitor for the double-checked creation of the two check tasks, so each task object is
     * created at most once while its field stays non-null.
     */
    public Object taskLock = new Object();

    public final void startFloatWindowCheck() {
        if (null == floatCheckTask) {
            synchronized (taskLock) {
                if (null == floatCheckTask) {
                    floatCheckTask = new AppLockPermissionCheckTask(this);
                }
            }
        }

        // The task is created lazily and then handed to the scheduler with 1000 ms timings on
        // every call.
        ExecutorUtils.scheduleRepeating(1000L, 1000L, floatCheckTask);
    }

    public final void startPowerCheck() {
        if (null == powerCheckTask) {
            synchronized (taskLock) {
                if (null == powerCheckTask) {
                    powerCheckTask = new AppLockUsageAccessCheckTask(this);
                }
            }
        }

        ExecutorUtils.scheduleRepeating(1000L, 1000L, powerCheckTask);
    }

    public final void refreshPermissionStatus() {

        // Reads both permissions fresh on each call, so a call from onResume picks up changes made
        // in system settings. A granted permission shows the done icon and a missing one shows the
        // warning icon.
        boolean floatEnable = PermissionUtils.hasOverlayPermission();
        boolean powerEnable = PermissionUtils.hasUsageAccess();

        ImageView imFloat = findView(R.id.ivFloStatus);
        imFloat.setImageResource(floatEnable ? R.drawable.ic_permissions_done : R.drawable.ic_permissions_warning);

        ImageView imPower = findView(R.id.ivPower);
        imPower.setImageResource(!powerEnable ? R.drawable.ic_permissions_warning : R.drawable.ic_permissions_done);
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void OnEvBus(VisibilityEvent event) {
        if (!event.dismissed) {
            // Captured before finishAndOpenMain runs, so the decision is fixed at the time of the
            // event. The delayed runnable fires 3000 ms later: it reopens pendingActivity if one
            // is set, clears it, sets the result and calls finish.
            final boolean navigate = resultRequested.get();
            finishAndOpenMain(true);
            if (navigate) {
                ExecutorUtils.executeDelayed(3000L, new Runnable() {
                    @Override
                    public void run() {
                        Activity needStartActivity = AppLockPermissionActivity.pendingActivity;

                        if (null != needStartActivity) {
                            Intent newIntent = AppUtils.createNewTaskIntent(AppLockPermissionActivity.this, needStartActivity.getClass());
                            startActivity(newIntent);
                            AppLockPermissionActivity.pendingActivity = null;
                        }

                        setResult(APP_LOCK_REQUEST_CODE);
                        finish();
                    }
                });
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both branches run the same steps and require both permissions, whichever request
        // returned. If either permission is still missing, the screen stays open for another try.
        if (requestCode == PERMISSION_REQUEST_CODE_POWER) {
            if (PermissionUtils.hasUsageAccess() && PermissionUtils.hasOverlayPermission()) {
                Activity needStartActivity = AppLockPermissionActivity.pendingActivity;

                if (null != needStartActivity) {
                    Intent newIntent = AppUtils.createNewTaskIntent(AppLockPermissionActivity.this, needStartActivity.getClass());
                    startActivity(newIntent);
                    AppLockPermissionActivity.pendingActivity = null;
                }
                setResult(APP_LOCK_REQUEST_CODE);
                finish();
            }
        } else if (requestCode == PERMISSION_REQUEST_CODE_FLOAT) {
            if (PermissionUtils.hasOverlayPermission() && PermissionUtils.hasUsageAccess()) {
                Activity needStartActivity = AppLockPermissionActivity.pendingActivity;

                if (null != needStartActivity) {
                    Intent newIntent = AppUtils.createNewTaskIntent(AppLockPermissionActivity.this, needStartActivity.getClass());
                    startActivity(newIntent);
                    AppLockPermissionActivity.pendingActivity = null;
                }
                setResult(APP_LOCK_REQUEST_CODE);
                finish();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshPermissionStatus();
    }

    @Override
    public ZYNativeAdView createAdView() {
        return null;
    }
}
