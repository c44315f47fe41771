/*
 * Starts a media scan over every storage root known to StorageRoots, filling MediaScanner's
 * pendingPaths and registering the scanner as the completion listener. The scanning flag lets only
 * one run start a scan until finishScan resets it. When no roots are known, the scan ends at once
 * with a failure result.
 */
package app.junk;

import android.media.MediaScannerConnection;

import java.util.List;

/**
 * Asks the system media scanner to rescan the storage roots; the result is
 * reported through the {@link MediaScanner}.
 */
public class MediaScanTask implements Runnable {
    public final MediaScanner scanner;

    public MediaScanTask(MediaScanner scanner) {
        this.scanner = scanner;
    }

    @Override
    public void run() {
        // compareAndSet lets only one scan run at a time; a call made while a scan is in progress
        // returns without doing anything.
        if (!this.scanner.scanning.compareAndSet(false, true)) return;
        // Holding pendingPaths while filling it makes onScanCompleted calls on another thread wait
        // until every path is queued, so the list cannot empty early.
        synchronized (this.scanner.pendingPaths) {
            this.scanner.pendingPaths.clear();
            StorageRoots storage = StorageRoots.getInstance();
            List<String> roots;
            synchronized (storage.roots) {
                roots = storage.roots;
            }
            if (roots.size() != 0) {
                StorageRoots scanStorage = StorageRoots.getInstance();
                List<String> scanRoots;
                synchronized (scanStorage.roots) {
                    scanRoots = scanStorage.roots;
                }
                this.scanner.pendingPaths.addAll(scanRoots);
                String[] pathList = this.scanner.pendingPaths.toArray(new String[0]);
                // No MIME types are passed; the scanner receives one onScanCompleted call per
                // path.
                MediaScannerConnection.scanFile(MediaScanner.appContext, pathList, null, this.scanner);
            } else {
                this.scanner.finishScan(false);
            }
        }
    }
}
