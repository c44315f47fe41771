/*
 * Checks and requests the permissions the screens depend on: overlay drawing, usage access,
 * exemption from battery optimisations, the accessibility service and storage. The check methods
 * read the current state through the application instance, so they work from anywhere. The request
 * methods need an Activity, because the answer comes back to that activity's result callback.
 * Requests made through settings all go through startSettings; storage uses the runtime permission
 * dialog.
 */
package app.util;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.os.Process;
import android.provider.Settings;
import android.text.TextUtils;

import keep.boost.phone.optimize.clean.mobile.memory.app.base.ApplicationBase;

/**
 * The permissions the screens check and ask for. The app-lock screens call usage access their
 * "power" permission; the power-boost screens mean ignoring battery optimisations by it.
 * Requests go out with the codes the screens' onActivityResult / onRequestPermissionsResult read:
 * overlay 1117, usage access 1118, storage 1119, battery optimisations 10086.
 */
public class PermissionUtils {
    /**
     * Both are checked and requested together; access counts as granted only when every one is
     * granted.
     */
    public static final String[] storagePermissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public static boolean hasOverlayPermission() {
        // Before API 23 the overlay permission is granted at install, so the check is true without
        // calling canDrawOverlays, which only exists from API 23.
        return Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(ApplicationBase.instance);
    }

    public static void requestOverlayPermission(Activity activity) {
        // The result for 1117 does not say whether the user agreed, so the screen has to call
        // hasOverlayPermission again.
        startSettings(activity, Settings.ACTION_MANAGE_OVERLAY_PERMISSION, true, 1117);
    }

    public static boolean hasUsageAccess() {
        Context context = ApplicationBase.instance;
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        // Only MODE_ALLOWED counts as granted; MODE_DEFAULT and MODE_IGNORED both give false.
        return appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName()) == AppOpsManager.MODE_ALLOWED;
    }

    public static void requestUsageAccess(Activity activity) {
        // The usage access settings screen takes no package URI, so the user picks the app from
        // its list.
        startSettings(activity, Settings.ACTION_USAGE_ACCESS_SETTINGS, false, 1118);
    }

    public static boolean isIgnoringBatteryOptimizations() {
        // Battery optimisations do not exist before API 23, so older devices count as exempt.
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        }
        Context context = ApplicationBase.instance;
        return ((PowerManager) context.getSystemService(Context.POWER_SERVICE)).isIgnoringBatteryOptimizations(context.getPackageName());
    }

    public static void requestIgnoreBatteryOptimizations(Activity activity) {
        // This action needs the package URI to show the exemption dialog for this app.
        startSettings(activity, Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, true, 10086);
    }

    /** True when the app's PowerClickService is switched on in the accessibility settings. */
    public static boolean isAccessibilityEnabled() {
        Context context = ApplicationBase.instance;
        String services = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        // When no services are enabled the setting is null or empty, which the split below cannot
        // handle.
        if (TextUtils.isEmpty(services)) {
            return false;
        }
        ComponentName service = new ComponentName(context, "keep.boost.phone.optimize.clean.mobile.memory.app.service.PowerClickService");
        // The setting lists flattened component names separated by colons. unflattenFromString
        // gives null for a malformed entry, and equals(null) is false, so such entries are
        // skipped.
        for (String name : services.split(":")) {
            if (service.equals(ComponentName.unflattenFromString(name))) {
                return true;
            }
        }
        return false;
    }

    public static boolean hasStoragePermission() {
        // Below API 23 permissions are granted at install, so the check is true.
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        }
        for (String permission : storagePermissions) {
            if (ApplicationBase.instance.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void requestStoragePermission(Activity activity) {
        if (Build.VERSION.SDK_INT >= 23) {
            // Older devices get no dialog and no callback; hasStoragePermission is already true
            // for them.
            activity.requestPermissions(storagePermissions, 1119);
        }
    }

    static void startSettings(Activity activity, String action, boolean withPackage, int requestCode) {
        Intent intent = new Intent(action);
        if (withPackage) {
            // For example, a package "a.b" gives the data URI "package:a.b", which points the
            // settings screen at this app.
            intent.setData(Uri.parse("package:" + activity.getPackageName()));
        }
        activity.startActivityForResult(intent, requestCode);
    }
}
