/*
 * Shows a full-screen overlay with an unlock panel over locked apps and removes it when the user
 * unlocks or leaves. It reacts to PairEvents from ForegroundAppMonitor: when app lock is active
 * and the new package is in InstalledAppsManager.lockedApps, the inflated cover is added through
 * WindowManager and filled with that app's icon and label. shownPackage records which package the
 * attached cover belongs to and is cleared when the cover is removed. The LockPanelView reports
 * back through onStatusChanged, and the listener classes in this package toggle the
 * retrieve-password panel.
 */
package app.lock.monitor;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import app.ads.stats.AppUtils;
import app.util.IconLoader;
import app.model.event.ScreenOffEvent;
import event.PairEvent;
import event.VisibilityEvent;

import app.ads.util.AdUtils;

import keep.boost.phone.optimize.clean.mobile.memory.app.R;
import keep.boost.phone.optimize.clean.mobile.memory.app.applock.LockPanelView;
import keep.boost.phone.optimize.clean.mobile.memory.app.base.ApplicationBase;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LockCoverView implements View.OnKeyListener, LockPanelView.StatusListener {
    public static LockCoverView instance = null;
    /**
     * Package from the latest PairEvent, whether or not it is locked.
     */
    public String currentPackage = "";
    /**
     * Guards the locked-apps lookup in onEvBus(PairEvent).
     */
    public Object lock = new Object();
    /**
     * Package the attached cover belongs to; empty while no cover is shown.
     */
    public String shownPackage = "";
    /**
     * One inflated view serves every locked app; it is added to and removed from the window
     * manager rather than rebuilt.
     */
    public View coverView;
    public WindowManager.LayoutParams layoutParams;
    public WindowManager windowManager = null;

    public LockCoverView() {
        this.windowManager = (WindowManager) ApplicationBase.instance.getSystemService(Context.WINDOW_SERVICE);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (this.coverView == null) {
            this.coverView = ((LayoutInflater) ApplicationBase.instance.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_applock_cover, null);
            // Focusable in touch mode so the cover receives key events and the back key reaches
            // onKey.
            this.coverView.setFocusableInTouchMode(true);
            this.coverView.setOnKeyListener(this);
            if (this.layoutParams == null) {
                this.layoutParams = new WindowManager.LayoutParams();
                this.layoutParams.flags = 4458784;
                int sdkInt = Build.VERSION.SDK_INT;
                // Starts as a toast window. API 23+ switches to a system error window only with
                // overlay permission, older versions always use it, and API 26+ always ends on the
                // application overlay type.
                this.layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
                if (sdkInt >= 23) {
                    if (Settings.canDrawOverlays(ApplicationBase.instance)) {
                        this.layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
                    }
                } else {
                    this.layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
                }
                if (sdkInt >= 26) {
                    this.layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                }
                this.layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                this.layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
                this.layoutParams.format = PixelFormat.TRANSLUCENT;
                this.layoutParams.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN;
            }
        }
        // A tap on the cover itself folds the retrieve-password panel away.
        this.coverView.setOnClickListener(new HideRetrievePwdListener(this));
        ((LockPanelView) findRawView(R.id.lock_view)).init(ApplicationBase.instance, this);
        LockPanelView lockPanelView = (LockPanelView) findRawView(R.id.lock_view);
        // Starts in log-in mode with the lock type AppUtils currently reports; onEvBus(PairEvent)
        // sets both again each time the cover is shown, so a changed lock type is picked up.
        lockPanelView.mode = LockMode.LOG_IN;
        lockPanelView.setPanelType(lockPanelView.panelType = AppUtils.getLockType());
        findView(R.id.iv_more).setOnClickListener(new ShowRetrievePwdListener(this));
        findView(R.id.layout_retrieve_pwd).setOnClickListener(new SafeQuestionClickListener(this));
    }

    /**
     * removeViewImmediate throws when the view is not attached, so errors are swallowed and
     * calling this on a hidden cover does no harm; shownPackage is cleared either way.
     */
    public void hideCover() {
        try {
            this.windowManager.removeViewImmediate(this.coverView);
        } catch (Throwable ignored) {
        }
        this.shownPackage = "";
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEvBus(PairEvent pairEvent) {
        String packageName = this.currentPackage = pairEvent.packageName;
        if (!this.shownPackage.equals(packageName)) {
            boolean locked = false;
            if (AppUtils.isAppLockActive()) {
                synchronized (this.lock) {
                    // getInstance may construct the manager, which registers it and starts a
                    // background load; until lockedApps is filled the lookup finds nothing.
                    InstalledAppsManager manager = InstalledAppsManager.getInstance();
                    synchronized (manager.lockedApps) {
                        locked = manager.lockedApps.contains(packageName);
                    }
                }
            }
            if (locked) {
                // A cover still shown for another locked app comes down first, so it is added
                // again for this one.
                if (!TextUtils.isEmpty(this.shownPackage)) {
                    hideCover();
                }
                // Any failure while adding or filling the cover is swallowed; if addView failed,
                // shownPackage stays empty, so the next PairEvent tries again.
                try {
                    this.windowManager.addView(this.coverView, this.layoutParams);
                    // Set once the add has worked, so a cover that could not be added is not
                    // taken as shown.
                    this.shownPackage = this.currentPackage;
                    IconLoader.load(this.currentPackage, (ImageView) findRawView(R.id.iv_icon), true);
                    String appLabel = AdUtils.getAppLabel(this.currentPackage, true);
                    TextView tvAppDesc = (TextView) findRawView(R.id.tv_app_desc);
                    tvAppDesc.setText(appLabel);
                    LockPanelView lockPanelView = (LockPanelView) findRawView(R.id.lock_view);
                    lockPanelView.mode = LockMode.LOG_IN;
                    lockPanelView.setPanelType(lockPanelView.panelType = AppUtils.getLockType());
                    ((TextView) findRawView(R.id.tv_power_by)).setText(String.format(AdUtils.getString(R.string.power_by), new Object[]{AdUtils.getString(R.string.app_name)}));
                } catch (Throwable ignored) {
                }
            } else if (!TextUtils.isEmpty(this.shownPackage)) {
                hideCover();
            }
        }
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            int action = keyEvent.getAction();
            if (action == KeyEvent.ACTION_UP) {
                if (findView(R.id.layout_retrieve_pwd).getVisibility() == View.VISIBLE) {
                    findView(R.id.layout_retrieve_pwd).setVisibility(View.GONE);
                    return false;
                } else {
                    View cover = this.coverView;
                    // getParent is null while the cover is not attached, and back then does
                    // nothing.
                    if (!(cover == null || cover.getParent() == null)) {
                        try {
                            Intent intent = new Intent(Intent.ACTION_MAIN);
                            intent.addCategory(Intent.CATEGORY_HOME);
                            // FLAG_ACTIVITY_NEW_TASK is required when starting from the application
                            // context.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            ApplicationBase.instance.startActivity(intent);
                        } catch (Exception ignored) {
                        }
                        hideCover();
                    }
                }
            }
        }
        return true;
    }

    /**
     * Typed lookup for callers that need a View subtype; findRawView returns Object for a cast at
     * the call site. Both need coverView, which the constructor inflates.
     */
    public final <T extends View> T findView(int id) {
        return this.coverView.findViewById(id);
    }

    public final Object findRawView(int id) {
        return this.coverView.findViewById(id);
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEvBus(ScreenOffEvent event) {
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Status 1 sets the prompt to unlock_pattern, or to unlock_pincode when the panel type is
     * "pwd". Status 3 shows applock_invalid_password. Status 2 clears shownPackage and removes the
     * cover if one was shown. Any other status is ignored.
     */
    @Override
    public void onStatusChanged(int status) {
        if (status != 1) {
            if (status == 2) {
                if (!this.shownPackage.isEmpty()) {
                    this.shownPackage = "";
                    hideCover();
                }
                return;
            } else if (status != 3) {
                return;
            }
        }
        TextView textView = (TextView) findRawView(R.id.tv_pwd_content);
        int textRes = R.string.unlock_pattern;
        if (status != 1) {
            textRes = R.string.applock_invalid_password;
        } else {
            if (((LockPanelView) findRawView(R.id.lock_view)).getCurrentPanelType().equals("pwd")) {
                textRes = R.string.unlock_pincode;
            }
        }
        textView.setText(textRes);
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEvBus(VisibilityEvent visibilityEvent) {
        if (!visibilityEvent.dismissed) {
            if (findView(R.id.layout_retrieve_pwd).getVisibility() == View.VISIBLE) {
                findView(R.id.layout_retrieve_pwd).setVisibility(View.GONE);
            }
            View view = this.coverView;
            if (view != null && view.getParent() != null) {
                hideCover();
            }
        }
    }
}
