/*
 * Decides whether boost and battery save are due, and whether the device is charging. isDue
 * compares now against a stored millisecond time. isCharging reads the sticky battery broadcast.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import app.monitor.InnerCommonDataStore;
import keep.boost.phone.optimize.clean.mobile.memory.app.base.ApplicationBase;

/**
 * Whether boost and battery save are due: each is due again INTERVAL after its last run, whose
 * time is kept in InnerCommonDataStore (LAST_BOOST_TIME, LAST_BATTERY_TIME).
 */
public class BoostStatus {
    /**
     * Ten minutes: 10 * 60 * 1000 = 600000 ms.
     */
    public static final long INTERVAL = 10 * 60 * 1000L;

    public static boolean isBoostNeeded() {
        return isDue("LAST_BOOST_TIME");
    }

    public static boolean isBatterySaveNeeded() {
        return isDue("LAST_BATTERY_TIME");
    }

    static boolean isDue(String key) {
        // A key that was never written reads 0, so a feature that has never run is due at once. A
        // run 5 minutes ago gives 300000 ms, which is not over 600000 ms, so it is not yet due. A
        // clock set back makes the difference negative, which is also not due.
        return System.currentTimeMillis() - InnerCommonDataStore.getInstance().prefs.getLong(key, 0L) > INTERVAL;
    }

    /** True when the device is plugged in or reports charging or full. */
    public static boolean isCharging() {
        // With a null receiver, registerReceiver only returns the last sticky battery intent and
        // registers nothing.
        Intent battery = ApplicationBase.instance.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) {
            return false;
        }
        // -1 stands for a missing status, which matches neither charging state.
        int status = battery.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        return battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0
                || status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
    }
}
