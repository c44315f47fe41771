/*
 * Keeps the latest media scan. startScan runs query and group on the executor for images and then
 * videos, swaps the four lists in, and posts a Placeholder event on the default EventBus. An
 * AtomicBoolean lets only one scan run at a time; start and report both lead to that same scan.
 * Readers use the volatile list fields directly, and a scan replaces each field with a new list
 * instead of changing the old one. getThumbnail is separate and works on the calling thread.
 */
package app.util;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import app.executor.ExecutorUtils;
import app.placeholder.Placeholder;
import keep.boost.phone.optimize.clean.mobile.memory.app.base.ApplicationBase;
import keep.boost.phone.optimize.clean.mobile.memory.app.model.BigFileItem;
import keep.boost.phone.optimize.clean.mobile.memory.app.model.MediaGroup;

import org.greenrobot.eventbus.EventBus;

/**
 * Scans the media store for photos and videos, newest first, into items and per-day groups. Each
 * finished scan replaces the lists and posts a Placeholder event for the photo/video screen.
 */
public class StatsManager {
    public static StatsManager instance;

    /**
     * Volatile, so a reader thread sees the lists the executor thread assigned without locking.
     */
    public volatile List<BigFileItem> photoItems = new ArrayList<>();
    public volatile List<BigFileItem> videoItems = new ArrayList<>();
    public volatile List<MediaGroup> photoGroups = new ArrayList<>();
    public volatile List<MediaGroup> videoGroups = new ArrayList<>();
    /**
     * True while a scan is queued or running; cleared in the finally block of startScan's task.
     */
    public final AtomicBoolean scanning = new AtomicBoolean(false);

    public static StatsManager getInstance() {
        if (instance == null) {
            synchronized (StatsManager.class) {
                if (instance == null) {
                    instance = new StatsManager();
                }
            }
        }
        return instance;
    }

    public void start() {
        startScan();
    }

    /**
     * Scans on the executor. A call while a scan runs is ignored.
     */
    public void startScan() {
        // compareAndSet lets exactly one caller move the flag from false to true. A second call
        // during a scan returns here without queuing another scan, and only gets the running
        // scan's event.
        if (!scanning.compareAndSet(false, true)) {
            return;
        }
        ExecutorUtils.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    scan();
                } finally {
                    // The flag is cleared before the post, so a listener that calls startScan on
                    // the event can start a new scan. If scan throws, the flag is still cleared
                    // but no event is posted.
                    scanning.set(false);
                }
                EventBus.getDefault().post(new Placeholder());
            }
        });
    }

    /**
     * After a delete the lists are built again, so deleted files drop out.
     */
    public void report() {
        startScan();
    }

    public void scan() {
        // All four lists are built before any field is set, so readers keep seeing the previous
        // results until the end of the scan.
        List<BigFileItem> photos = query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        List<MediaGroup> photoGroups = group(photos);
        List<BigFileItem> videos = query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        List<MediaGroup> videoGroups = group(videos);
        this.photoItems = photos;
        this.photoGroups = photoGroups;
        this.videoItems = videos;
        this.videoGroups = videoGroups;
    }

    /**
     * Rows whose file no longer exists are left out, since the store may still list deleted files.
     */
    public List<BigFileItem> query(Uri uri) {
        List<BigFileItem> items = new ArrayList<>();
        String[] projection = {MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.TITLE,
                MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.DATE_ADDED};
        Cursor cursor = null;
        try {
            // Newest first by DATE_ADDED; group relies on this order to keep each day's items next
            // to each other.
            cursor = ApplicationBase.instance.getContentResolver().query(uri, projection, null, null,
                    MediaStore.MediaColumns.DATE_ADDED + " DESC");
            while (cursor != null && cursor.moveToNext()) {
                // Column indexes follow the projection: 0 is the path, 1 the title, 2 the size and
                // 3 the date added.
                String path = cursor.getString(0);
                if (path == null || !new File(path).isFile()) {
                    continue;
                }
                BigFileItem item = new BigFileItem();
                item.path = path;
                item.name = cursor.getString(1);
                item.size = cursor.getLong(2);
                item.dateAdded = cursor.getLong(3);
                items.add(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return items;
    }

    /**
     * One group per day the items were added (date_added is in seconds), in the items' order.
     */
    public List<MediaGroup> group(List<BigFileItem> items) {
        List<MediaGroup> groups = new ArrayList<>();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        MediaGroup current = null;
        for (BigFileItem item : items) {
            // Seconds times 1000 gives the milliseconds Date expects; the default time zone
            // decides where one day ends.
            String title = format.format(new Date(item.dateAdded * 1000));
            // Only the last group is compared, so same-day items must be next to each other: days
            // D, D, E give two groups, but D, E, D would give three.
            if (current == null || !current.title.equals(title)) {
                current = new MediaGroup(title);
                groups.add(current);
            }
            current.items.add(item);
        }
        return groups;
    }

    /**
     * A w by h thumbnail of a video or image file, or null when none can be made.
     */
    public Bitmap getThumbnail(String path, int w, int h) {
        try {
            // Image files give no video thumbnail, so the code falls back to decoding the file as
            // an image.
            Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND);
            if (bitmap == null) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path, options);
                // The sample size is the smaller of the two shrink ratios. A 4000 by 3000 image
                // asked at 200 by 200 gives min(20, 15) = 15. Math.max avoids dividing by a w or h
                // of 0, and a failed bounds decode leaves -1 sizes, which yield 1.
                options.inSampleSize = Math.max(1, Math.min(options.outWidth / Math.max(w, 1), options.outHeight / Math.max(h, 1)));
                options.inJustDecodeBounds = false;
                bitmap = BitmapFactory.decodeFile(path, options);
            }
            // extractThumbnail scales and centre-crops the bitmap to exactly w by h.
            return bitmap == null ? null : ThumbnailUtils.extractThumbnail(bitmap, w, h);
        } catch (Exception e) {
            // Any decoding error counts as no thumbnail.
            return null;
        }
    }
}
