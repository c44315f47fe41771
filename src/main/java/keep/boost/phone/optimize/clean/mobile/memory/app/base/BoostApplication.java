/*
 * Adds a watchdog that runs only in the process named the package name plus a string resource
 * suffix. In that process the base setup is skipped, because its name does not equal the package
 * name. After five seconds it schedules checkAliveTask with a 480000 ms (eight minute) initial
 * delay and period. Each run looks for a process named exactly the package name and, if there is
 * none, starts an activity by an action read from resources.
 */
package keep.boost.phone.optimize.clean.mobile.memory.app.base;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Process;

import app.ads.util.AdUtils;
import app.executor.ExecutorUtils;

import java.util.List;

import keep.boost.phone.optimize.clean.mobile.memory.app.R;

public class BoostApplication extends ApplicationBase {
    @Override
    public void onCreate() {
        super.onCreate();
        final BoostApplication context = this;
        boolean isCheckProcess = false;
        // Unlike the base class, a null process list leaves isCheckProcess false, so nothing is
        // scheduled.
        String processMark = getPackageName() + AdUtils.getString(R.string.boot_ch_process_name);

        ActivityManager am = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> procInfos = am.getRunningAppProcesses();
        // The name must match the suffixed name and the pid must be this process's, so the main
        // process never schedules the watchdog.
        if (null != procInfos) {
            for (ActivityManager.RunningAppProcessInfo appProcess : procInfos) {
                if (appProcess.processName.equals(processMark) && appProcess.pid == Process.myPid()) {
                    isCheckProcess = true;
                    break;
                }
            }
        }

        if (isCheckProcess) {
            ExecutorUtils.executeDelayed(5000L, new Runnable() {
                @Override
                public void run() {
                    ExecutorUtils.scheduleRepeating(480000L,480000L,checkAliveTask);
                }
            });
        }
    }
    /**
     * A null process list leaves isAlive false, so in that case the relaunch is also attempted.
     */
    public Runnable checkAliveTask = new Runnable() {
        @Override
        public void run() {
            BoostApplication context = BoostApplication.this;
            String packageName = context.getPackageName();

            boolean isAlive = false;
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> processInfos = manager.getRunningAppProcesses();
            if (processInfos != null) {
                for (ActivityManager.RunningAppProcessInfo processInfo : processInfos) {
                    if (processInfo.processName.equals(packageName)) {
                        isAlive = true;
                        break;
                    }
                }
            }
            if (!isAlive) {
                // Any failure to start the activity, such as no activity handling the action, is
                // swallowed, and the next scheduled run tries again.
                try {
                    Intent intent = new Intent(AdUtils.getString(R.string.alsive_action));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (Exception e) {
                }
            }

        }
    };
}
