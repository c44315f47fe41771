/*
 * Static helpers that convert dp to pixels, look up a placement key and test bit flags.
 */
package app.ads.base;

import android.util.DisplayMetrics;

import adsdk.AdManager;
import adsdk.model.AdType;

public class AdUtils {

    public static int toPixels(int dps) {
        DisplayMetrics metrics = AdManager.getInstance().context.getResources().getDisplayMetrics();
        // Adding 0.5 before truncating rounds to nearest: 3 dp at density 1.5 gives 5.
        return (int) (dps * metrics.density + 0.5f);
    }

    public static String requestKey(AdType source) {
        return AdManager.getInstance().showPolicy.getPlacementKey(source);
    }

    public static boolean hasFlag(int flags, int flagBit) {
        return (flags & flagBit) > 0;
    }
}
