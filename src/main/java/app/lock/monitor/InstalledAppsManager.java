/*
 * Caches installed-package data for the lock feature. That data covers packages with a launch
 * intent, the subset listed in LockConfig.packageNames, and the locked package names from
 * AppUtils. Each list is filled lazily under its own lock and reused until it is cleared or
 * invalidated. The single instance registers with EventBus: several events clear cacheValid so the
 * next updateFilteredPackages call rebuilds, while a lock-list change reloads lockedApps. Each
 * reload of lockedApps posts a task that starts ForegroundAppMonitor when app lock is active, and
 * LockCoverView reads lockedApps under the same lock.
 */
package app.lock.monitor;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import app.ads.stats.AppUtils;
import app.executor.ExecutorUtils;
import app.monitor.InstalledPackages;
import app.util.LockConfig;
import app.data.event.LockListChangedEvent;
import event.EventP;
import event.NamedEvent;
import event.ScreenInfo;
import event.TextEvent;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import keep.boost.phone.optimize.clean.mobile.memory.app.base.ApplicationBase;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InstalledAppsManager {
    /**
     * Declared volatile so the double-checked getInstance sees a fully constructed instance.
     */
    public static volatile InstalledAppsManager instance = null;
    /**
     * False until updateFilteredPackages has built filteredPackages; event handlers set it back to
     * false to force a rebuild.
     */
    public AtomicBoolean cacheValid = new AtomicBoolean(false);
    /**
     * Raw result of PackageManager.getInstalledPackages, filled once and guarded by its own
     * monitor.
     */
    public ArrayList<PackageInfo> installedPackages = new ArrayList();
    public ArrayList<String> filteredPackages = new ArrayList();
    public List<String> launchablePackages = new ArrayList();
    /**
     * Locked package names; readers in other classes synchronize on this list before reading it.
     */
    public List<String> lockedApps = new ArrayList();

    /**
     * Builds the list once. Installed package names go into a HashSet, which drops duplicates.
     * Names without a launch intent, and this app's own package, are then removed. The emptiness
     * check repeats inside the lock so two threads do not both fill the list. If nothing
     * qualifies, the list stays empty and the work repeats on the next call.
     */
    public List<String> getLaunchablePackages() {
        HashSet<String> packageNames;
        if (this.launchablePackages.isEmpty()) {
            synchronized (this.launchablePackages) {
                if (this.launchablePackages.isEmpty()) {
                    packageNames = new HashSet<>();
                    try {
                        for (PackageInfo packageInfo : getInstalledPackages(false)) {
                            packageNames.add(packageInfo.packageName);
                        }
                    } catch (Exception ignored) {
                    }
                    Iterator<String> it = packageNames.iterator();
                    while (it.hasNext()) {
                        String packageName = it.next();
                        boolean launchable = false;
                        if (!packageName.equals(ApplicationBase.instance.getPackageName())) {
                            PackageManager packageManager = ApplicationBase.instance.getPackageManager();
                            Intent launchIntentForPackage;
                            try {
                                // Any failure while looking up the launch intent counts as not
                                // launchable.
                                launchIntentForPackage = packageManager.getLaunchIntentForPackage(packageName);
                            } catch (Throwable ignored) {
                                launchIntentForPackage = null;
                            }
                            if (launchIntentForPackage != null) {
                                launchable = true;
                            }
                        }
                        if (!launchable) {
                            it.remove();
                        }
                    }
                    this.launchablePackages.addAll(packageNames);
                    return this.launchablePackages;
                }
            }
        }
        return this.launchablePackages;
    }

    /**
     * withActivities matters only on the call that fills the cache. A failed first query is
     * retried with GET_ACTIVITIES, and if both fail the cache stays empty for the next call to
     * retry. The caller gets a new ArrayList, so changing it leaves the cache alone.
     */
    public List<PackageInfo> getInstalledPackages(boolean withActivities) {
        PackageManager packageManager = ApplicationBase.instance.getPackageManager();
        synchronized (this.installedPackages) {
            if (this.installedPackages.size() <= 0) {
                try {
                    this.installedPackages.clear();
                    this.installedPackages.addAll(packageManager.getInstalledPackages(withActivities ? PackageManager.GET_ACTIVITIES : 0));
                } catch (Exception e) {
                    try {
                        this.installedPackages.clear();
                        this.installedPackages.addAll(packageManager.getInstalledPackages(PackageManager.GET_ACTIVITIES));
                    } catch (Exception ignored) {
                    }
                }
            }
            return new ArrayList<>(this.installedPackages);
        }
    }

    /**
     * Rebuilds only when forced or invalid, and returns the shared field itself, so the caller
     * sees later rebuilds. Example: a launchable package "x" listed twice and present in
     * LockConfig.packageNames is added once; a launchable package missing from LockConfig is only
     * marked as seen.
     */
    public synchronized ArrayList<String> updateFilteredPackages(boolean force, boolean refreshLocked) {
        if (force || !this.cacheValid.get()) {
            ArrayList<String> lockablePackages = new ArrayList<>();
            HashSet<String> seenPackages = new HashSet<>();
            List<PackageInfo> packageInfos = InstalledPackages.getInstance().loadInstalledPackages();
            // refreshLocked is passed as force, so false reloads lockedApps only when it is empty.
            refreshLockedApps(refreshLocked);
            for (int i = 0; i < packageInfos.size(); i++) {
                PackageInfo packageInfo = packageInfos.get(i);
                String packageName = packageInfo.packageName;
                PackageManager packageManager = ApplicationBase.instance.getPackageManager();
                Intent intent = null;
                try {
                    intent = packageManager.getLaunchIntentForPackage(packageInfo.packageName);
                } catch (Throwable ignored) {
                }
                if (intent != null && !packageInfo.packageName.equals(ApplicationBase.instance.getPackageName()) && !seenPackages.contains(packageName)) {
                    if (LockConfig.packageNames.contains(packageName)) {
                        lockablePackages.add(packageName);
                    }
                    seenPackages.add(packageName);
                }
            }
            // Clearing, refilling and setting cacheValid happen under the list's lock, so a reader
            // that locks filteredPackages never sees it half filled.
            synchronized (this.filteredPackages) {
                this.filteredPackages.clear();
                this.filteredPackages.addAll(lockablePackages);
                this.cacheValid.set(true);
            }
        }
        return this.filteredPackages;
    }

    public InstalledAppsManager() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The first load runs on the executor, not the constructing thread: locked apps first,
        // then the filtered list with refreshLocked false, so lockedApps is not loaded twice.
        ExecutorUtils.execute(new Runnable() {
            @Override
            public void run() {
                InstalledAppsManager.this.refreshLockedApps(true);
                InstalledAppsManager.this.updateFilteredPackages(true, false);
            }
        });
    }

    public static InstalledAppsManager getInstance() {
        if (instance == null) {
            synchronized (InstalledAppsManager.class) {
                if (instance == null) {
                    instance = new InstalledAppsManager();
                }
            }
        }
        return instance;
    }

    /**
     * Reloads when forced or empty and returns the shared list. Every reload posts a task that
     * starts monitoring if app lock is active.
     */
    public List<String> refreshLockedApps(boolean force) {
        synchronized (this.lockedApps) {
            if (force || this.lockedApps.isEmpty()) {
                this.lockedApps.clear();
                this.lockedApps.addAll(AppUtils.getLockedPackageNames());
                ExecutorUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        if (AppUtils.isAppLockActive()) {
                            ForegroundAppMonitor.getInstance().startIfLockEnabled();
                        }
                    }
                });
            }
            return this.lockedApps;
        }
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEvBus(ScreenInfo screenInfo) {
        // Only a fresh install invalidates; the next updateFilteredPackages call then rebuilds.
        if (!screenInfo.replacing) {
            this.cacheValid.set(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEvBus(EventP eventP) {
    }

    /**
     * Reloads locked apps on a background thread; ForegroundAppMonitor also handles this event to
     * start its timer.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEvBus(LockListChangedEvent event) {
        refreshLockedApps(true);
    }

    /**
     * Marks the filtered list stale without rebuilding it.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEvBus(TextEvent textEvent) {
        this.cacheValid.set(false);
    }

    /**
     * Same effect as the TextEvent handler: the next updateFilteredPackages call rebuilds.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEvBus(NamedEvent namedEvent) {
        this.cacheValid.set(false);
    }
}
