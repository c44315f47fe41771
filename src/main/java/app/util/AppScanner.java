/*
 * Lists the running apps as StateInfo items that carry only their package name. This app is always
 * skipped, and system apps are skipped on request.
 */
package app.util;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import java.util.ArrayList;
import java.util.List;

import app.ads.util.AdUtils;
import data.StateInfo;
import keep.boost.phone.optimize.clean.mobile.memory.app.base.ApplicationBase;

/**
 * The running apps other than this one, as list items holding the package name; userOnly
 * leaves system apps out.
 */
public class AppScanner {
    public static List<StateInfo> scanApps(boolean userOnly) {
        List<StateInfo> apps = new ArrayList<>();
        String self = ApplicationBase.instance.getPackageName();
        for (PackageInfo info : AdUtils.getRunningApps()) {
            // This app is never listed.
            if (info.packageName.equals(self)) {
                continue;
            }
            // An entry with no applicationInfo cannot be judged, so it is kept even when userOnly
            // is set.
            if (userOnly && info.applicationInfo != null && (info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                continue;
            }
            StateInfo item = new StateInfo();
            item.packageName = info.packageName;
            apps.add(item);
        }
        return apps;
    }
}
