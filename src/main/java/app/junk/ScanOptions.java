/*
 * Holds settings for one scan: a path, a list of file extensions and three flags, which start
 * enabled and cacheable with verbose off.
 */
package app.junk;

import app.ads.stats.AppUtils;

import java.util.ArrayList;

public class ScanOptions {
    public static final String TAG = AppUtils.decode("");
    public String          path;
    public ArrayList<String> extensions;
    public boolean         enabled;
    public boolean cacheable;
    public boolean verbose;

    {
        this.enabled = true;
        this.cacheable = true;
        this.verbose = false;
    }
}
