/*
 * Keeps the user on a guide until both the overlay permission and the battery-optimization
 * exemption are granted, then moves on to DeepBoostActivity. The icons are refreshed at creation
 * and on every resume, and the buttons delegate to listener classes that receive this activity.
 * startFloatCheck and startPowerCheck each create their polling task once and schedule it to
 * repeat. The screen is left through onActivityResult when both permissions are held, or through a
 * VisibilityEvent that is not dismissed. onDestroy unregisters from EventBus and cancels both
 * tasks.
 */
package keep.boost.phone.optimize.clean.mobile.memory.app.main;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.ads.mediation.api.loader.ZYNativeAdView;

import java.util.concurrent.atomic.AtomicBoolean;

import keep.boost.phone.optimize.clean.mobile.memory.app.R;
import app.ads.AdActivity;
import app.ads.stats.AppUtils;
import app.executor.ExecutorUtils;
import app.ui.listener.PowerBoostDeepOnClick;
import app.ui.listener.PowerBoostPermissionCheckTask;
import app.ui.listener.PowerBoostPermissionClick;
import app.ui.listener.PowerBoostPermissionOnClick;
import app.ui.listener.PowerBoostRestartTask;
import app.ui.listener.PowerBoostServiceOnClick;
import event.VisibilityEvent;
import app.util.PermissionUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Permission guide shown before deep boost; shows the status of the float
 * window and power permissions with matching icons.
 */
public class PowerBoostPermissionActivity extends AdActivity {

    public static final int RESULT_NONE = 0;

    /**
     * Read when a VisibilityEvent arrives; if it is true, DeepBoostActivity is also started after
     * a delay.
     */
    public AtomicBoolean resumePending = new AtomicBoolean(false);
    /**
     * Serves as the shared monitor that guards the lazy creation of both polling tasks.
     */
    public Object lock = new Object();
    public Runnable floatCheckTask;
    public Runnable powerCheckTask;

    /**
     * Creates the task with double-checked locking: the outer null check skips the lock on later
     * calls, and the inner check stops two callers from both creating one. Scheduling runs on
     * every call, whether or not the task was just created.
     */
    public final void startFloatCheck() {
        if (this.floatCheckTask == null) {
            synchronized (this.lock) {
                if (this.floatCheckTask == null) {
                    this.floatCheckTask = new PowerBoostPermissionCheckTask(this);
                }
            }
        }
        // The task first runs after a delay of 1000 and then repeats with a period of 1000.
        ExecutorUtils.scheduleRepeating(1000L, 1000L, this.floatCheckTask);
    }

    /**
     * Follows the same lazy-creation and scheduling pattern as startFloatCheck, but with a
     * PowerBoostRestartTask.
     */
    public final void startPowerCheck() {
        if (this.powerCheckTask == null) {
            synchronized (this.lock) {
                if (this.powerCheckTask == null) {
                    this.powerCheckTask = new PowerBoostRestartTask(this);
                }
            }
        }
        ExecutorUtils.scheduleRepeating(1000L, 1000L, this.powerCheckTask);
    }

    /**
     * Both permissions are read fresh on each call; a granted one shows the done icon and a
     * missing one shows the warning icon.
     */
    public final void refreshPermissionIcons() {
        boolean overlay = PermissionUtils.hasOverlayPermission();
        boolean battery = PermissionUtils.isIgnoringBatteryOptimizations();
        ((ImageView) findView(R.id.ivFloStatus)).setImageResource(overlay
                ? R.drawable.ic_permissions_done
                : R.drawable.ic_permissions_warning);
        ((ImageView) findView(R.id.ivPower)).setImageResource(battery
                ? R.drawable.ic_permissions_done
                : R.drawable.ic_permissions_warning);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public ZYNativeAdView createAdView() {
        return null;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_boost_permission_guide);
        // The guard matters because EventBus throws if the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        findViewById(R.id.tv_skip).setOnClickListener(new PowerBoostDeepOnClick(this));
        findViewById(R.id.bt_enable).setOnClickListener(new PowerBoostPermissionClick(this));
        findViewById(R.id.layoutFloStatus).setOnClickListener(new PowerBoostPermissionOnClick(this));
        findViewById(R.id.layoutPower).setOnClickListener(new PowerBoostServiceOnClick(this));
        // The icons start out matching the current state, and onResume repeats this each time the
        // screen returns to the foreground.
        refreshPermissionIcons();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // A field is cleared only when cancelTask reports success, so a later start call creates a
        // fresh task instead of reusing a cancelled one.
        if (ExecutorUtils.cancelTask(this.powerCheckTask)) {
            this.powerCheckTask = null;
        }
        if (ExecutorUtils.cancelTask(this.floatCheckTask)) {
            this.floatCheckTask = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void OnEvBus(VisibilityEvent event) {
        // Only events that are not dismissed act. The pending flag is read before
        // finishAndOpenMain runs, so the decision uses its earlier value.
        if (!event.dismissed) {
            boolean pending = this.resumePending.get();
            finishAndOpenMain(true);
            if (pending) {
                // After a delay of 3000, DeepBoostActivity starts in a new task, and CLEAR_TOP
                // removes any activities above an existing instance of it.
                ExecutorUtils.executeDelayed(3000L, new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(PowerBoostPermissionActivity.this,
                                DeepBoostActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                });
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        boolean hasPermission = false;
        // Both request codes lead to the same check and ignore resultCode: only when both
        // permissions are held does DeepBoostActivity start and this screen finish; otherwise the
        // guide stays.
        if (requestCode == 10086) {
            if (PermissionUtils.isIgnoringBatteryOptimizations() && PermissionUtils.hasOverlayPermission()) {
                hasPermission = true;
            }
            if (hasPermission) {
                startActivity(AppUtils.createNewTaskIntent(this, DeepBoostActivity.class));
                finish();
            }
        } else if (requestCode == 1117) {
            if (PermissionUtils.hasOverlayPermission() && PermissionUtils.isIgnoringBatteryOptimizations()) {
                hasPermission = true;
            }
            if (hasPermission) {
                startActivity(AppUtils.createNewTaskIntent(this, DeepBoostActivity.class));
                finish();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing here picks up permission changes made while another screen was in front.
        refreshPermissionIcons();
    }
}
