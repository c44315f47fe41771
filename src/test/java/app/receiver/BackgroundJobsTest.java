/*
 * Robolectric tests of the app's work with no screen open: package and screen-on broadcasts lead
 * to popups, the toolbar notification's buttons open screens, and the install referrer check sets
 * the channel. setUp drops every singleton and stale EventBus subscriber, registers the receivers
 * again on this test's application, serves the popup rules from a local ConfigServer and backdates
 * the first launch. Tests then load config through fetchConfig, send broadcasts, and read started
 * activities or window-manager views from Robolectric's shadows; settle runs before and after each
 * test so no config reply arrives after the looper has been reset.
 */
package app.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import app.ads.config.RemoteConfigManager;
import app.bus.event.ReferrerRecheckEvent;
import app.monitor.InnerCommonDataStore;
import app.monitor.InstallReferrerTracker;
import app.monitor.InstalledPackages;
import app.monitor.ReceiverRegistry;
import app.popup.BoostPopup;
import app.popup.GuideManager;
import app.popup.InstallCleanPopup;
import app.popup.UninstallCleanPopup;
import app.toolbar.ToolbarClickReceiver;
import configserver.ConfigServer;
import keep.boost.phone.optimize.clean.mobile.memory.app.R;
import keep.boost.phone.optimize.clean.mobile.memory.app.main.BatterySaveActivity;
import keep.boost.phone.optimize.clean.mobile.memory.app.main.DeepBoostActivity;
import keep.boost.phone.optimize.clean.mobile.memory.app.main.JunkCleanActivity;
import keep.boost.phone.optimize.clean.mobile.memory.app.main.SettingActivity;
import keep.boost.phone.optimize.clean.mobile.memory.app.ot.InstallCleanAty;
import keep.boost.phone.optimize.clean.mobile.memory.app.service.ForegroundService;

/**
 * What the app does with no screen open: package and screen broadcasts lead to the popups, the
 * toolbar notification opens the screens, the install referrer reports the channel.
 */
