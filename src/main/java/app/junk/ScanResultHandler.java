/*
 * Passes MediaScanner results on to ApkAndResidualScanner. Each file that still exists goes to
 * scanApkFile with a flag, and afterwards the scanner's lowest stage bit is set once and
 * notifyResult is called.
 */
package app.junk;

import app.ads.stats.AppUtils;
import app.junk.model.MediaFile;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ScanResultHandler implements MediaScanner.ScanCallback {
    public final ApkAndResidualScanner owner;

    @Override
    public void onScanResult(List<MediaFile> results) {
        if (results != null) {
            List<String> list     = new ArrayList<>();
            for (MediaFile item : results) {
                File          target = new File(item.path);
                if (target.exists()) {
                    // The flag is false for files whose parent directory is excluded, and
                    // otherwise true unless belongsToApp matches the parent; one list is shared by
                    // every file in this call.
                    boolean on =    AppUtils.isExcludedPath(target.getParentFile().getAbsolutePath())? false : !AppUtils.belongsToApp(owner.context,
                            target.getParentFile().getAbsolutePath(), list, true);
                   owner.scanApkFile(target, on);
                }
            }
        }
        // If the lowest stage bit is not yet set, it is set and notifyResult runs; this also
        // happens for a null result.
        if ((owner.stage & (1)) == 0) {
            owner.stage |= 1;
            owner.notifyResult();
        }
    }

    public ScanResultHandler(ApkAndResidualScanner scanner) {
        this.owner = scanner;
    }



}
