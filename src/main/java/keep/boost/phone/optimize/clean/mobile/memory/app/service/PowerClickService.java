package keep.boost.phone.optimize.clean.mobile.memory.app.service;

import android.accessibilityservice.AccessibilityService;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.provider.Settings;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import java.util.List;

import app.executor.ExecutorUtils;
import keep.boost.phone.optimize.clean.mobile.memory.app.main.PermissionGuideActivity;

/**
 * Accessibility service of deep boost. forceStop opens an app's details page; the service then
 * presses its force-stop control, confirms the dialog and goes back, so the boost screen resumes.
 */
public class PowerClickService extends AccessibilityService {

    public static final String SETTINGS_PACKAGE = "com.android.settings";

    // The app whose details page was opened for a force stop; null when nothing is asked.
    public static volatile String targetPackage;
    // Force stop was pressed, the confirm dialog comes next.
    public static volatile boolean stopPressed;

    /**
     * Opens the system list of accessibility services, with the hint to find and enable this app.
     */
    public static void openAccessibilitySettings(final Activity activity) {
        try {
            activity.startActivity(new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS));
            ExecutorUtils.postDelayed(500L, new Runnable() {
                @Override
                public void run() {
                    activity.startActivity(new Intent(activity, PermissionGuideActivity.class));
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Opens the details page of packageName for the service to stop it. False when it cannot open.
     */
    public static boolean forceStop(Activity activity, String packageName) {
        targetPackage = packageName;
        stopPressed = false;
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", packageName, null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        try {
            activity.startActivity(intent);
            return true;
        } catch (Exception e) {
            targetPackage = null;
            return false;
        }
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        if (targetPackage == null) {
            return;
        }
        AccessibilityNodeInfo root = getRootInActiveWindow();
        if (root == null) {
            return;
        }
        if (!stopPressed) {
            AccessibilityNodeInfo button = findNode(root, SETTINGS_PACKAGE + ":id/force_stop_button", settingsText("force_stop"));
            if (button == null) {
                return;
            }
            if (button.isEnabled()) {
                stopPressed = click(button);
            } else {
                // Already stopped.
                done();
            }
        } else {
            AccessibilityNodeInfo ok = findNode(root, "android:id/button1", null);
            if (ok != null && click(ok)) {
                done();
            }
        }
    }

    @Override
    public void onInterrupt() {
    }

    public void done() {
        targetPackage = null;
        stopPressed = false;
        performGlobalAction(GLOBAL_ACTION_BACK);
    }

    /**
     * A text of the settings app by its resource name, so the label matches the device language.
     */
    public String settingsText(String name) {
        try {
            Resources res = getPackageManager().getResourcesForApplication(SETTINGS_PACKAGE);
            int id = res.getIdentifier(name, "string", SETTINGS_PACKAGE);
            return id == 0 ? null : res.getString(id);
        } catch (Exception e) {
            return null;
        }
    }

    public static AccessibilityNodeInfo findNode(AccessibilityNodeInfo root, String viewId, String text) {
        List<AccessibilityNodeInfo> nodes = root.findAccessibilityNodeInfosByViewId(viewId);
        if ((nodes == null || nodes.isEmpty()) && text != null) {
            nodes = root.findAccessibilityNodeInfosByText(text);
        }
        return nodes == null || nodes.isEmpty() ? null : nodes.get(0);
    }

    /**
     * Clicks the node or the nearest clickable parent (a label inside a button row).
     */
    public static boolean click(AccessibilityNodeInfo node) {
        while (node != null && !node.isClickable()) {
            node = node.getParent();
        }
        return node != null && node.performAction(AccessibilityNodeInfo.ACTION_CLICK);
    }
}