@RunWith(RobolectricTestRunner.class)
public class BackgroundJobsTest {
    /**
     * Three popup rules for install clean, uninstall clean and boost, all enabled with popRate
     * 100, timeInterval 0, a maxShowCount of 5 and starttime 0 to endtime 23.
     */
    static final String GUIDES = "[{\"type\":\"TYPE_INSTALL_CLEAN\",\"index\":0,\"maxShowCount\":5,\"starttime\":0,"
            + "\"endtime\":23,\"timeInterval\":0,\"popRate\":100,\"enable\":true},"
            + "{\"type\":\"TYPE_UNINSTALL_CLEAN\",\"index\":1,\"maxShowCount\":5,\"starttime\":0,\"endtime\":23,"
            + "\"timeInterval\":0,\"popRate\":100,\"enable\":true},"
            + "{\"type\":\"TYPE_BOOST\",\"index\":2,\"maxShowCount\":5,\"starttime\":0,\"endtime\":23,"
            + "\"timeInterval\":0,\"popRate\":100,\"enable\":true}]";

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    Application app;
    HttpServer server;
    /**
     * Read when the test object is created, before setUp replaces it, so tearDown can put the
     * earlier value back.
     */
    String configUrl = System.getProperty("config.server.url");

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Lets any config request already in flight finish before the singletons it would report
        // to are dropped.
        settle();
        // this test's application and stores, not those kept in singletons from an earlier test
        InnerCommonDataStore.instance = null;
        RemoteConfigManager.instance = null;
        // Instances from an earlier test may still be subscribed; left there, they would also
        // react to this test's events.
        for (Object old : new Object[]{GuideManager.instance, InstallReferrerTracker.instance,
                InstallCleanPopup.instance, UninstallCleanPopup.instance, BoostPopup.instance}) {
            if (old != null && EventBus.getDefault().isRegistered(old)) {
                EventBus.getDefault().unregister(old);
            }
        }
        GuideManager.instance = null;
        InstallCleanPopup.instance = null;
        UninstallCleanPopup.instance = null;
        BoostPopup.instance = null;
        InstalledPackages.instance = null;
        // The installed-packages list is rebuilt from this test's package manager.
        InstalledPackages.getInstance().refresh();
        // the app's start registers the receivers once per process: register them on this application
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            BroadcastReceiver receiver = wrapper.getBroadcastReceiver();
            // Only these four receiver types are removed; ReceiverRegistry.getInstance below
            // registers them again on this application.
            if (receiver instanceof PackageChangeReceiver || receiver instanceof ScreenReceiver
                    || receiver instanceof HomeKeyReceiver || receiver instanceof ToolbarClickReceiver) {
                app.unregisterReceiver(receiver);
            }
        }
        ReceiverRegistry.instance = null;
        ReceiverRegistry.getInstance();

        File config = dir.newFile("config.json");
        // The rules list is a JSON string inside the JSON file, so its quotes are escaped once
        // more.
        Files.write(config.toPath(), ("{\"CAN_SHOW_TOOLBAR\":\"true\",\"EXS_SORT_LIST\":"
                + "\"" + GUIDES.replace("\"", "\\\"") + "\"}").getBytes(StandardCharsets.UTF_8));
        server = ConfigServer.start(0, config.toPath());
        System.setProperty("config.server.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/home.php");
        // the popups' rules: the first launch lies more than EX_SERVER_DELAY (6 h) back
        InnerCommonDataStore.getInstance().prefs.edit()
                .putLong("FIRST_LAUNCH_TIME", System.currentTimeMillis() - 7 * 3600000L).commit();
    }

    @After
    public void tearDown() throws InterruptedException {
        settle();
        server.stop(0);
        // System.setProperty rejects a null value, so a property that was never set is cleared
        // instead.
        if (configUrl == null) {
            System.clearProperty("config.server.url");
        } else {
            System.setProperty("config.server.url", configUrl);
        }
    }

    static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * A config request the app started (at its start, or when the guides load) posts its
     * ConfigUpdatedEvent to the main thread from okhttp's thread: it must land and be handed on
     * within this test. A main-thread event left queued when the looper is reset keeps EventBus's
     * main poster marked busy, and no later test gets a main-thread event (ScreenInfo...) at all.
     */
    static void settle() throws InterruptedException {
        RemoteConfigManager config = RemoteConfigManager.instance;
        if (config != null) {
            until(() -> !config.requesting.get());
        }
        // Runs any last main-thread posts, such as the ConfigUpdatedEvent the finished request
        // queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The remote values arrive from the stand-in server, then the popup rules are read. */
    void fetchConfig() throws InterruptedException {
        RemoteConfigManager config = RemoteConfigManager.getInstance();
        // EXS_SORT_LIST is the last key needed; once it is present GuideManager can read the popup
        // rules.
        until(() -> config.values.containsKey("EXS_SORT_LIST"));
        GuideManager.getInstance();
        shadowOf(Looper.getMainLooper()).idle();
    }

    void packageBroadcast(String action, String pkg, boolean replacing) {
        // Package broadcasts carry the package as a "package:" URI.
        Intent intent = new Intent(action, Uri.parse("package:" + pkg));
        // EXTRA_REPLACING true marks the remove and add halves of an update rather than a real
        // install or uninstall.
        intent.putExtra(Intent.EXTRA_REPLACING, replacing);
        app.sendBroadcast(intent);
        // Robolectric delivers the broadcast on the main looper, so idling runs the receivers
        // before the test checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    List<View> overlays() {
        // Popups drawn over other apps are added through the WindowManager, whose shadow lists the
        // added views.
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        return windows.getViews();
    }

    Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    void install(String pkg, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        // The label set here is the name the install popup is expected to show.
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    @Test
    public void installingAnAppOpensTheInstallCleanPopupButAnUpdateDoesNot() throws Exception {
        fetchConfig();
        install("com.example.game", "Game");
        // no overlay permission: the popup comes as an activity
        ShadowSettings.setCanDrawOverlays(false);
        // the installed apps were not read yet: their first read still finds every app
        InstalledPackages.instance = null;
        packageBroadcast(Intent.ACTION_PACKAGE_ADDED, "com.example.game", false);
        List<String> names = new ArrayList<>();
        // The fresh read must list this app and the new game, showing the reset instance scans
        // every installed package.
        for (PackageInfo info : InstalledPackages.getInstance().loadInstalledPackages()) {
            names.add(info.packageName);
        }
        assertTrue(names.containsAll(Arrays.asList(app.getPackageName(), "com.example.game")));

        Intent started = nextStarted();
        assertEquals(InstallCleanAty.class.getName(), started.getComponent().getClassName());
        // The popup activity is told which package was installed through INTENT_PKG.
        assertEquals("com.example.game", started.getStringExtra("INTENT_PKG"));
        // Built from the started intent, so it reads the same package extra the broadcast path put
        // there.
        InstallCleanAty popup = Robolectric.buildActivity(InstallCleanAty.class, started).setup().get();
        assertEquals("Game", ((TextView) popup.findViewById(R.id.tv_app_name)).getText().toString());
        popup.findViewById(R.id.btn_clean).performClick();
        Intent clean = nextStarted();
        assertEquals(JunkCleanActivity.class.getName(), clean.getComponent().getClassName());
        // INTENT_FORM tells the clean screen it was opened from the popup.
        assertEquals("clean_pop", clean.getStringExtra("INTENT_FORM"));
        assertTrue(popup.isFinishing());

        // an update sends ADDED with EXTRA_REPLACING: no popup
        packageBroadcast(Intent.ACTION_PACKAGE_ADDED, "com.example.game", true);
        // An update must start no activity at all.
        assertNull(nextStarted());
    }

    @Test
    public void removingAnAppShowsTheUninstallPopupButAnUpdateDoesNot() throws Exception {
        fetchConfig();
        ShadowSettings.setCanDrawOverlays(true);
        install("com.example.old", "Old");
        // Recorded as known first, so the removal below is of a package the app tracks.
        InstalledPackages.getInstance().addPackage("com.example.old");
        // Removed from the package manager before the broadcast, as the system does before sending
        // PACKAGE_REMOVED.
        shadowOf(app.getPackageManager()).removePackage("com.example.old");

        // an update first removes the old version with EXTRA_REPLACING: no popup
        packageBroadcast(Intent.ACTION_PACKAGE_REMOVED, "com.example.old", true);
        // The replacing half of an update must add no overlay.
        assertTrue(overlays().isEmpty());

        packageBroadcast(Intent.ACTION_PACKAGE_REMOVED, "com.example.old", false);
        UninstallCleanPopup popup = UninstallCleanPopup.instance;
        assertEquals(1, overlays().size());
        // The single overlay is this popup's root view, added through the window manager because
        // the overlay permission was granted.
        assertEquals(popup.rootView, overlays().get(0));
        assertEquals(app.getString(R.string.residual_files_clean),
                ((TextView) popup.rootView.findViewById(R.id.tv_tips_type)).getText().toString());
        popup.rootView.findViewById(R.id.btn_clean).performClick();
        assertEquals(JunkCleanActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Clicking clean opens the junk screen and also removes the overlay.
        assertTrue(overlays().isEmpty());
        // Each shown uninstall popup raises this counter; one show gives 1.
        assertEquals(1, InnerCommonDataStore.getInstance().prefs.getInt("EX_COUNT_UNINSTALL_CLEAN", 0));
    }

    @Test
    public void screenOnShowsTheBoostPopupOnceTheRulesAreMet() throws Exception {
        fetchConfig();
        ShadowSettings.setCanDrawOverlays(true);
        // within EX_SERVER_DELAY of the first launch nothing shows
        InnerCommonDataStore.getInstance().prefs.edit().putLong("FIRST_LAUNCH_TIME", System.currentTimeMillis()).commit();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(overlays().isEmpty());

        // Seven hours back is past the 6 h delay, so the same broadcast now shows the boost popup.
        InnerCommonDataStore.getInstance().prefs.edit()
                .putLong("FIRST_LAUNCH_TIME", System.currentTimeMillis() - 7 * 3600000L).commit();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, overlays().size());
        assertEquals(BoostPopup.instance.rootView, overlays().get(0));
        BoostPopup.instance.rootView.findViewById(R.id.btn_clean).performClick();
        Intent boost = nextStarted();
        assertEquals(DeepBoostActivity.class.getName(), boost.getComponent().getClassName());
        // boost_pop marks the boost screen as opened from this popup.
        assertEquals("boost_pop", boost.getStringExtra("INTENT_FORM"));
    }

    @Test
    public void theToolbarNotificationOpensItsScreensAndTheSettingSwitchRemovesAndRestoresIt() throws Exception {
        fetchConfig();
        // create() runs onCreate only, which is where the foreground notification must be posted.
        ServiceController<ForegroundService> controller = Robolectric.buildService(ForegroundService.class).create();
        ForegroundService service = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        // The id is checked as the service sets it.
        assertEquals(1000114, shadowOf(service).getLastForegroundNotificationId());
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals(R.layout.layout_foreground_toolbar, notification.contentView.getLayoutId());

        // each button's broadcast opens the screen it shows
        View toolbar = notification.contentView.apply(app, new FrameLayout(app));
        // Buttons and screens are parallel arrays: the button at index i must open the screen at
        // index i.
        int[] buttons = {R.id.rl_toolbar_junk_clean_layout, R.id.rl_toolbar_boost_layout, R.id.rl_toolbar_battery_layout};
        Class<?>[] screens = {JunkCleanActivity.class, DeepBoostActivity.class, BatterySaveActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            toolbar.findViewById(buttons[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent screen = nextStarted();
            assertEquals(screens[i].getName(), screen.getComponent().getClassName());
            // Every screen opened from the toolbar is tagged with INTENT_FORM "toolbar".
            assertEquals("toolbar", screen.getStringExtra("INTENT_FORM"));
        }

        // the settings switch: off removes the notification, on starts the service again
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The first click switches the toolbar off: the service drops its notification and nothing
        // is started.
        settings.findViewById(R.id.ll_toolbar).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(service).getNotificationShouldRemoved());
        assertNull(shadowOf(app).getNextStartedService());
        // The second click switches it back on, which starts ForegroundService again.
        settings.findViewById(R.id.ll_toolbar).performClick();
        assertEquals(ForegroundService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void withoutPlaysReferrerServiceTheCheckRetriesThenAKnownReferrerReportsTheChannel() throws Exception {
        InstallReferrerTracker tracker = new InstallReferrerTracker();
        // Stored as the singleton so code that looks the tracker up reaches this instance.
        InstallReferrerTracker.instance = tracker;
        // Play's referrer service is not on this device: unavailable, retried after 200 s, five times
        assertEquals(1, tracker.attemptCount.get());
        for (int i = 2; i <= 5; i++) {
            // Each 200 s of main-looper time runs one more attempt, up to the fifth.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(200));
            assertEquals(i, tracker.attemptCount.get());
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(200));
        // After the fifth failure the count returns to 0 and a further 200 s brings no new
        // attempt.
        assertEquals(0, tracker.attemptCount.get());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(200));
        assertEquals(0, tracker.attemptCount.get());
        // No channel was stored, so the lookup falls back to its default "other".
        assertEquals("other", InnerCommonDataStore.getInstance().prefs.getString("CH", "other"));

        // a referrer known from an earlier run: the check reports it and stores the channel
        InnerCommonDataStore.getInstance().prefs.edit()
                .putString("referrer", "utm_source=partner_x&utm_medium=banner").commit();
        // The posted event makes the subscribed tracker run the check again.
        EventBus.getDefault().post(new ReferrerRecheckEvent());
        until(() -> InnerCommonDataStore.getInstance().prefs.getLong("LAST_ANALYSIS_CHANNEL_INFO_TIME", 0) > 0);
        assertEquals("partner_x", InnerCommonDataStore.getInstance().prefs.getString("CH", ""));
        assertEquals("banner", InnerCommonDataStore.getInstance().prefs.getString("SUB_CH", ""));
        // A stored server time shows the report to the server was answered.
        assertTrue(InnerCommonDataStore.getInstance().prefs.getLong("LAST_SERVER_TIME", 0) > 0);
        // Waits for the tracker's request to end, then unsubscribes it so it cannot react to
        // events in later tests.
        until(() -> !tracker.requesting.get());
        EventBus.getDefault().unregister(tracker);
    }
}
