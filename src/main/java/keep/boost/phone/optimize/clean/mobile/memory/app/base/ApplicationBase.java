/*
 * Sets up the application once per process, but fully only in the main one. onCreate stores the
 * singleton and initializes MMKV. It then looks for a running-process entry whose name equals the
 * package name and whose pid is this process's pid. Only on a match, or when the system returns no
 * list at all, does it call initLibraries and then startBackgroundTasks. initLibraries runs
 * synchronously. startBackgroundTasks queues jobs delayed by one and ten seconds and starts the
 * junk pre-scan right away. BoostApplication calls super.onCreate first, so this setup runs before
 * its own.
 */
package keep.boost.phone.optimize.clean.mobile.memory.app.base;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Process;

import androidx.multidex.MultiDexApplication;

import com.tencent.mmkv.MMKV;

import app.ads.config.RemoteConfigManager;
import app.ads.stats.AppUtils;
import app.ads.util.AdUtils;
import app.executor.ExecutorUtils;
import app.junk2.JunkCleanManager;
import app.lock.monitor.ForegroundAppMonitor;
import app.lock.monitor.InstalledAppsManager;
import app.monitor.InstallReferrerTracker;
import app.monitor.InstalledPackages;
import app.monitor.LaunchEventHandler;
import app.monitor.LaunchTimeTracker;
import app.monitor.ReceiverRegistry;
import app.monitor.WhiteListManager;
import app.popup.GuideManager;
import app.util.PermissionUtils;
import app.util.StatsManager;

import java.util.List;

import keep.boost.phone.optimize.clean.mobile.memory.app.service.ForegroundService;

public abstract class ApplicationBase extends MultiDexApplication {
    /**
     * Set at the start of onCreate; AppLockActivity's adapter inflates rows through it, so it is
     * null until onCreate has run.
     */
    public static ApplicationBase instance;
    /**
     * Called only from onCreate in the main process, on the main thread. The whitelist is loaded
     * from the database here during startup. The stats manager starts only when
     * PermissionUtils.hasStoragePermission() is true.
     */
    public final void initLibraries() {
        LaunchTimeTracker.init();
        InstallReferrerTracker.getInstance();

        RemoteConfigManager.getInstance();

        InstalledPackages.getInstance().refresh();

        AdUtils.initFlurry();
        AdUtils.initMobileAds(this);

        ReceiverRegistry.getInstance();
        LaunchEventHandler.getInstance();

        WhiteListManager.getInstance().loadFromDatabase();

        if (PermissionUtils.hasStoragePermission()) {
            StatsManager.getInstance().start();
        }
    }
    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before any library setup, so every later step of onCreate sees a non-null
        // instance.
        instance = ApplicationBase.this;
        MMKV.initialize(this);
        Context context = instance;
        // Without a process list the current process counts as the main one
        boolean isMainProcess = true;

        ActivityManager am = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> procInfos = am.getRunningAppProcesses();
        // With a list present, the process counts as main only if one entry matches both the
        // package name and this pid; a process named with an extra suffix fails the name test and
        // skips all setup below.
        if (procInfos!=null) {
            isMainProcess = false;
            for (ActivityManager.RunningAppProcessInfo appProcess : procInfos) {
                if (appProcess.processName.equals(context.getPackageName()) && appProcess.pid == Process.myPid()) {
                    isMainProcess = true;
                    break;
                }
            }
        }
        // Secondary processes skip both the library setup and the delayed jobs.
        if(isMainProcess){
            initLibraries();
            startBackgroundTasks();
        }
    }
    public final void startBackgroundTasks() {
        // Runs one second later, after initLibraries has already returned; the lock monitor starts
        // only if its own check of the lock setting passes.
        ExecutorUtils.postDelayed(1000L, new Runnable() {
            @Override
            public void run() {
                InstalledAppsManager.getInstance() ;
                ForegroundAppMonitor.getInstance().startIfLockEnabled();
                GuideManager.getInstance();
            }
        });

        // Start the foreground service if it is enabled
        ExecutorUtils.postDelayed(10000L, new Runnable() {
            @Override
            public void run() {
                Intent service = new Intent(ApplicationBase.this, ForegroundService.class);

                // Nothing is started when the toolbar setting is off; on Oreo and later
                // startForegroundService is used because the service is started from the
                // background.
                if (ForegroundService.isToolbarEnabled()) {
                    if(AppUtils.isOreoOrLater()){
                        startForegroundService(service);
                    } else{
                        startService(service);
                    }
                }
            }
        });
        JunkCleanManager.getInstance();
        // Unlike the two posted jobs, preScan is called right away; its onComplete is empty, so
        // nothing here reacts to the scan finishing.
        JunkCleanManager.getInstance().preScan(new JunkCleanManager.Callback() {
            @Override
            public void onComplete() {

            }
        });
    }
}
