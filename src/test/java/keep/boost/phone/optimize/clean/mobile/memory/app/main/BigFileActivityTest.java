/*
 * Tests BigFileActivity's large-file list against FakeMediaStore, a content provider registered
 * under the media authority. The provider's rows are cleared before each test so they never leak
 * between tests. openWithStorage() grants storage permission, waits until the activity's scan has
 * filled files, then advances 3.1 s of looper time. Each test then builds rows from the adapter,
 * clicks selections and the delete dialog, or feeds permission results straight into the activity.
 * Results are checked in the visible layouts, on disk, and in the intents the app started.
 */
package keep.boost.phone.optimize.clean.mobile.memory.app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.ads.util.AdUtils;
import app.util.PermissionUtils;
import keep.boost.phone.optimize.clean.mobile.memory.app.R;
import keep.boost.phone.optimize.clean.mobile.memory.app.result.CleanResult;

@RunWith(RobolectricTestRunner.class)
public class BigFileActivityTest {
    /**
     * One megabyte as 1024·1024 bytes. Because MB is a long, products such as 50*MB are computed
     * in long.
     */
    static final long MB = 1024 * 1024;

    /**
     * Gives real files on disk that deletion can remove; JUnit deletes the folder after each test.
     */
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        FakeMediaStore.clear();
        // Registers the fake under the authority "media", so MediaStore queries made by the
        // activity reach it.
        Robolectric.setupContentProvider(FakeMediaStore.class, "media");
    }

    /**
     * Runs only tasks that are already due on the main looper, without advancing its clock. It
     * sleeps 20 ms between rounds for up to 500 rounds, about 10 s of real time, then fails if the
     * condition still does not hold.
     */
    static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    BigFileActivity openWithStorage() throws InterruptedException {
        shadowOf(app).grantPermissions(PermissionUtils.storagePermissions);
        BigFileActivity activity = Robolectric.buildActivity(BigFileActivity.class).setup().get();
        until(() -> activity.files.size() > 0);
        // Advances 3.1 s of looper time so that delayed steps posted after the scan have run
        // before anything is asserted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        return activity;
    }

    /**
     * Each call builds a fresh row with a null convertView. Clicks on it still reach the adapter's
     * listeners, even though the row is not attached to the ListView.
     */
    View row(BigFileActivity activity, int position) {
        return activity.adapter.getView(position, null, (ListView) activity.findViewById(R.id.listview));
    }

    @Test
    public void listsOnlyTheFilesOfTenMegabytesAndMore() throws Exception {
        // The rows set the limit: 30 MB and exactly 10 MB are listed, while 5 MB, 10 MB minus one
        // byte, and a 50 MB row with no path are not. The expected order matches both insertion
        // order and descending size.
        FakeMediaStore.files.add(FakeMediaStore.row("/sdcard/Movies/trip.mp4", 30 * MB, 100, "video/mp4"));
        FakeMediaStore.files.add(FakeMediaStore.row("/sdcard/Music/song.mp3", 5 * MB, 100, "audio/mpeg"));
        FakeMediaStore.files.add(FakeMediaStore.row("/sdcard/Download/backup.zip", 10 * MB, 100, "application/zip"));
        FakeMediaStore.files.add(FakeMediaStore.row("/sdcard/DCIM/photo.jpg", 10 * MB - 1, 100, "image/jpeg"));
        FakeMediaStore.files.add(FakeMediaStore.row(null, 50 * MB, 100, null));

        BigFileActivity activity = openWithStorage();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_list).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.layout_scan).getVisibility());
        assertEquals(2, activity.adapter.getCount());
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < activity.adapter.getCount(); i++) {
            View row = row(activity, i);
            shown.add(((TextView) row.findViewById(R.id.tv_name)).getText() + " " + ((TextView) row.findViewById(R.id.tv_size)).getText());
        }
        assertEquals(List.of("trip.mp4 " + AdUtils.formatFileSize(30 * MB), "backup.zip " + AdUtils.formatFileSize(10 * MB)), shown);
    }

    @Test
    public void deletingTwoSelectedFilesRemovesThemAndOpensTheResult() throws Exception {
        File folder = dir.newFolder();
        // Creates a real file in the temporary folder and keeps its path, so deletion can be
        // checked on disk.
        String movie = FakeMediaStore.create(folder, "movie.mp4");
        String archive = FakeMediaStore.create(folder, "archive.zip");
        String setup = FakeMediaStore.create(folder, "setup.apk");
        FakeMediaStore.files.add(FakeMediaStore.row(movie, 40 * MB, 100, "video/mp4"));
        FakeMediaStore.files.add(FakeMediaStore.row(archive, 20 * MB, 100, "application/zip"));
        // A row with a null MIME type is still listed at 15 MB, so three rows are shown.
        FakeMediaStore.files.add(FakeMediaStore.row(setup, 15 * MB, 100, null));

        BigFileActivity activity = openWithStorage();
        // Rows 0 and 2 are the movie and the apk. The checks below expect those two deleted and
        // the archive kept.
        row(activity, 0).findViewById(R.id.im_select).performClick();
        row(activity, 2).findViewById(R.id.im_select).performClick();
        assertTrue(activity.findViewById(R.id.bt_click).isEnabled());
        // The delete button opens a confirmation, and tv_dialog_all_delete confirms it.
        activity.findViewById(R.id.bt_click).performClick();
        activity.findViewById(R.id.tv_dialog_all_delete).performClick();
        // Advances 3.1 s so the deletion and the move to the result screen have run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));

        assertFalse(new File(movie).exists());
        assertTrue(new File(archive).exists());
        assertFalse(new File(setup).exists());
        Intent result = shadowOf(app).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        // The result screen receives a CleanResult under RESULT_DATA, carrying the big-file ending
        // text.
        CleanResult data = (CleanResult) result.getSerializableExtra("RESULT_DATA");
        assertEquals(AdUtils.getString(R.string.bigfile_end), data.resultText);
    }

    @Test
    public void aSecondDenialSendsTheUserToTheAppSettingsWithTheHint() throws Exception {
        FakeMediaStore.files.add(FakeMediaStore.row("/sdcard/Movies/trip.mp4", 30 * MB, 100, "video/mp4"));
        // -1 is PackageManager.PERMISSION_DENIED, one value for each requested permission.
        int[] denied = {-1, -1};
        BigFileActivity first = Robolectric.buildActivity(BigFileActivity.class).setup().get();
        // Passed with request code 1119, the first denial finishes the activity.
        first.onRequestPermissionsResult(1119, PermissionUtils.storagePermissions, denied);
        assertTrue(first.isFinishing());

        // A second denial, counted across separate activity instances, keeps the activity open,
        // shows the storage hint toast, and opens the app's settings for a result.
        BigFileActivity second = Robolectric.buildActivity(BigFileActivity.class).setup().get();
        second.onRequestPermissionsResult(1119, PermissionUtils.storagePermissions, denied);
        assertFalse(second.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AdUtils.getString(R.string.permission_storage_desc), ShadowToast.getTextOfLatestToast());
        Intent settings = shadowOf(second).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // One second of looper time later, the permission guide is started through the application
        // context.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        Intent hint = shadowOf(app).getNextStartedActivity();
        assertNotNull(hint);
        assertEquals(PermissionGuideActivity.class.getName(), hint.getComponent().getClassName());
        // Without permission no scan runs, so the list stays empty.
        assertTrue(second.files.isEmpty());
    }
}
