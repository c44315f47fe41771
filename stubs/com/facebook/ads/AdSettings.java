// Stand-in for the Facebook Audience Network SDK (com.facebook.ads), which is not served: no network;
// debug settings, kept in memory.
package com.facebook.ads;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class AdSettings {
    static boolean debugBuild;
    static final List<String> testDevices = new ArrayList<>();

    public static void setDebugBuild(boolean debug) {
        debugBuild = debug;
    }

    public static void addTestDevice(String deviceIdHash) {
        testDevices.add(deviceIdHash);
    }

    /**
     * Empty here; the real SDK enables its debugger.
     */
    public static void turnOnSDKDebugger(Context context) {
    }
}
