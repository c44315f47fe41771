/*
 * Popup shown for a removed package, offering to clean its leftover files. It reuses the install
 * layout but fills the size line with a residual byte count. That count comes from
 * AdUtils.getPackageSize, or from a random 3–12 MB estimate when that call gives zero or less.
 * startGuideActivity passes a GuideData and a package name as extras. The clean button opens
 * JunkCleanActivity tagged "clean_pop". The switch label inverts the uninstall-clean flag in
 * InnerCommonDataStore prefs and shuts off this popup type when that flag was on.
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
import app.util.FileSizeFormatter;
import app.util.IconLoader;

public class UnInstallCleanAty extends BasePopupActivity implements View.OnClickListener {

    public String pkgName = "";

    public TextView switchText;

    /**
     * Size in bytes, passed to AdUtils.formatFileSize for display.
     */
    public int residualSize;

    /**
     * Launches the given popup class from the application context with "ASSE_INTENT" and
     * "INTENT_PKG" extras, adding NEW_TASK unless that context is an Activity.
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

        // getStringExtra yields null if the extra is absent, replacing the "" default.
        pkgName = getIntent().getStringExtra("INTENT_PKG");
        findViewById(R.id.rl_backa).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (findViewById(R.id.tv_switch_enable).getVisibility() == View.VISIBLE) {
                    findViewById(R.id.tv_switch_enable).setVisibility(View.GONE);
                }
            }
        });

        // The field is set before refreshSwitchText, which dereferences it.
        switchText = findViewById(R.id.tv_switch_enable);
        switchText.setOnClickListener(this);
        refreshSwitchText();
        // getPackageSize returns an int byte count, and only a positive result is kept.
        residualSize = AdUtils.getPackageSize(pkgName);
        // Math.random() lies in [0,1), so the cast gives 3 to 12; for example, 0.45 gives (int)7.5
        // = 7, and 7*1024*1024 = 7340032 bytes.
        if (residualSize <= 0) {
            // no measurable size: show a random 3-12 MB estimate
            residualSize = ((int) (Math.random() * 10 + 3)) * 1024 * 1024;
        }

        IconLoader.load(pkgName, (ImageView) findView(R.id.im_app_icon), true);
        // The byte count is formatted into a readable size and inserted into the tv_residual_files
        // template.
        String sizeText = String.format(AdUtils.getString(R.string.tv_residual_files), AdUtils.formatFileSize(residualSize));
        
        ((TextView) findView(R.id.tv_tips_type)).setText(AdUtils.getString(R.string.residual_files_clean));
        ((TextView) findView(R.id.tv_app_name)).setText(AdUtils.getAppLabel(pkgName, true));
        ((TextView) findView(R.id.tv_app_size)).setText(sizeText);

        ((TextView) findView(R.id.tv_clean_tips)).setText(String.format(AdUtils.getString(R.string.clean_now_uninstalled_apk), AdUtils.getAppLabel(pkgName, true)));

    }

    @Override

    public void refresh() {
        // This is the same launch path as startGuideActivity, tagged "clean_pop" so the clean
        // screen can tell where it was opened from.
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
                // Revealing the label also refreshes its text against the current uninstall-clean
                // flag.
                switchText.setVisibility(switchText.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                refreshSwitchText();
                break;
            case R.id.tv_switch_enable:
                // The flag is captured before the write, so the prefs receive its negation and the
                // toast reports the new state.
                boolean uninstallCleanEnabled = GuideManager.getInstance().isUninstallCleanEnabled();
                InnerCommonDataStore.getInstance().prefs.edit()
                        .putBoolean("EX_SWITCH_ENABLE_UNINSTALL_CLEAN", !uninstallCleanEnabled).commit();
                AppUtils.showFallbackToast(ApplicationBase.instance, AdUtils.getString(uninstallCleanEnabled ? R.string.disable_success : R.string.enable_success));
                switchText.setVisibility(View.GONE);
                // shutOff runs only when uninstall clean goes from on to off.
                if (uninstallCleanEnabled) {
                    shutOff("TYPE_UNINSTALL_CLEAN");
                }
                break;
        }
    }

    /**
     * Shows "disable" while uninstall clean is enabled and "enable" while it is off.
     */
    public final void refreshSwitchText() {
        switchText.setText(AdUtils.getString(
                GuideManager.getInstance().isUninstallCleanEnabled() ? R.string.disable : R.string.enable));
    }
}
