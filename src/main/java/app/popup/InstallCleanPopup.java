/*
 * View popup that GuideManager's install-clean branch shows. It displays the installed app's icon
 * and name, opens the junk-clean screen from the clean button, and lets the user switch this popup
 * type off or on. GuideManager sets packageName on the singleton before show, and bindViews reads
 * it to fill the views.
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

public class InstallCleanPopup extends BasePopupView implements View.OnClickListener {
    /**
     * Set by GuideManager before show; bindViews uses it for the icon, app label and tip text.
     */
    public String packageName = "";
    public static InstallCleanPopup instance;

    @Override
    public int getLayoutId() {
        return R.layout.layout_ot_install;
    }

    @Override
    public void bindViews(View view) {
        getView(R.id.btn_later).setOnClickListener(this);
        getView(R.id.tv_setting).setOnClickListener(this);
        getView(R.id.btn_clean).setOnClickListener(this);
        // Tapping the background only hides the toggle when it is open.
        getView(R.id.rl_backa).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (InstallCleanPopup.this.getView(R.id.tv_switch_enable).getVisibility() == View.VISIBLE) {
                    InstallCleanPopup.this.getView(R.id.tv_switch_enable).setVisibility(View.GONE);
                }
            }
        });
        textView = (TextView) getView(R.id.tv_switch_enable);
        this.textView.setOnClickListener(this);
        refreshToggleText();
        IconLoader.load(this.packageName, (ImageView) findView(R.id.im_app_icon), true);
        ((TextView) findView(R.id.tv_tips_type)).setText(AdUtils.getString(R.string.install_apk_clean));
        ((TextView) findView(R.id.tv_app_name)).setText(AdUtils.getAppLabel(this.packageName, true));
        ((TextView) findView(R.id.tv_app_size)).setText(AdUtils.getString(R.string.install_apk_files));
        ((TextView) findView(R.id.tv_clean_tips)).setText(String.format(AdUtils.getString(R.string.clean_now_installed_apk), new Object[]{AdUtils.getAppLabel(this.packageName, true)}));
    }

    @Override
    public void initViews() {
    }

    /**
     * Opens JunkCleanActivity with INTENT_FORM set to "clean_pop", then dismisses with reason
     * "click"; the clean button also comes here.
     */
    @Override
    public void onAutoClose() {
        Intent intent = new Intent(ApplicationBase.instance, JunkCleanActivity.class);
        if (!Activity.class.isAssignableFrom(ApplicationBase.instance.getClass())) {
            // A non-activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("INTENT_FORM", "clean_pop");
        ApplicationBase.instance.startActivity(intent);
        dismiss("click");
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch(id) {
            case R.id.btn_clean:
                onAutoClose();
                break;
            case R.id.btn_later:
                dismiss("close");
                break;
            case R.id.tv_setting:
                int visibility = View.GONE;
                // Tapping settings shows or hides the toggle, then refreshes its label.
                if (textView.getVisibility() != View.VISIBLE) {
                    visibility = View.VISIBLE;
                }
                textView.setVisibility(visibility);
                refreshToggleText();
                break;
            case R.id.tv_switch_enable:
                // Flips the stored switch, which from then on overrides the remote default in
                // isInstallCleanEnabled. Turning the popup off also calls shutOff for this type.
                boolean enabled = GuideManager.getInstance().isInstallCleanEnabled();
                InnerCommonDataStore.getInstance().prefs.edit().putBoolean("EX_SWITCH_ENABLE_INSTALL_CLEAN", !enabled).commit();
                AppUtils.showFallbackToast(ApplicationBase.instance, AdUtils.getString(enabled ? R.string.disable_success : R.string.enable_success));
                textView.setVisibility(View.GONE);
                if (enabled) {
                    shutOff("TYPE_INSTALL_CLEAN");
                }
                break;
            default:
                break;
        }
    }

    public static InstallCleanPopup getInstance() {
        if (instance == null) {
            synchronized (InstallCleanPopup.class) {
                if (instance == null) {
                    instance = new InstallCleanPopup();
                }
            }
        }
        return instance;
    }

    /**
     * The label names the action, not the state: it reads disable while the popup is enabled.
     */
    public final void refreshToggleText() {
        textView.setText(AdUtils.getString(GuideManager.getInstance().isInstallCleanEnabled() ? R.string.disable : R.string.enable));
    }
}
