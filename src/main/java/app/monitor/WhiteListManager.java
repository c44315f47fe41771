/*
 * Builds a package list as the launchable packages read at construction minus the names stored in
 * the database. loadFromDatabase must run to read the stored names; until then getWhiteList
 * returns every launchable package.
 */
package app.monitor;

import app.ads.stats.AppUtils;
import app.lock.monitor.InstalledAppsManager;
import app.model.WhiteListEntry;

import java.util.ArrayList;
import java.util.List;

import keep.boost.phone.optimize.clean.mobile.memory.app.db.gen.WhiteListModelDao;

public class WhiteListManager {
    public WhiteListManager() {
        // Read once here; later installs are not picked up by this object.
        defaultWhiteList = InstalledAppsManager.getInstance().getLaunchablePackages();
    }

    public static WhiteListManager instance;

    public static WhiteListManager getInstance() {
        if (instance == null) {
            synchronized (WhiteListManager.class) {
                if (instance == null) {
                    instance = new WhiteListManager();
                }
            }
        }

        return instance;
    }

    public List<String> whiteListPackages = new ArrayList<>();
    public List<String> defaultWhiteList = new ArrayList<>();
    public List<String> resultCache = new ArrayList<>();


    public void loadFromDatabase() {
        ArrayList<String> packages = new ArrayList<>();

        WhiteListModelDao dao = AppUtils.getWhiteListDao(false);
        app.db.query.QueryBuilder<WhiteListEntry> queryBuilder = new app.db.query.QueryBuilder<>(dao);
        ArrayList<WhiteListEntry> items = (ArrayList<WhiteListEntry>) (ArrayList) queryBuilder.build().list();
        for (WhiteListEntry model : items) {
            packages.add(model.packageName);
        }

        // The field is replaced with a new list rather than filled in place.
        whiteListPackages = packages;
    }

    public List<String> getWhiteList() {
        ArrayList<String> result = new ArrayList<String>();
        result.addAll(defaultWhiteList);
        for (String packageName : whiteListPackages) {
            // Each stored name removes one occurrence; e.g. defaults [a, b, c] with stored [b, x]
            // give [a, c].
            result.remove(packageName);
        }

        // The same resultCache list is returned on every call, so a caller's earlier result
        // changes with the next call.
        resultCache.clear();
        resultCache.addAll(result);
        return resultCache;
    }
}
