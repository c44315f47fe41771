/*
 * Robolectric checks of the whitelist: apps added on WhitelistAddActivity leave its list, appear
 * on WhitelistActivity, update the count on an open SettingActivity, survive a reload of
 * WhiteListManager from the database and are left out of DeepBoostActivity's list; a second test
 * empties the list with remove-all. setUp installs three packages through BoostTestApps, and
 * addApp clicks the add button on a package's row, found by its index in appList.
 */
package keep.boost.phone.optimize.clean.mobile.memory.app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.monitor.WhiteListManager;
import data.StateInfo;
import keep.boost.phone.optimize.clean.mobile.memory.app.R;

@RunWith(RobolectricTestRunner.class)
public class WhitelistTest {
    static final String MAIL = "com.example.mail", MAPS = "com.example.maps", NEWS = "com.example.news";

    @Before
    public void setUp() {
        BoostTestApps.install(MAIL, MAPS, NEWS);
    }

    /**
     * Asks the adapter for a new row with no view to reuse, rather than a ListView child, so it
     * works whatever the list has laid out.
     */
    static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /**
     * pkg must still be in appList; once it is added it leaves the list, and indexOf's -1 would
     * then reach getView.
     */
    static void addApp(WhitelistAddActivity screen, String pkg) {
        row(screen.findViewById(R.id.listview_applist), screen.appList.indexOf(pkg))
                .findViewById(R.id.tv_whitelist_app_add).performClick();
    }

    @Test
    public void addedAppsAreListedCountedKeptAfterARestartAndLeftOutOfDeepBoost() throws Exception {
        // Built first and left open, so its count can be seen updating while other screens change
        // the whitelist.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        WhitelistAddActivity add = Robolectric.buildActivity(WhitelistAddActivity.class).setup().get();
        assertEquals(3, add.appList.size());

        addApp(add, MAIL);
        addApp(add, MAPS);
        // Lets the work the clicks posted run before the lists are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(NEWS), add.appList);
        assertEquals(1, ((ListView) add.findViewById(R.id.listview_applist)).getAdapter().getCount());
        assertEquals("2", ((TextView) settings.findViewById(R.id.tv_whitelist)).getText().toString());

        ActivityController<WhitelistActivity> screen = Robolectric.buildActivity(WhitelistActivity.class).setup();
        ListView list = screen.get().findViewById(R.id.listview_whitelist);
        assertEquals(2, list.getAdapter().getCount());
        int mailRow = screen.get().whitelist.indexOf(MAIL);
        row(list, mailRow).findViewById(R.id.tv_whitelist_app_remove).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(MAPS), screen.get().whitelist);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("1", ((TextView) settings.findViewById(R.id.tv_whitelist)).getText().toString());

        // The screen and the manager start again from the database.
        screen.pause().stop().destroy();
        // Dropping the cached instance makes getInstance build a new manager, which
        // loadFromDatabase fills from storage alone, so the checks that follow prove MAPS was
        // saved.
        WhiteListManager.instance = null;
        WhiteListManager.getInstance().loadFromDatabase();
        WhitelistActivity again = Robolectric.buildActivity(WhitelistActivity.class).setup().get();
        assertEquals(List.of(MAPS), again.whitelist);
        // The remove bar shows while the list has entries; the second test sees it gone once the
        // list is empty.
        assertEquals(View.VISIBLE, again.findViewById(R.id.ll_remove).getVisibility());

        DeepBoostActivity boost = Robolectric.buildActivity(DeepBoostActivity.class).setup().get();
        // The deep-boost list fills later, so this waits until layout_list is shown before reading
        // allApps.
        BoostTestApps.until(() -> boost.findViewById(R.id.layout_list).getVisibility() == View.VISIBLE);
        List<String> listed = new ArrayList<>();
        for (StateInfo info : boost.allApps) {
            listed.add(info.packageName);
        }
        assertTrue(listed.contains(MAIL));
        assertTrue(listed.contains(NEWS));
        // MAPS is still whitelisted and left out, while MAIL, removed above, is listed again.
        assertFalse(listed.contains(MAPS));
    }

    @Test
    public void removeAllEmptiesTheListAndHidesTheRemoveBar() {
        WhitelistAddActivity add = Robolectric.buildActivity(WhitelistAddActivity.class).setup().get();
        addApp(add, NEWS);
        addApp(add, MAIL);
        WhitelistActivity screen = Robolectric.buildActivity(WhitelistActivity.class).setup().get();
        assertEquals(2, screen.whitelist.size());

        screen.findViewById(R.id.tv_whitelist_allapps_remove).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.whitelist.isEmpty());
        assertEquals(0, ((ListView) screen.findViewById(R.id.listview_whitelist)).getAdapter().getCount());
        assertEquals(View.GONE, screen.findViewById(R.id.ll_remove).getVisibility());
        // Reloading from the database checks that remove-all cleared it there as well, not only on
        // screen.
        WhiteListManager.instance = null;
        WhiteListManager.getInstance().loadFromDatabase();
        assertTrue(WhiteListManager.getInstance().whiteListPackages.isEmpty());
    }
}
