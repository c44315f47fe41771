/*
 * Robolectric tests of the junk scan and clean flow, run against the app's real scan engine. setUp
 * nulls the engine's singletons so each test rebuilds them for its own application. Tests write
 * files under the emulated external storage, set running processes on the shadowed activity
 * manager, and run the junk screen or a single scanner while until() pumps the main looper. They
 * then read the screen's section lists, CleanManager's queues by type number, the stored scan and
 * clean times, and the result intent. runAlone() lets one scanner report through a listener of its
 * own.
 */
package keep.boost.phone.optimize.clean.mobile.memory.app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Intent;
import android.content.ComponentName;
import android.net.Uri;
import android.os.Debug;
import android.os.Environment;
import android.os.Looper;
import android.widget.ListView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;

import app.ads.util.AdUtils;
import app.cache.AppLabelCache;
import app.cache.CacheCleaner;
import app.cache.CleanManager;
import app.cache.ScanListener;
import app.executor.ExecutorUtils;
import app.junk.AbstractJunkScanner;
import app.junk.ConfigIndex;
import app.junk.EventBus;
import app.junk.JunkFoundEvent;
import app.junk.JunkScanner;
import app.junk.MediaScanner;
import app.junk.MiscScanner;
import app.junk.model.JunkItem;
import app.junk.model.Wrapper;
import app.junk2.JunkCleanManager;
import app.monitor.InnerCommonDataStore;
import app.monitor.InstalledPackages;
import app.receiver.PackageChangeReceiver;
import app.util.PermissionUtils;
import keep.boost.phone.optimize.clean.mobile.memory.app.R;
import keep.boost.phone.optimize.clean.mobile.memory.app.result.CleanResult;

