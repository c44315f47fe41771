/*
 * Stand-in for Tencent MMKV (its AAR needs a native library that cannot load on the JVM). Only the
 * member the app calls: initialize, which sets up the storage root under the app's files dir and
 * returns its path.
 */
package com.tencent.mmkv;

import android.content.Context;

import java.io.File;

public class MMKV {
    public static String rootDir;

    public static String initialize(Context context) {
        File dir = new File(context.getFilesDir(), "mmkv");
        // Unlike MMKV, which also loads its native library and starts it on this root, this stub
        // only makes the folder.
        dir.mkdirs();
        rootDir = dir.getAbsolutePath();
        return rootDir;
    }
}
