/*
 * Records the first launch time once per install and keeps the first and the latest server time,
 * all in InnerCommonDataStore. init builds the object once, and its constructor writes
 * FIRST_LAUNCH_TIME only if none is stored; saveServerTime takes each time the server reports.
 */
package app.monitor;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import keep.boost.phone.optimize.clean.mobile.memory.app.base.ApplicationBase;

public class LaunchTimeTracker {
    public LaunchTimeTracker() {
        long firstInstallTime = 0;
        try {
            PackageManager pm = ApplicationBase.instance.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(ApplicationBase.instance.getPackageName(), 0);
            firstInstallTime = pi.firstInstallTime;
        }
        catch (Exception ex) {

        }

        long firstLaunchTime = getFirstLaunchTime();
        // Written only when absent, so later launches keep the first value; the later of install
        // time and now is stored, e.g. install 1000 and now 900 stores 1000.
        if (firstLaunchTime == 0) {
            InnerCommonDataStore.getInstance().prefs.edit().putLong("FIRST_LAUNCH_TIME", Math.max(firstInstallTime, System.currentTimeMillis())).commit();
        }
    }

    public static LaunchTimeTracker instance;

    public static void init() {
        if (instance == null) {
            synchronized (LaunchTimeTracker.class) {
                if (instance == null) {
                    instance = new LaunchTimeTracker();
                }
            }
        }
    }

    public static long getFirstLaunchTime() {
        long firstTime = InnerCommonDataStore.getInstance().prefs.getLong("FIRST_LAUNCH_TIME", 0);
        return firstTime;
    }

    public static void saveServerTime(long serverTime) {
        long firstServerTime = InnerCommonDataStore.getInstance().prefs.getLong("FIRST_SERVER_TIME", 0);
        // The first nonzero server time is kept; a reported 0 leaves the slot open for the next
        // call, while LAST_SERVER_TIME is overwritten on every call.
        if (firstServerTime == 0) {
            InnerCommonDataStore.getInstance().prefs.edit().putLong("FIRST_SERVER_TIME", serverTime).commit();
        }

        InnerCommonDataStore.getInstance().prefs.edit().putLong("LAST_SERVER_TIME", serverTime).commit();
    }
}
