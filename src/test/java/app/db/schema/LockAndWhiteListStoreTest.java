/*
 * Writes whitelist rows and locked apps to the app database, then reads them through a second
 * DaoSession opened on the same database file to show both tables were stored. It then checks that
 * WhiteListManager loads the same rows and that removing one locked app leaves the other.
 */
package app.db.schema;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ads.stats.AppUtils;
import app.model.WhiteListEntry;
import app.monitor.WhiteListManager;
import app.util.DaoProvider;
import data.record.LockModel;
import keep.boost.phone.optimize.clean.mobile.memory.app.base.ApplicationBase;

@RunWith(RobolectricTestRunner.class)
public class LockAndWhiteListStoreTest {

    @Test
    public void storesBothListsReopensReadsBackAndRemovesOne() {
        // whitelist rows as the whitelist screen stores them, locked apps through AppUtils
        AppUtils.getWhiteListDao(true).insertOrReplaceInTx(
                Arrays.asList(new WhiteListEntry(null, "com.a"), new WhiteListEntry(null, "com.b")), true);
        AppUtils.addLockedPackages(Arrays.asList("com.x", "com.y"));
        // locking an app twice keeps one row (M_PACKAGE_NAME is unique)
        AppUtils.addLockedPackages(Arrays.asList("com.x"));

        // a second connection on the same file sees both tables
        DaoSession reopened = new DaoMaster(
                new OpenHelper(ApplicationBase.instance, DaoProvider.DB_NAME, null).getReadableDb()).newSession();
        List<String> locked = new ArrayList<>();
        for (Object row : new app.db.query.QueryBuilder<>(reopened.lockModelDao).build().list()) {
            locked.add(((LockModel) row).packageName);
        }
        // Sorted before comparing, so the test does not depend on the row order the query returns.
        Collections.sort(locked);
        assertEquals(Arrays.asList("com.x", "com.y"), locked);
        List<String> whitelisted = new ArrayList<>();
        for (Object row : new app.db.query.QueryBuilder<>(reopened.whiteListModelDao).build().list()) {
            whitelisted.add(((WhiteListEntry) row).packageName);
        }
        assertEquals(Arrays.asList("com.a", "com.b"), whitelisted);

        // Refreshes the manager's in-memory list from the database before its field is read.
        WhiteListManager.getInstance().loadFromDatabase();
        assertEquals(Arrays.asList("com.a", "com.b"), WhiteListManager.getInstance().whiteListPackages);

        // Only com.x is removed; com.y must remain.
        AppUtils.removeLockedPackages(Arrays.asList("com.x"));
        assertEquals(Arrays.asList("com.y"), AppUtils.getLockedPackageNames());
    }
}
