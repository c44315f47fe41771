/*
 * Collects the readable storage directories that media scans start from. The constructor fills
 * roots in order: the external storage directory when its state is mounted, then the data
 * directory, then the download cache directory. It skips any that do not exist, are not
 * directories or cannot be read. getInstance builds the shared instance once under the class lock.
 */
package app.junk;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class StorageRoots {
    public static StorageRoots instance;

    /**
     * Readers synchronise on this list; it holds at most three absolute paths.
     */
    public List<String> roots = new ArrayList<>();

    public StorageRoots() {
        synchronized (this.roots) {
            this.roots.clear();
            File storageRoot = null;
            try {
                String state = Environment.getExternalStorageState();
                if (!TextUtils.isEmpty(state) && state.equals(Environment.MEDIA_MOUNTED)) {
                    storageRoot = Environment.getExternalStorageDirectory();
                }
            } catch (Throwable t) {
            }
            // An exception here keeps whatever roots were added before it.
            try {
                String externalRoot = toValidDirPath(storageRoot);
                if (!TextUtils.isEmpty(externalRoot))
                    this.roots.add(externalRoot);
                String dataRoot = toValidDirPath(Environment.getDataDirectory());
                if (!TextUtils.isEmpty(dataRoot))
                    this.roots.add(dataRoot);
                String cacheRoot = toValidDirPath(Environment.getDownloadCacheDirectory());
                if (!TextUtils.isEmpty(cacheRoot))
                    this.roots.add(cacheRoot);
            } catch (Exception e) {
            }
        }
    }

    public static StorageRoots getInstance() {
        synchronized (StorageRoots.class) {
            if (instance == null) {
                instance = new StorageRoots();
            }
        }
        return instance;
    }


    /**
     * Returns the absolute path only for an existing, readable directory; otherwise it returns
     * null, including for null input.
     */
    public final String toValidDirPath(File dir) {
        String ret = null;
        if (dir != null && dir.exists() && dir.isDirectory() && dir.canRead()) {
            ret = dir.getAbsolutePath();
        }
        return ret;
    }
}
