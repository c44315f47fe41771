/*
 * Builds and drives the popup shown for an uninstalled app. bindViews fills in the app's icon,
 * label and residual size and wires the buttons. Clean opens the junk clean screen and dismisses
 * the popup, later just dismisses it, and the settings link reveals a toggle that flips the stored
 * uninstall-clean switch. One shared instance comes from getInstance, so packageName carries over
 * between showings until it is reassigned. The toggle's label always follows GuideManager's
 * current value through refreshToggleText.
 */
package app.popup;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.ads.stats.AppUtils;
import app.monitor.InnerCommonDataStore;
import app.util.IconLoader;

import app.ads.util.AdUtils;

import keep.boost.phone.optimize.clean.mobile.memory.app.R;
import keep.boost.phone.optimize.clean.mobile.memory.app.base.ApplicationBase;
import keep.boost.phone.optimize.clean.mobile.memory.app.main.JunkCleanActivity;

/**
 * Overlay popup offered after an app is uninstalled, the view twin of UnInstallCleanAty.
 * packageName must be set before show, because the icon and texts are built from it.
 */
public class UninstallCleanPopup extends BasePopupView implements View.OnClickListener {
    /**
     * bindViews reads this for the icon, label and size, so it must be assigned first; on the
     * shared instance it keeps the last value until reassigned.
     */
    public String packageName = "";
    /**
     * Shared instance, created lazily by getInstance.
     */
    public static UninstallCleanPopup instance;

    @Override
    public int getLayoutId() {
        return R.layout.layout_ot_install;
    }

    @Override
    public void bindViews(View view) {
        // Later, settings, clean and the toggle are all routed to onClick below; the backdrop has
        // its own listener.
        getView(R.id.btn_later).setOnClickListener(this);
        getView(R.id.tv_setting).setOnClickListener(this);
        getView(R.id.btn_clean).setOnClickListener(this);
        getView(R.id.rl_backa).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the backdrop only hides an open toggle.
                if (UninstallCleanPopup.this.getView(R.id.tv_switch_enable).getVisibility() == View.VISIBLE) {
                    UninstallCleanPopup.this.getView(R.id.tv_switch_enable).setVisibility(View.GONE);
                }
            }
        });
        // Kept in textView so that onClick and refreshToggleText can reach the toggle.
        textView = (TextView) getView(R.id.tv_switch_enable);
        this.textView.setOnClickListener(this);
        // Setting the label here makes it match the stored switch before the popup is first seen.
        refreshToggleText();
        long residualSize = AdUtils.getPackageSize(this.packageName);
        // Worked example for the fallback: if Math.random() returns 0.57, then 0.57 * 10 + 3 =
        // 8.7, which casts to 8, giving 8 * 1024 * 1024 = 8388608 bytes. The largest case, 12 MB,
        // stays well inside int range.
        if (residualSize <= 0) {
            // no measurable size: show a random 3-12 MB estimate, as UnInstallCleanAty does
            residualSize = ((int) (Math.random() * 10 + 3)) * 1024 * 1024;
        }
        // Because useDefault is true, a package that is already gone, whose icon lookup fails,
        // shows the launcher icon instead.
        IconLoader.load(this.packageName, (ImageView) findView(R.id.im_app_icon), true);
        ((TextView) findView(R.id.tv_tips_type)).setText(AdUtils.getString(R.string.residual_files_clean));
        ((TextView) findView(R.id.tv_app_name)).setText(AdUtils.getAppLabel(this.packageName, true));
        ((TextView) findView(R.id.tv_app_size)).setText(String.format(AdUtils.getString(R.string.tv_residual_files), AdUtils.formatFileSize(residualSize)));
        ((TextView) findView(R.id.tv_clean_tips)).setText(String.format(AdUtils.getString(R.string.clean_now_uninstalled_apk), AdUtils.getAppLabel(this.packageName, true)));
    }

    @Override
    public void initViews() {
    }

    @Override
    public void onAutoClose() {
        Intent intent = new Intent(ApplicationBase.instance, JunkCleanActivity.class);
        // Starting an activity from a context that is not an activity needs
        // FLAG_ACTIVITY_NEW_TASK, so the flag is added unless the application object is itself an
        // activity.
        if (!Activity.class.isAssignableFrom(ApplicationBase.instance.getClass())) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Tags the launch with the source value "clean_pop" for the opened screen.
        intent.putExtra("INTENT_FORM", "clean_pop");
        ApplicationBase.instance.startActivity(intent);
        // The clean screen is started before the popup is dismissed; "click" is the reason passed
        // to dismiss.
        dismiss("click");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_clean:
                onAutoClose();
                break;
            case R.id.btn_later:
                dismiss("close");
                break;
            case R.id.tv_setting:
                // Shows or hides the toggle, and refreshes its label each time.
                textView.setVisibility(textView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                refreshToggleText();
                break;
            case R.id.tv_switch_enable:
                // The stored value is the inverse of GuideManager's current one; commit writes it
                // to disk before returning.
                boolean enabled = GuideManager.getInstance().isUninstallCleanEnabled();
                InnerCommonDataStore.getInstance().prefs.edit().putBoolean("EX_SWITCH_ENABLE_UNINSTALL_CLEAN", !enabled).commit();
                AppUtils.showFallbackToast(ApplicationBase.instance, AdUtils.getString(R.string.disable_success));
                textView.setVisibility(View.GONE);
                // shutOff runs only when the switch was on before this tap, that is, when this tap
                // turned it off.
                if (enabled) {
                    shutOff("TYPE_UNINSTALL_CLEAN");
                }
                break;
            default:
                break;
        }
    }

    public static UninstallCleanPopup getInstance() {
        // Double-checked: the lock is taken only while no instance exists yet.
        if (instance == null) {
            synchronized (UninstallCleanPopup.class) {
                if (instance == null) {
                    instance = new UninstallCleanPopup();
                }
            }
        }
        return instance;
    }

    public final void refreshToggleText() {
        // The label offers the opposite of the current state: "disable" while the switch is on,
        // "enable" while it is off.
        textView.setText(AdUtils.getString(GuideManager.getInstance().isUninstallCleanEnabled() ? R.string.disable : R.string.enable));
    }
}
