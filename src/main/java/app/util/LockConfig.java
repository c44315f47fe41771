/*
 * Holds two package sets: a fixed list of apps shown first on the app-lock screen, and a freshly
 * built set of packages that boost and battery save skip.
 */
package app.util;

import java.util.Arrays;
import java.util.HashSet;

import app.monitor.WhiteListManager;
import keep.boost.phone.optimize.clean.mobile.memory.app.base.ApplicationBase;

/**
 * packageNames: apps worth locking, listed first on the app-lock screen. getIgnoredPackages: the
 * packages boost and battery save leave alone (the user's whitelist and this app).
 */
public class LockConfig {
    /**
     * A public, mutable static set, so any change made to it is seen by every reader.
     */
    public static final HashSet<String> packageNames = new HashSet<>(Arrays.asList(
            "com.whatsapp", "com.facebook.katana", "com.facebook.orca", "com.instagram.android",
            "org.telegram.messenger", "com.snapchat.android", "com.twitter.android", "com.tencent.mm",
            "com.skype.raider", "com.viber.voip", "jp.naver.line.android", "com.google.android.gm",
            "com.android.mms", "com.google.android.apps.messaging", "com.android.contacts",
            "com.google.android.contacts", "com.android.gallery3d", "com.google.android.apps.photos",
            "com.android.settings", "com.android.vending", "com.google.android.youtube"));

    public static HashSet<String> getIgnoredPackages() {
        // A copy of the whitelist, so callers can change the result without touching
        // WhiteListManager's set.
        HashSet<String> ignored = new HashSet<>(WhiteListManager.getInstance().whiteListPackages);
        // This app's own package is always in the ignored set, even when the whitelist is empty.
        ignored.add(ApplicationBase.instance.getPackageName());
        return ignored;
    }
}
