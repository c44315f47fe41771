/*
 * Runnable that deletes one regular file at a path and then asks the media scanner to rescan that
 * path.
 */
package app.task;

import android.app.Activity;
import android.media.MediaScannerConnection;

import java.io.File;

import keep.boost.phone.optimize.clean.mobile.memory.app.util.MediaScanCompletedListener;

/**
 * Deletes one file, then has the media scanner rescan its path so the media store drops it.
 */
public class DeleteFileTask implements Runnable {
    public final Activity activity;
    public final String path;

    public DeleteFileTask(Activity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void run() {
        File file = new File(path);
        // Directories and missing paths are not deleted, but the rescan below still runs for them.
        if (file.exists() && file.isFile()) {
            file.delete();
        }
        // The listener gets the application context rather than the activity itself.
        MediaScannerConnection.scanFile(activity.getApplicationContext(), new String[]{path}, null,
                new MediaScanCompletedListener(activity.getApplicationContext()));
    }
}
