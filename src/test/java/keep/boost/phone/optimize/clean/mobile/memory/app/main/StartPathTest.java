/*
 * Robolectric checks of the first screens: the splash handing over to MainActivity, the privacy
 * panel, the switch from Home to Tools, the big-files entry and the toolbar switch in settings.
 * setUp gives every test a fresh data store and fixed storage and memory figures through the
 * StatFs and ActivityManager shadows. The helpers advance the main looper's clock and read the
 * started activities one at a time.
 */
package keep.boost.phone.optimize.clean.mobile.memory.app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.hjm.bottomtabbar.custom.CustomFragmentTabHost;

import java.time.Duration;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import app.ads.config.RemoteConfigManager;
import app.ads.util.AdUtils;
import app.fragments.HomeFragment;
import app.fragments.ToolsFragment;
import app.monitor.InnerCommonDataStore;
import event.RefreshEvent;
import keep.boost.phone.optimize.clean.mobile.memory.app.R;

@RunWith(RobolectricTestRunner.class)
public class StartPathTest {
    Application app;
    /**
     * Counts the RefreshEvents received by onRefresh; JUnit makes a new instance for each test, so
     * it starts at 0 in every test.
     */
    int refreshes;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // the store of this test's application, not one kept from an earlier test
        InnerCommonDataStore.instance = null;
        // the device's storage and memory, which Home shows
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000000, 400000, 400000);
        // 4L << 30 is 4 GiB total and 3L << 29 is 1.5 GiB available; with an int literal, 4 << 30
        // would overflow to 0.
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 4L << 30;
        memory.availMem = 3L << 29;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
    }

    /**
     * Runs every main-looper task due within millis of simulated time; idle(0) runs only what is
     * already due, such as work a click posted.
     */
    void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Each call takes one Intent off the shadow application's queue of started activities; it
     * gives null if none is left, else the target class name.
     */
    String nextStarted() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void splashGoesOnToTheMainScreenByItself() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle(13000);

        assertEquals(MainActivity.class.getName(), nextStarted());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void agreeingHidesThePrivacyPanelAndIsStored() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View panel = main.findViewById(R.id.layout_agree_base);
        assertEquals(View.VISIBLE, panel.getVisibility());

        main.findViewById(R.id.bt_agree_enable).performClick();

        assertEquals(View.GONE, panel.getVisibility());
        // The default false means a missing key fails too, so the click must store true
        // explicitly.
        assertTrue(InnerCommonDataStore.getInstance().prefs.getBoolean("IS_MAIN_AGREE_PRIVACY", false));
    }

    @Test
    public void theToolsTabReplacesHome() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CustomFragmentTabHost tabs = main.findViewById(android.R.id.tabhost);
        Fragment home = main.getSupportFragmentManager().findFragmentByTag(AdUtils.getString(R.string.title_home));
        assertTrue(home instanceof HomeFragment);

        // Child 1 is the second tab, Tools; idle(0) lets any work the click posted run before the
        // fragments are checked.
        tabs.getTabWidget().getChildTabViewAt(1).performClick();
        idle(0);

        Fragment tools = main.getSupportFragmentManager().findFragmentByTag(AdUtils.getString(R.string.title_tools));
        assertTrue(tools instanceof ToolsFragment);
        assertTrue(tools.isVisible());
        assertTrue(home.isDetached());
    }

    @Test
    public void theBigFilesEntryOpensItsScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CustomFragmentTabHost tabs = main.findViewById(android.R.id.tabhost);
        tabs.getTabWidget().getChildTabViewAt(1).performClick();
        idle(0);

        main.findViewById(R.id.ll_big_files).performClick();

        assertEquals(BigFileActivity.class.getName(), nextStarted());
    }

    /**
     * EventBus's default POSTING mode calls this on the posting thread at once, so the count is
     * ready when performClick returns, with no idling.
     */
    @Subscribe
    public void onRefresh(RefreshEvent event) {
        refreshes++;
    }

    @Test
    public void theToolbarSwitchTurnsTheToolbarOffAndTellsTheApp() {
        // Forces the remote flag so the toolbar row shows; the singleton outlives the test, hence
        // the removal in finally.
        RemoteConfigManager.getInstance().values.put("CAN_SHOW_TOOLBAR", "true");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        View row = settings.findViewById(R.id.ll_toolbar);
        assertEquals(View.VISIBLE, row.getVisibility());
        assertEquals(R.drawable.ic_switchon,
                shadowOf(settings.findViewById(R.id.im_toolbar_enable).getBackground()).getCreatedFromResId());
        EventBus.getDefault().register(this);
        try {
            row.performClick();
        } finally {
            EventBus.getDefault().unregister(this);
            RemoteConfigManager.getInstance().values.remove("CAN_SHOW_TOOLBAR");
        }

        // Read with default true, so only an explicitly stored false passes.
        assertFalse(InnerCommonDataStore.getInstance().prefs.getBoolean("TOOLBAR_ENABLED", true));
        assertEquals(1, refreshes);
        assertEquals(R.drawable.ic_switchoff,
                shadowOf(settings.findViewById(R.id.im_toolbar_enable).getBackground()).getCreatedFromResId());
    }
}
