/*
 * Opens the store page for this package when remote config reports a newer build. It compares the
 * installed versionCode with the UPLOAD_VERSION_ID value: installed 41 with remote 42 opens the
 * page, while 42 with 42 does not.
 */
package app.ui.listener;

import android.content.pm.PackageInfo;
import android.view.View;

import app.ads.config.RemoteConfig;
import app.ads.config.RemoteConfigManager;
import app.ads.util.AdUtils;
import keep.boost.phone.optimize.clean.mobile.memory.app.base.ApplicationBase;
import keep.boost.phone.optimize.clean.mobile.memory.app.main.SettingActivity;

public class SettingUpdateOnClick implements View.OnClickListener {
    public SettingUpdateOnClick(SettingActivity activity){

    }

    @Override
    public void onClick(View v) {
        RemoteConfig config = RemoteConfigManager.getInstance();
        int currentVersion = 0;
        // The value defaults to 0, so when no remote value is set the comparison never passes.
        int uploadVersion = config.getValue("UPLOAD_VERSION_ID", Integer.class, String.valueOf(0)).intValue();
        String pkg = ApplicationBase.instance.getPackageName();
        // If the package lookup fails, currentVersion stays 0, and any positive remote version
        // then opens the store page.
        try {
            PackageInfo info = ApplicationBase.instance.getPackageManager().getPackageInfo(pkg, 0);
            currentVersion = info.versionCode;
        } catch (Exception ignored) {
        }
        if (currentVersion < uploadVersion) {
            AdUtils.openMarketPage(ApplicationBase.instance, ApplicationBase.instance.getPackageName());
        }
    }
}
