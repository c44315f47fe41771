/*
 * Robolectric tests of the remote config fetch against a local ConfigServer that serves a JSON
 * file. Each test points the "config.server.url" property at that server, drops the
 * RemoteConfigManager singleton and lets getInstance start anew, then polls until the reply has
 * been stored and handed on through the main looper.
 */
package app.ads.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import adsdk.model.AdPlacementEntry;
import configserver.ConfigServer;
import keep.boost.phone.optimize.clean.mobile.memory.app.ads.config.AdConfigManager;
import keep.boost.phone.optimize.clean.mobile.memory.app.ads.config.AdTypeCodes;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {
    /**
     * One hour in milliseconds, used to move the stored fetch time back.
     */
    static final long HOUR = 3600000L;

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    HttpServer server;

    private String defaultUrl;

    @Before
    public void startServer() throws Exception {
        File file = dir.newFile("config.json");
        // Each ad config value is itself JSON held inside a JSON string, so its quotes are escaped
        // twice in the Java literal.
        Files.write(file.toPath(), ("{\"SHOW_PRIVACY_DIALOG\":\"false\",\"CAN_SHOW_TOOLBAR\":\"true\","
                + "\"AD_O##n_home\":\"{\\\"0-100\\\":[{\\\"type\\\":\\\"fb_n\\\",\\\"ads\\\":[\\\"unit-1##0-100\\\"]}]}\","
                + "\"AD_CON##n_home\":\"{\\\"show\\\":{\\\"fb_n\\\":\\\"3\\\"}}\"}").getBytes(StandardCharsets.UTF_8));
        // Port 0 lets the system pick a free port, read back below for the URL.
        server = ConfigServer.start(0, file.toPath());
        defaultUrl = System.getProperty("config.server.url");
        // Set before the singleton is dropped so the next getInstance sends its request to this
        // server.
        System.setProperty("config.server.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/home.php");
        // a fresh start: the app's own start already made an instance against the default URL
        RemoteConfigManager.instance = null;
    }

    @After
    public void stopServer() {
        // Stops the server at once and restores the URL property for later tests.
        server.stop(0);
        System.setProperty("config.server.url", defaultUrl);
    }

    /**
     * Polls up to 500 times at 20 ms, about 10 s, idling the main looper each round so results
     * posted from network threads get delivered; fails with "timed out" if done never holds.
     */
    static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    @Test
    public void aFreshStartFetchesTheServedValuesAndTheAdPlacementsReload() throws Exception {
        // Taken before RemoteConfigManager starts so the ad config already exists when the update
        // arrives.
        AdConfigManager ads = AdConfigManager.getInstance();
        RemoteConfigManager.getInstance();
        until(() -> RemoteConfigManager.getBoolean("CAN_SHOW_TOOLBAR", false));
        assertFalse(RemoteConfigManager.getBoolean("SHOW_PRIVACY_DIALOG", true));
        // ConfigUpdatedEvent reaches AdConfigManager on the main thread
        until(() -> ads.controlsByKey.containsKey("n_home"));
        // The "3" served under show for this type parses to a show limit of 3.
        assertEquals(3, ads.controlsByKey.get("n_home").placements.get(AdTypeCodes.typeOf("fb_n")).showLimit);
        List<AdPlacementEntry> entries = ads.loadAdGroups("n_home");
        assertEquals(1, entries.size());
        // The "##0-100" suffix is cut off, leaving the bare unit id.
        assertEquals("unit-1", entries.get(0).id);
    }

    @Test
    public void aRestartWithinTwoHoursUsesTheCacheAndALaterOneFetchesAgain() throws Exception {
        RemoteConfigManager first = RemoteConfigManager.getInstance();
        // Waits until the first fetch has finished and its values are stored, so the saved fetch
        // time is set.
        until(() -> !first.requesting.get() && first.values.containsKey("CAN_SHOW_TOOLBAR"));
        // The stored time of the last fetch, which the restarts below move back to simulate
        // elapsed time.
        long fetchedAt = first.store.prefs.getLong("LASTYEHC_AJYEH_T", 0);

        // restart one hour later: the cached reply is used and nothing is fetched
        first.store.prefs.edit().putLong("LASTYEHC_AJYEH_T", fetchedAt - HOUR).commit();
        RemoteConfigManager.instance = null;
        RemoteConfigManager second = RemoteConfigManager.getInstance();
        // Answered synchronously from the cache, before any network round trip.
        assertTrue(RemoteConfigManager.getBoolean("CAN_SHOW_TOOLBAR", false));
        // With the last fetch one hour back, no request was started.
        assertFalse(second.requesting.get());

        // restart three hours later: the cache still answers at once, and a fetch runs
        second.store.prefs.edit().putLong("LASTYEHC_AJYEH_T", fetchedAt - 3 * HOUR).commit();
        RemoteConfigManager.instance = null;
        RemoteConfigManager third = RemoteConfigManager.getInstance();
        assertTrue(RemoteConfigManager.getBoolean("CAN_SHOW_TOOLBAR", false));
        // The new fetch writes a fresh time no earlier than the first one; a still backdated time
        // would mean it never ran.
        until(() -> third.store.prefs.getLong("LASTYEHC_AJYEH_T", 0) >= fetchedAt);
    }
}
