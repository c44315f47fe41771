/*
 * Robolectric tests of the boost screens. Before each test, six launchable apps are installed.
 * Each test drives an activity, pumps the main looper until the screen finishes or shows its list,
 * and then reads the activity's fields and the next started intent. The battery-save tests check
 * the listed packages and the CleanResult handed to ResultActivity. The deep-boost tests share
 * scanned(), which waits for the app list and asserts that every app is found and preselected;
 * pressing boost then either opens each selected app's settings page or opens the permission
 * guide.
 */
package keep.boost.phone.optimize.clean.mobile.memory.app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.View;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.ads.util.AdUtils;
import data.StateInfo;
import keep.boost.phone.optimize.clean.mobile.memory.app.R;
import keep.boost.phone.optimize.clean.mobile.memory.app.result.CleanResult;
import keep.boost.phone.optimize.clean.mobile.memory.app.service.PowerClickService;

@RunWith(RobolectricTestRunner.class)
public class BoostTest {
    /**
     * Six packages, so a test that removes some or leaves one out still has several left; the
     * assertions use APPS.length rather than a literal count.
     */
    static final String[] APPS = {"com.example.a", "com.example.b", "com.example.c", "com.example.d",
            "com.example.e", "com.example.f"};

    Application app;

    @Before
    public void setUp() {
        // Runs before every test, so each one starts with the six apps installed and the app
        // lists' caches rebuilt.
        app = RuntimeEnvironment.getApplication();
        BoostTestApps.install(APPS);
    }

    Intent nextStarted() {
        // Takes the oldest activity start recorded by the shadow application. Each call returns
        // the next start, and null once none are left, which the guide test relies on.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void batterySaveEndsOnTheResultWithTheAppCount() throws Exception {
        ActivityController<BatterySaveActivity> controller = Robolectric.buildActivity(BatterySaveActivity.class).setup();
        controller.windowFocusChanged(true);
        BatterySaveActivity activity = controller.get();
        // until() advances app time until the activity calls finish; the result start is read only
        // after that.
        BoostTestApps.until(activity::isFinishing);

        // Every installed app is listed once, so items holds six entries.
        assertEquals(APPS.length, activity.items.size());
        Intent result = nextStarted();
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        // The result data travels as a Serializable extra under RESULT_DATA, and typeText carries
        // the app count as a decimal string, "6" here.
        CleanResult data = (CleanResult) result.getSerializableExtra("RESULT_DATA");
        assertEquals(AdUtils.getString(R.string.battery_save_end), data.resultText);
        assertEquals(String.valueOf(APPS.length), data.typeText);
    }

    @Test
    public void batterySaveWithFewRunningAppsListsEachOnce() throws Exception {
        // Removes APPS[2] to APPS[5], leaving only the first two installed.
        for (int i = 2; i < APPS.length; i++) {
            shadowOf(app.getPackageManager()).removePackage(APPS[i]);
        }
        // With no packages, install() adds nothing but still clears the cached app lists, so the
        // screen sees the removals.
        BoostTestApps.install();
        ActivityController<BatterySaveActivity> controller = Robolectric.buildActivity(BatterySaveActivity.class).setup();
        controller.windowFocusChanged(true);
        BatterySaveActivity activity = controller.get();
        BoostTestApps.until(activity::isFinishing);

        List<String> listed = new ArrayList<>();
        for (StateInfo info : activity.items) {
            listed.add(info.packageName);
        }
        // Sorted because the screen's order is not asserted; comparing with a two-element list
        // proves both apps appear and neither appears twice.
        listed.sort(null);
        assertEquals(List.of(APPS[0], APPS[1]), listed);
        // Two listed apps give typeText "2".
        assertEquals("2", ((CleanResult) nextStarted().getSerializableExtra("RESULT_DATA")).typeText);
    }

    /**
     * Builds the deep-boost screen and waits until layout_list is visible, which marks the end of
     * the scan. It asserts that all six apps were found and all are selected, then returns the
     * controller for the caller to drive.
     */
    ActivityController<DeepBoostActivity> scanned() throws Exception {
        ActivityController<DeepBoostActivity> controller = Robolectric.buildActivity(DeepBoostActivity.class).setup();
        DeepBoostActivity activity = controller.get();
        BoostTestApps.until(() -> activity.findViewById(R.id.layout_list).getVisibility() == View.VISIBLE);
        List<String> listed = new ArrayList<>();
        for (StateInfo info : activity.allApps) {
            listed.add(info.packageName);
        }
        listed.sort(null);
        assertEquals(List.of(APPS), listed);
        assertEquals(APPS.length, activity.selectedApps.size());
        return controller;
    }

    @Test
    public void withThePermissionsBoostHandsTheSelectedAppsToTheClickServiceAndEndsOnTheResult() throws Exception {
        // Grants both preconditions: the app ignores battery optimizations, and PowerClickService
        // is listed as an enabled accessibility service in ComponentName's flattened form.
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIgnoringBatteryOptimizations(app.getPackageName(), true);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                new ComponentName(app, PowerClickService.class).flattenToString());
        ActivityController<DeepBoostActivity> controller = scanned();
        DeepBoostActivity activity = controller.get();
        // Leave the first app out.
        View firstRow = activity.appAdapter.getView(0, null, activity.findViewById(R.id.listview));
        firstRow.findViewById(R.id.layout_item).performClick();
        // allApps index 0 is the app behind row 0; it is recorded to check that it is never
        // opened.
        String left = activity.allApps.get(0).packageName;

        activity.findViewById(R.id.bt_boost).performClick();
        List<String> stopped = new ArrayList<>();
        // Five rounds: one per selected app, six minus the one left out.
        for (int i = 0; i < APPS.length - 1; i++) {
            // 600 ms of app time per round; each round must yield exactly one settings start.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            Intent details = nextStarted();
            assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
            // The details intent's data is a package: URI, so the scheme-specific part is the
            // package name, and the click service's targetPackage must already point at it.
            String pkg = details.getData().getSchemeSpecificPart();
            assertEquals(pkg, PowerClickService.targetPackage);
            stopped.add(pkg);
            // The service presses force stop and goes back to the boost screen.
            controller.pause().resume();
        }
        assertEquals(APPS.length - 1, stopped.size());
        // indexOf returns -1 only if the deselected package was never opened.
        assertEquals(-1, stopped.indexOf(left));
        Intent result = nextStarted();
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        // typeText counts only the stopped apps, 5.
        assertEquals(String.valueOf(APPS.length - 1), ((CleanResult) result.getSerializableExtra("RESULT_DATA")).typeText);
    }

    @Test
    public void withoutThePermissionsBoostOpensThePermissionGuide() throws Exception {
        DeepBoostActivity activity = scanned().get();
        activity.findViewById(R.id.bt_boost).performClick();
        // Uses the same 600 ms wait as the permitted case, so the guide appears where the first
        // settings page would.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));

        Intent guide = nextStarted();
        assertEquals(PowerBoostPermissionActivity.class.getName(), guide.getComponent().getClassName());
        // No app was targeted, and nothing else was started after the guide.
        assertNull(PowerClickService.targetPackage);
        assertNull(nextStarted());
    }
}
