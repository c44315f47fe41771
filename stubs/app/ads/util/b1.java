// Stand-in for Google Mobile Ads internals (play-services-ads, not served), under the obfuscated name AdUtils uses:
// the view / display utility: J = can the view's window show on the lock screen, b = the display metrics.
package app.ads.util;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

public class b1 {
    public static boolean J(View view) {
        View root = view.getRootView();
        if (root == null || !(root.getLayoutParams() instanceof WindowManager.LayoutParams)) {
            return false;
        }
        return (((WindowManager.LayoutParams) root.getLayoutParams()).flags
                & WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED) != 0;
    }

    public static DisplayMetrics b(WindowManager windowManager) {
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }
}
