/*
 * Robolectric tests of the photo and video cleaner. setUp registers FakeMediaStore for the media
 * authority, writes four real files, adds store rows including one for a file that does not exist,
 * and runs StatsManager's scan to completion. The tests then check the per-day photo and video
 * groups, the overview screen's counts and sizes, the path from an empty store to the result
 * screen, and the deletion of checked photos from the list screen.
 */
package keep.boost.phone.optimize.clean.mobile.memory.app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.ads.util.AdUtils;
import app.util.PermissionUtils;
import app.util.StatsManager;
import keep.boost.phone.optimize.clean.mobile.memory.app.R;
import keep.boost.phone.optimize.clean.mobile.memory.app.model.BigFileItem;
import keep.boost.phone.optimize.clean.mobile.memory.app.result.CleanResult;
import keep.boost.phone.optimize.clean.mobile.memory.app.model.MediaGroup;

@RunWith(RobolectricTestRunner.class)
public class PhoneVideoCleanTest {
    /**
     * One day in seconds, the unit of date_added.
     */
    static final long DAY = 24 * 3600;
    /** Noon of two days, in seconds as the media store keeps date_added. */
    static final long MONDAY = 1796040000L, TUESDAY = MONDAY + DAY;

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    Application app;
    /**
     * Paths of the files setUp writes, read back by the assertions.
     */
    String newest, older, monday, clip;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(PermissionUtils.storagePermissions);
        FakeMediaStore.clear();
        // Registering under the media authority sends MediaStore URIs to FakeMediaStore.
        Robolectric.setupContentProvider(FakeMediaStore.class, "media");
        File folder = dir.newFolder();
        // Each created file holds 3 bytes on disk; the sizes the tests check come from the store
        // rows.
        newest = FakeMediaStore.create(folder, "newest.jpg");
        older = FakeMediaStore.create(folder, "older.jpg");
        monday = FakeMediaStore.create(folder, "monday.png");
        clip = FakeMediaStore.create(folder, "clip.mp4");
        // Rows are added newest first: Tuesday 60 s after noon, Tuesday noon, a nonexistent file,
        // then Monday.
        FakeMediaStore.images.add(FakeMediaStore.row(newest, 3000, TUESDAY + 60, "image/jpeg"));
        FakeMediaStore.images.add(FakeMediaStore.row(older, 2000, TUESDAY, "image/jpeg"));
        // gone.jpg is never created, so the scan must drop this 9000-byte row; it appears in no
        // group and no total.
        FakeMediaStore.images.add(FakeMediaStore.row(new File(folder, "gone.jpg").getPath(), 9000, TUESDAY, "image/jpeg"));
        FakeMediaStore.images.add(FakeMediaStore.row(monday, 1000, MONDAY, "image/png"));
        FakeMediaStore.videos.add(FakeMediaStore.row(clip, 50000, MONDAY, "video/mp4"));
        // The scan runs here and is awaited, so every test starts from its results.
        StatsManager.getInstance().startScan();
        until(() -> !StatsManager.getInstance().scanning.get());
    }

    static void until(BooleanSupplier done) throws InterruptedException {
        // Runs only the tasks already due, without moving the clock; up to 500 rounds with 20 ms
        // real sleeps between them.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    static List<String> paths(MediaGroup group) {
        List<String> paths = new ArrayList<>();
        for (BigFileItem item : group.items) {
            paths.add(item.path);
        }
        return paths;
    }

    static String day(long seconds) {
        // Formats with the default locale and time zone, so the expected titles follow the machine
        // running the test.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(seconds * 1000));
    }

    String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theScanGroupsPhotosByDayAndTheOverviewShowsCountsAndSizes() throws Exception {
        List<MediaGroup> photos = StatsManager.getInstance().photoGroups;
        assertEquals(2, photos.size());
        // Groups run newest day first, and within Tuesday newest comes before older, by
        // date_added.
        assertEquals(day(TUESDAY), photos.get(0).title);
        assertEquals(List.of(newest, older), paths(photos.get(0)));
        assertEquals(day(MONDAY), photos.get(1).title);
        assertEquals(List.of(monday), paths(photos.get(1)));
        assertEquals(1, StatsManager.getInstance().videoGroups.size());
        assertEquals(List.of(clip), paths(StatsManager.getInstance().videoGroups.get(0)));

        ActivityController<PhoneVideoActivity> controller = Robolectric.buildActivity(PhoneVideoActivity.class).setup();
        PhoneVideoActivity activity = controller.get();
        until(() -> activity.findViewById(R.id.rl_dataview).getVisibility() == View.VISIBLE);
        // The overview reports 3 photos and 1 video; gone.jpg is not counted.
        assertEquals(String.format(AdUtils.getString(R.string.delete_photo_name), 3), text(activity, R.id.tv_photo_items));
        assertEquals(String.format(AdUtils.getString(R.string.delete_video_name), 1), text(activity, R.id.tv_video_items));
        // Photos: 3000 + 2000 + 1000 = 6000. Adding the 50000-byte video gives 56000 in all.
        assertEquals(AdUtils.formatFileSize(6000), text(activity, R.id.tv_photo_size));
        assertEquals(AdUtils.formatFileSize(50000), text(activity, R.id.tv_video_size));
        assertEquals(AdUtils.formatFileSize(56000), text(activity, R.id.tv_all_size));
        // The photo strip shows one entry per photo, 3.
        assertEquals(3, ((RecyclerView) activity.findViewById(R.id.recyc_photo)).getAdapter().getItemCount());
        controller.destroy();
    }

    @Test
    public void withNothingInTheStoreTheOverviewOpensTheResult() throws Exception {
        // Empties the store and runs the scan again, so it finds nothing.
        FakeMediaStore.clear();
        StatsManager.getInstance().startScan();
        until(() -> !StatsManager.getInstance().scanning.get());
        PhoneVideoActivity activity = Robolectric.buildActivity(PhoneVideoActivity.class).setup().visible().get();
        until(activity::isFinishing);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ResultActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deletingTheCheckedPhotosRemovesExactlyThoseAndShowsTheirSize() throws Exception {
        Intent intent = new Intent(app, PhoneListActivity.class).putExtra("SELECT_TYPE", true);
        PhoneListActivity activity = Robolectric.buildActivity(PhoneListActivity.class, intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = activity.findViewById(R.id.recycle_view);
        // Five adapter items: two day headers and three photos.
        assertEquals(5, grid.getAdapter().getItemCount());
        // delete with nothing checked keeps the list
        activity.findViewById(R.id.bt_delete).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_data_view).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rl_delete_view).getVisibility());
        // Tuesday's newest photo is checked alone, then Tuesday's "select all" checks the rest of that day
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.bt_select_all).performClick();
        activity.findViewById(R.id.bt_delete).performClick();
        until(() -> activity.isFinishing());

        // Only Tuesday's two photos are gone; Monday's photo and the video remain.
        assertFalse(new File(newest).exists());
        assertFalse(new File(older).exists());
        assertTrue(new File(monday).exists());
        assertTrue(new File(clip).exists());
        Intent result = shadowOf(app).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        // The result shows only the deleted photos' size: 3000 + 2000 = 5000.
        assertEquals(AdUtils.formatFileSize(5000), ((CleanResult) result.getSerializableExtra("RESULT_DATA")).typeText);
    }
}
