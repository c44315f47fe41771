/*
 * Popup shown for an installed package, offering a junk clean. startGuideActivity launches it with
 * a GuideData and a package name as extras. initData reads the package name back to fill the app
 * icon, the label and the tip text, and it wires the same later/settings/switch taps as the other
 * popups. The clean button opens JunkCleanActivity tagged "clean_pop". The switch label inverts
 * the install-clean flag in InnerCommonDataStore prefs and shuts off this popup type when that
 * flag was on.
 */
package keep.boost.phone.optimize.clean.mobile.memory.app.ot;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.ads.util.AdUtils;

import keep.boost.phone.optimize.clean.mobile.memory.app.R;
import app.ads.stats.AppUtils;
import keep.boost.phone.optimize.clean.mobile.memory.app.base.ApplicationBase;
import keep.boost.phone.optimize.clean.mobile.memory.app.main.JunkCleanActivity;
import app.monitor.InnerCommonDataStore;
import app.popup.BasePopupActivity;
import app.popup.GuideManager;
import app.util.IconLoader;

public class InstallCleanAty extends BasePopupActivity implements View.OnClickListener {

    public String pkgName = "";
    public TextView switchText;

    /**
     * Starts the given popup class from the application context with the GuideData and the package
     * name as extras. NEW_TASK is added unless that context is an Activity, because starting from
     * a non-activity context requires it.
     */
    public static void startGuideActivity(Class<?> activity, GuideData data, String pkgName) {
        Intent intent = new Intent(ApplicationBase.instance, activity);
        if (!Activity.class.isAssignableFrom(ApplicationBase.instance.getClass())) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("ASSE_INTENT", data);
        intent.putExtra("INTENT_PKG", pkgName);
        ApplicationBase.instance.startActivity(intent);
    }

    @Override

    public int getLayoutId() {
        return R.layout.layout_ot_install;
    }

    @Override

    public void initViews() {
    }

    @Override

    public void initData() {
        findViewById(R.id.btn_later).setOnClickListener(this);
        findViewById(R.id.tv_setting).setOnClickListener(this);
        findViewById(R.id.btn_clean).setOnClickListener(this);

        // getStringExtra returns null when "INTENT_PKG" is absent, which replaces the "" default
        // before the field is used below.
        pkgName = getIntent().getStringExtra("INTENT_PKG");

        findViewById(R.id.rl_backa).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (findViewById(R.id.tv_switch_enable).getVisibility() == View.VISIBLE) {
                    findViewById(R.id.tv_switch_enable).setVisibility(View.GONE);
                }
            }
        });
        // Assigned before refreshSwitchText, which reads the field.
        switchText = findViewById(R.id.tv_switch_enable);
        switchText.setOnClickListener(this);
        refreshSwitchText();

        // Fills the shared install layout: the icon and label come from pkgName, and the tip line
        // formats that label into the clean_now_installed_apk string.
        IconLoader.load(pkgName, (ImageView) findView(R.id.im_app_icon), true);
        ((TextView) findView(R.id.tv_tips_type)).setText(AdUtils.getString(R.string.install_apk_clean));
        ((TextView) findView(R.id.tv_app_name)).setText(AdUtils.getAppLabel(pkgName, true));
        ((TextView) findView(R.id.tv_app_size)).setText(AdUtils.getString(R.string.install_apk_files));

        ((TextView) findView(R.id.tv_clean_tips)).setText(String.format(AdUtils.getString(R.string.clean_now_installed_apk), AdUtils.getAppLabel(pkgName, true)));

    }

    @Override

    public void refresh() {
        // Applies the same Activity check as startGuideActivity before launching the junk clean
        // screen.
        Intent intent = new Intent(ApplicationBase.instance, JunkCleanActivity.class);
        if (!Activity.class.isAssignableFrom(ApplicationBase.instance.getClass())) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("INTENT_FORM", "clean_pop");
        ApplicationBase.instance.startActivity(intent);
        dismiss("click");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_clean:
                refresh();
                break;
            case R.id.btn_later:
                dismiss("close");
                break;
            case R.id.tv_setting:
                // The label toggles between shown and hidden, and its text is refreshed so it
                // names the action a tap will take.
                switchText.setVisibility(switchText.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                refreshSwitchText();
                break;
            case R.id.tv_switch_enable:
                // The current flag is captured first, so the stored value is its negation and the
                // toast reports the new state.
                boolean installCleanEnabled = GuideManager.getInstance().isInstallCleanEnabled();
                InnerCommonDataStore.getInstance().prefs.edit()
                        .putBoolean("EX_SWITCH_ENABLE_INSTALL_CLEAN", !installCleanEnabled).commit();
                AppUtils.showFallbackToast(ApplicationBase.instance, AdUtils.getString(installCleanEnabled ? R.string.disable_success : R.string.enable_success));
                switchText.setVisibility(View.GONE);
                // Only disabling calls shutOff; enabling keeps the popup on screen.
                if (installCleanEnabled) {
                    shutOff("TYPE_INSTALL_CLEAN");
                }
                break;
        }
    }

    /**
     * Shows "disable" while install clean is enabled and "enable" while it is off.
     */
    public final void refreshSwitchText() {
        switchText.setText(AdUtils.getString(
                GuideManager.getInstance().isInstallCleanEnabled() ? R.string.disable : R.string.enable));
    }
}
