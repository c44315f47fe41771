/*
 * SparseArray that maps the integer keys 1 through 5 to strings produced by AppUtils.decode at
 * construction.
 */
package app.junk;

import android.util.SparseArray;

import app.ads.stats.AppUtils;

public class FileTypeNames extends SparseArray<String> {

    public FileTypeNames() {
        this.put(4, AppUtils.decode(""));
        this.put(1, AppUtils.decode(""));
        this.put(2, AppUtils.decode(""));
        this.put(5, AppUtils.decode(""));
        this.put(3, AppUtils.decode(""));
    }
}
