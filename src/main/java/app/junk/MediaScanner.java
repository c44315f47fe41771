/*
 * Handles the completion side of a media scan and collects matching files from MediaStore.
 * MediaScanTask fills pendingPaths and starts the system scan. Each onScanCompleted call removes a
 * path; when the list empties, finishScan queries two MediaStore content URIs into foundFiles,
 * hands a copy to every registered ScanCallback, clears the callbacks and resets scanning.
 * appContext must be set before a scan, since both the scan request and the queries use it.
 */
package app.junk;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;

import app.ads.stats.AppUtils;
import app.junk.model.MediaFile;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class MediaScanner implements MediaScannerConnection.OnScanCompletedListener {

    public static MediaScanner instance;
    public static Context appContext;
    /**
     * Paths still waiting for a scan completion; MediaScanTask also holds this list as a lock
     * while queuing them.
     */
    public List<String> pendingPaths = new ArrayList<>();
    public List<MediaFile> foundFiles = new ArrayList<>();
    /**
     * True from the moment a MediaScanTask claims the scan until finishScan ends it.
     */
    public AtomicBoolean scanning = new AtomicBoolean(false);
    /**
     * Listeners for the next result; each one is called once and then removed.
     */
    public List<ScanCallback> callbacks = new ArrayList<>();

    /**
     * Selects rows whose DATA column matches the like pattern and keeps each row's path; the first
     * projected column is read but not stored. A query error returns the rows gathered before it,
     * and the finally block closes the cursor in every case.
     */
    public final List<MediaFile> queryMediaFiles(Uri uri) {
        List<MediaFile> items = new ArrayList<>();
        ContentResolver cr = MediaScanner.appContext.getContentResolver();
        String[] projection = new String[]{
                "",
                MediaStore.Files.FileColumns.DATA,
                MediaStore.Files.FileColumns.SIZE};
        String selection = MediaStore.Files.FileColumns.DATA
                + " like ?";
        String[] selectionArgs = new String[]{AppUtils.decode("")};
        Cursor cursor = null;
        try {
            cursor = cr.query(
                    uri,
                    projection,
                    selection,
                    selectionArgs,
                    null
            );
            while (cursor.moveToNext()) {
                MediaFile item = new MediaFile();
                cursor.getLong(cursor.getColumnIndex(""));
                item.path = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA));
                items.add(item);
            }
        } catch (Exception e) {

        } finally {
            if (cursor != null) {
                cursor.close();
                cursor = null;
            }

        }
        return items;
    }

    /**
     * On success each callback gets the same copy of foundFiles; on failure each gets null.
     * Callbacks are cleared either way, and scanning is reset only after delivery, so a new scan
     * cannot start while results are being handed out.
     */
    public final void finishScan(boolean success) {
        synchronized (callbacks) {
            if (success) {
                this.loadMediaFiles();
                List<MediaFile> result = new ArrayList<>();
                result.addAll(foundFiles);
                for (ScanCallback c : callbacks) {
                    c.onScanResult(result);
                }
            } else {
                for (ScanCallback c : callbacks) {
                    c.onScanResult(null);
                }
            }
            callbacks.clear();
        }
        this.scanning.set(false);
    }

    /**
     * Rebuilds foundFiles under its own lock from two queries, appending the second URI's rows
     * after the first's.
     */
    public final void loadMediaFiles() {
        synchronized (this.foundFiles) {
            this.foundFiles.clear();
            Uri uri = MediaStore.Files.getContentUri(AppUtils.decode(""));
            List<MediaFile> videos = this.queryMediaFiles(uri);
            List<MediaFile> voices = this.queryMediaFiles(MediaStore.Files.getContentUri(AppUtils.decode("")));
            this.foundFiles.addAll(videos);
            this.foundFiles.addAll(voices);
        }
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        synchronized (this.pendingPaths) {
            this.pendingPaths.remove(path);
            if (this.pendingPaths.size() == 0) {
                this.finishScan(true);
            }
        }
    }

    /**
     * Receives the found media files, or null when the scan could not run.
     */
    public interface ScanCallback {
        void onScanResult(List<MediaFile> results);
    }
}
