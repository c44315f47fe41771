/*
 * Receives the media scanner's completion callback for a path scanned through
 * MediaScannerConnection and writes one debug log line with that path under the tag MediaScan,
 * keeping the context it was built with.
 */
package keep.boost.phone.optimize.clean.mobile.memory.app.util;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

/**
 * Called when the media scanner has rescanned a deleted path, so the media store forgets it.
 */
public class MediaScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    public final Context context;

    public MediaScanCompletedListener(Context context) {
        this.context = context;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        Log.d("MediaScan", "rescanned " + path);
    }
}
