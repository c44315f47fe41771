/*
 * Caches the installed packages in one list, loaded from PackageManager with activity info while
 * the list is empty and then kept current by addPackage and removePackage. All list access locks
 * on the shared instance. loadInstalledPackages hands out a copy, so callers can iterate while the
 * cache changes. Each change swaps labelMap for a new empty map, dropping labels cached for the
 * old list.
 */
package app.monitor;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import keep.boost.phone.optimize.clean.mobile.memory.app.base.ApplicationBase;

public class InstalledPackages {

    /**
     * Empty until the first load; being empty is also what makes loadInstalledPackages query
     * again.
     */
    public ArrayList<PackageInfo> packageInfos = new ArrayList<>();
    public HashMap<String, String> labelMap = new HashMap<>();

    public InstalledPackages() {

    }

    public static InstalledPackages instance;

    public static InstalledPackages getInstance() {
        if (instance == null) {
            synchronized (InstalledPackages.class) {
                if (instance == null) {
                    instance = new InstalledPackages();
                }
            }
        }

        return instance;
    }

    public void refresh() {
        loadInstalledPackages();
    }

    public boolean isSystemApp(PackageInfo pi) {
        // True for apps on the system image and for system apps that were updated.
        boolean isSysApp = (pi.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 1;
        boolean isSysUpd = (pi.applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0;
        return isSysApp || isSysUpd;
    }

    public List<PackageInfo> loadInstalledPackages() {
        PackageManager pm = ApplicationBase.instance.getPackageManager();

        synchronized (instance) {
            // Queries only while the cache is empty; if both tries below fail the list stays empty
            // and the next call queries again.
            if (packageInfos.size() <= 0) {
                try {
                    packageInfos.clear();
                    packageInfos.addAll(pm.getInstalledPackages(PackageManager.GET_ACTIVITIES));
                } catch (Exception ex) {
                    // A failed query is retried once.
                    try {
                        packageInfos.clear();
                        packageInfos.addAll(pm.getInstalledPackages(PackageManager.GET_ACTIVITIES));
                    } catch (Exception e) {

                    }
                }
            }

            // A shallow copy taken under the lock: adding to or removing from it leaves the cache
            // alone, but the PackageInfo objects are shared.
            return (List<PackageInfo>)packageInfos.clone();
        }
    }

    public boolean addPackage(String packageName) {
        synchronized (instance) {
            try {
                // With flags 0 the added entry carries no activity info, unlike entries loaded
                // with GET_ACTIVITIES. Before the first load the list stays empty, so that load
                // still reads every package.
                PackageInfo pi = ApplicationBase.instance.getPackageManager().getPackageInfo(packageName, 0);
                // False when the lookup fails or before the first load.
                if (pi != null && packageInfos.size() > 0) {
                    packageInfos.add(pi);
                    // the next getAppLabels rebuilds the labels; a new map, so a running scan keeps its own
                    labelMap = new HashMap<>();
                    return true;
                }
            } catch (Exception e) {

            }
        }

        return false;
    }

    /**
     * Removes the first entry with a matching name; false when the package is not cached,
     * including before the first load.
     */
    public boolean removePackage(String packageName) {
        synchronized (instance) {
            Iterator<PackageInfo> iterator = packageInfos.iterator();
            while(iterator.hasNext()) {
                PackageInfo pi = iterator.next();
                if (pi.packageName.equals(packageName)) {
                    // The loop returns right after this removal, so the iterator is never advanced
                    // again.
                    packageInfos.remove(pi);
                    labelMap = new HashMap<>();
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
    }
}