/**
 * Junk clean: files under the emulated storage are found by the scan engine, listed in the screen's
 * sections, and cleaning deletes the selected ones and opens the result with their size.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = JunkCleanTest.ProcessMemoryShadow.class)
public class JunkCleanTest {
    /** Robolectric's activity manager, with 3 KB of memory per running process. */
    @Implements(ActivityManager.class)
    public static class ProcessMemoryShadow extends ShadowActivityManager {
        @Implementation
        protected Debug.MemoryInfo[] getProcessMemoryInfo(int[] pids) {
            Debug.MemoryInfo[] infos = new Debug.MemoryInfo[pids.length];
            for (int i = 0; i < pids.length; i++) {
                infos[i] = new Debug.MemoryInfo();
                infos[i].otherPss = 3;
            }
            return infos;
        }
    }

    Application app;
    File root;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Storage permissions are granted for every test; the progress test takes them back.
        shadowOf(app).grantPermissions(PermissionUtils.storagePermissions);
        // the engine's singletons are built again against this test's application
        EventBus.instance = null;
        JunkCleanManager.instance = null;
        AppLabelCache.instance = null;
        CleanManager.instance = null;
        CacheCleaner.instance = null;
        ConfigIndex.instance = null;
        MediaScanner.instance = null;
        InstalledPackages.instance = null;
        // Robolectric's emulated external storage directory; every file the tests write lives
        // under it.
        root = Environment.getExternalStorageDirectory();
    }

    /** Runs the main looper (app time in steps of 100 ms) until done, while the engine's threads work. */
    static void until(BooleanSupplier done) throws InterruptedException {
        // Up to 1500 rounds of 100 ms app time, 150 s in all, with 20 ms real sleeps so the
        // engine's worker threads can run between looper steps.
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    File file(String path, int size) throws Exception {
        File file = new File(root, path);
        // Creates parent folders, then writes size zero bytes, so the file's length is exactly
        // size.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }

    void install(String pkg) {
        // Registers only an activity with no launcher filter, which is enough for the engine to
        // treat the package as installed.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(new ComponentName(pkg, pkg + ".MainActivity"));
    }

    static List<String> titles(List<Wrapper<JunkItem>> items) {
        List<String> titles = new ArrayList<>();
        for (Wrapper<JunkItem> item : items) {
            titles.add(item.item.title);
        }
        return titles;
    }

    /** Runs one scanner as the only source of a new session; gives the sections and the end it reports. */
    List<String> runAlone(AbstractJunkScanner scanner) throws InterruptedException {
        List<String> calls = new ArrayList<>();
        CleanManager manager = CleanManager.getInstance(app);
        // Reset, listener and source are all set under sourceLock, the lock the scan also takes,
        // so they change together.
        synchronized (manager.sourceLock) {
            manager.reset();
            manager.listener = new ScanListener() {
                public void onStageBegin(int stage) {}
                public void onStageEnd(int stage) { calls.add("end"); }
                public void onProgressUpdate(int stage, int progress) {}
                public void onCountUpdated(int stage, int count) { calls.add("section " + count); }
                public void onItemFound(int stage, String desc) {}
                public void onError(int error) {}
            };
            // The scanner becomes the only source, keyed by its mode, and is stamped with the
            // session id left in CleanManager.sessionId.
            manager.sources.put(scanner.mode, scanner);
            scanner.sessionId = CleanManager.sessionId;
        }
        // run() executes on the test thread; the end is still awaited through the listener while
        // until() pumps the looper.
        scanner.run();
        until(() -> calls.contains("end"));
        return calls;
    }

    @Test
    public void theScanListsWhatItFindsAndCleaningDeletesTheSelectedItemsAndShowsTheirSize() throws Exception {
        // kept and idle are installed. gone never is, so its data folder is leftover.
        install("com.example.kept");
        install("com.example.idle");
        File keptCache = file("Android/data/com.example.kept/cache/a.bin", 1000);
        File goneData = new File(root, "Android/data/com.example.gone");
        // gone's two files make 2000 + 500 = 2500 bytes, the ad size checked below.
        file("Android/data/com.example.gone/cache/b.bin", 2000);
        file("Android/data/com.example.gone/files/c.bin", 500);
        File idleData = new File(root, "Android/data/com.example.idle");
        // idle's data folder exists but is empty.
        idleData.mkdirs();
        File notes = file("notes.txt", 300);
        File song = file("Music/song.mp3", 400);
        // Both processes are running, so each adds 3072 bytes of memory.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo("com.example.kept", 4321, new String[]{"com.example.kept"});
        ActivityManager.RunningAppProcessInfo idleProcess = new ActivityManager.RunningAppProcessInfo("com.example.idle", 4322, new String[]{"com.example.idle"});
        ((ProcessMemoryShadow) shadowOf(app.getSystemService(ActivityManager.class))).setProcesses(Arrays.asList(process, idleProcess));

        JunkCleanActivity activity = Robolectric.buildActivity(JunkCleanActivity.class).setup().get();
        // The enabled clean button is the sign that the scan has finished.
        until(() -> activity.cleanButton.isEnabled());

        // uninstalled app's data: ad junk; installed app with an empty data folder: no junk, it
        // holds no bytes; the running apps: memory
        assertEquals(Arrays.asList(app.getString(R.string.clean_str_unity_3d_folder)), titles(activity.adItems));
        // The ad item's pkgNames holds the leftover folder's absolute path.
        assertEquals(Arrays.asList(goneData.getAbsolutePath()), new ArrayList<>(activity.adItems.get(0).item.pkgNames));
        assertEquals(2500, activity.adItems.get(0).item.size);
        assertTrue(activity.cacheItems.isEmpty());
        assertEquals(Arrays.asList(AdUtils.getAppLabel("com.example.kept", true), AdUtils.getAppLabel("com.example.idle", true)), titles(activity.memoryItems));
        assertEquals(3072, activity.memoryItems.get(0).item.size);
        assertTrue(activity.uselessItems.isEmpty());
        assertTrue(activity.residualItems.isEmpty());
        // Total scanned: 2500 ad bytes plus two processes at 3072, giving 8644.
        assertEquals(2500 + 2 * 3072, JunkCleanManager.getInstance().getScannedSize());
        assertEquals(AdUtils.formatFileSize(2500), activity.sizeAd.getText().toString());
        assertTrue(InnerCommonDataStore.getInstance().prefs.getLong("JUNK_SCAN_TIME", 0) > 0);

        // expand the memory section, then leave the idle app out
        activity.findViewById(R.id.ll_memory).performClick();
        ListView memoryList = activity.findViewById(R.id.listview_memory);
        assertEquals(2, memoryList.getAdapter().getCount());
        // Item position 1 is idle's row; clicking it deselects idle, leaving only kept's memory
        // selected.
        memoryList.performItemClick(null, 1, 1);
        assertFalse(activity.memoryItems.get(1).selected);

        activity.cleanButton.performClick();
        // Waits for all three: the screen finishing, gone's folder deleted, and kept's process
        // recorded by CacheCleaner.
        until(() -> activity.isFinishing() && !goneData.exists()
                && CacheCleaner.getInstance(app).restartedPackages.containsKey("com.example.kept"));

        // The deselected idle app is untouched and its empty folder stays. kept's cache, notes.txt
        // and the mp3 were never listed, so they survive.
        assertFalse(CacheCleaner.getInstance(app).restartedPackages.containsKey("com.example.idle"));
        assertTrue(idleData.exists());
        assertTrue(keptCache.exists());
        assertTrue(notes.exists());
        assertTrue(song.exists());
        Intent result = shadowOf(app).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        CleanResult cleaned = (CleanResult) result.getSerializableExtra("RESULT_DATA");
        // The cleaned size counts only the selected items: 2500 + 3072 = 5572, formatted.
        assertEquals(AdUtils.formatFileSize(2500 + 3072), cleaned.typeText);
        assertTrue(InnerCommonDataStore.getInstance().prefs.getLong("JUNK_CLEAN_TIME", 0) > 0);

        // The result intent is fed into a real ResultActivity to check the title and size it
        // shows.
        ResultActivity shown = Robolectric.buildActivity(ResultActivity.class, result).setup().get();
        assertEquals(app.getString(R.string.clean), ((android.widget.TextView) shown.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(AdUtils.formatFileSize(2500 + 3072), ((android.widget.TextView) shown.findViewById(R.id.tv_type)).getText().toString());

        // after the first scan one app is installed and one removed: only the removed one's data is junk
        install("com.example.late");
        File lateFile = file("Android/data/com.example.late/files/d.bin", 700);
        // kept is uninstalled while its cache file stays on disk; the two receiver calls report
        // both changes to the engine.
        shadowOf(app.getPackageManager()).removePackage("com.example.kept");
        new PackageChangeReceiver().onReceive(app, new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.late")));
        new PackageChangeReceiver().onReceive(app, new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.kept")));
        // nine hours later Home finds a clean due and drops the old results
        long earlier = System.currentTimeMillis() - 9 * 3600000L;
        // Moving all three stamps back nine hours makes needsClean() return true.
        InnerCommonDataStore.getInstance().prefs.edit().putLong("JUNK_CLEAN_TIME", earlier)
                .putLong("JUNK_SCAN_TIME", earlier).putLong("JUNK_PRESCAN_TIME", earlier).commit();
        assertTrue(JunkCleanManager.getInstance().needsClean());
        JunkCleanActivity second = Robolectric.buildActivity(JunkCleanActivity.class).setup().get();
        until(() -> second.cleanButton.isEnabled());
        // Now kept's data folder, the parent of its cache directory, is the only ad item; late's
        // folder is not.
        assertEquals(Arrays.asList(keptCache.getParentFile().getParent()), new ArrayList<>(second.adItems.get(0).item.pkgNames));
        second.cleanButton.performClick();
        until(() -> second.isFinishing() && !keptCache.exists());
        // The newly installed app's file survives the second clean.
        assertTrue(lateFile.exists());
    }

    @Test
    public void thePrescanStampsItsTimeAndTheScreenShowsItsResultsWithoutScanningAgain() throws Exception {
        file("Android/data/com.example.gone/cache/b.bin", 2000);
        boolean[] done = new boolean[1];
        // preScan returns true when it starts and runs the callback when it is done.
        assertTrue(JunkCleanManager.getInstance().preScan(() -> done[0] = true));
        until(() -> done[0]);
        // The prescan time was stamped within the last minute.
        assertTrue(System.currentTimeMillis() - InnerCommonDataStore.getInstance().prefs.getLong("JUNK_PRESCAN_TIME", 0) < 60000);
        assertFalse(CleanManager.getInstance(app).cleaning.get());
        // Queue 4 holds the ad items, here the single gone folder of 2000 bytes.
        List<Wrapper<JunkItem>> ad = CleanManager.getInstance(app).getQueueItems(4);
        assertEquals(Arrays.asList(app.getString(R.string.clean_str_unity_3d_folder)), titles(ad));
        assertEquals(2000, ad.get(0).item.size);
        long total = 2000;
        // Adds whatever queue 2 holds, so the check does not depend on its contents; the sum must
        // equal getScannedSize().
        for (Wrapper<JunkItem> item : CleanManager.getInstance(app).getQueueItems(2)) {
            total += item.item.size;
        }
        assertEquals(total, JunkCleanManager.getInstance().getScannedSize());

        // The id is read before the screen opens; an unchanged id shows the screen reused the
        // prescan's session instead of starting a new one.
        int session = CleanManager.sessionId;
        JunkCleanActivity activity = Robolectric.buildActivity(JunkCleanActivity.class).setup().get();
        until(() -> activity.cleanButton.isEnabled());
        assertEquals(session, CleanManager.sessionId);
        assertEquals(Arrays.asList(app.getString(R.string.clean_str_unity_3d_folder)), titles(activity.adItems));
        assertEquals(AdUtils.formatFileSize(total), activity.allSizeText.getText().toString());
        // JUNK_SCAN_TIME stays 0 because only the prescan wrote a stamp.
        assertEquals(0, InnerCommonDataStore.getInstance().prefs.getLong("JUNK_SCAN_TIME", 0));
    }

    @Test
    public void aScanEndingAfterTheSimulatedProgressStoppedStillFillsTheBar() throws Exception {
        // The storage permissions granted in setUp are taken back for this test only.
        shadowOf(app).denyPermissions(PermissionUtils.storagePermissions);
        JunkCleanActivity activity = Robolectric.buildActivity(JunkCleanActivity.class).setup().get();
        // a scan of more than 45 s: the simulated progress has stopped at 91 when it ends
        activity.progressClean.setProgress(91);
        // onStageEnd is called by hand with the current CleanManager.sessionId.
        activity.onStageEnd(CleanManager.sessionId);
        until(() -> activity.cleanButton.isEnabled());
        // From 91, the bar must still reach 100 when the scan ends.
        assertEquals(100, activity.progressClean.getProgress());
    }

    @Test
    public void backDuringTheScanStopsTheScreensProgressTasks() throws Exception {
        file("Android/data/com.example.gone/cache/b.bin", 2000);
        // ExecutorUtils keeps scheduled futures keyed by the task's hashCode, which is how the
        // test checks whether a task is still scheduled.
        Map<Integer, Object> futures = ExecutorUtils.getInstance().futures;
        CleanManager manager = CleanManager.getInstance(app);
        JunkCleanActivity activity;
        // the scan waits for this lock, so it still runs when back is pressed
        synchronized (manager.sourceLock) {
            ActivityController<JunkCleanActivity> controller = Robolectric.buildActivity(JunkCleanActivity.class).setup();
            activity = controller.get();
            // progressRunnable is scheduled as soon as the screen is set up.
            assertTrue(futures.containsKey(activity.progressRunnable.hashCode()));
            activity.onBackPressed();
            assertTrue(activity.isFinishing());
            // The lifecycle runs through destroy while the lock is still held, so the scan is
            // still waiting; progressRunnable must already be unscheduled.
            controller.pause().stop().destroy();
            assertFalse(futures.containsKey(activity.progressRunnable.hashCode()));
        }
        // the scan ends after the screen is gone
        until(() -> !manager.cleaning.get());
        // The ticker must not be scheduled even though the scan ends after the screen is gone.
        assertFalse(futures.containsKey(activity.progressTicker.hashCode()));
    }

    @Test
    public void aScannersEndEventReportsTheSectionsAndEndsTheStage() throws Exception {
        List<String> calls = runAlone(new MiscScanner(app));
        // The listener records each count passed to onCountUpdated. MiscScanner alone reports 1,
        // 5, 3, 4, 2 and then one end, in that order.
        assertEquals(Arrays.asList("section 1", "section 5", "section 3", "section 4", "section 2", "end"), calls);
    }

    @Test
    public void aStorageRootWithAnEmptyAppDataFolderDoesNotHideTheNextRoots() throws Exception {
        // A second storage root beside the emulated one holds the only junk.
        File second = new File(root.getParentFile(), "second-storage");
        File goneData = new File(second, "Android/data/com.example.gone");
        new File(goneData, "cache").mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(goneData, "cache/b.bin"))) {
            out.write(new byte[2000]);
        }
        // The first root has an Android/data folder with no app folders in it.
        new File(root, "Android/data").mkdirs();
        JunkCleanManager.getInstance();
        JunkScanner scanner = new JunkScanner(app);
        // The empty root comes first; the gone folder under the second root must still be found,
        // exactly once.
        scanner.storageRoots = Arrays.asList(root.getAbsolutePath(), second.getAbsolutePath());
        runAlone(scanner);
        List<Wrapper<JunkItem>> ad = CleanManager.getInstance(app).getQueueItems(4);
        assertEquals(1, ad.size());
        assertEquals(Arrays.asList(goneData.getAbsolutePath()), new ArrayList<>(ad.get(0).item.pkgNames));
    }

    @Test
    public void aSystemItemStillBeingScannedAtLevelOneIsQueuedAsTheSystemCache() throws Exception {
        CleanManager manager = CleanManager.getInstance(app);
        manager.reset();
        // A type-2 item of 700 bytes at level 1, posted straight to the event bus under the
        // current session.
        JunkItem item = new JunkItem(2, null, 700, null, 1, true, null, null, null, null);
        item.level = 1;
        EventBus.getInstance().post(new JunkFoundEvent(item, CleanManager.sessionId));
        // Waits until the manager's total reaches the item's 700 bytes.
        until(() -> manager.totalSize == 700);
        List<Wrapper<JunkItem>> system = manager.getQueueItems(2);
        assertEquals(Arrays.asList(app.getString(R.string.clean_str_system_cache)), titles(system));
    }
}
