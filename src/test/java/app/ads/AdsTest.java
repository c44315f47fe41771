/*
 * Robolectric tests of the ad pipeline, from remote placement config to what a screen shows. Each
 * test writes a placement into RemoteConfigManager's values and reloads AdConfigManager, then
 * loads through an AdActivity subclass or AdRequestManager and drains the main looper so posted
 * callbacks run before the asserts. The @Before step clears the stats, request and controller
 * singletons so show counts and pending requests never carry from one test to the next.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.ads.mediation.api.loader.ZYNativeAdView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import adsdk.callback.AdEventListener;
import adsdk.model.AdLoadError;
import adsdk.model.AdType;
import app.ads.config.RemoteConfigManager;
import app.ads.listener.AdController;
import app.ads.request.AdRequestManager;
import app.ads.stats.AdStatsCache;
import keep.boost.phone.optimize.clean.mobile.memory.app.R;
import keep.boost.phone.optimize.clean.mobile.memory.app.ads.config.AdConfigManager;
import keep.boost.phone.optimize.clean.mobile.memory.app.ads.config.AdTypeCodes.AdStyle;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /** A screen with one ad area, as the app's screens have. */
    public static class AdScreen extends AdActivity {
        /**
         * Each onAdResult call appends "success type", so the list records every load outcome in
         * order.
         */
        public final List<String> results = new ArrayList<>();

        @Override
        public void onCreate(Bundle bundle) {
            super.onCreate(bundle);
            // The activity's whole content is one ad view with the id createAdView looks up, so
            // findViewById always finds it after onCreate.
            ZYNativeAdView view = new ZYNativeAdView(this);
            view.setId(R.id.adView);
            setContentView(view);
        }

        @Override
        public ZYNativeAdView createAdView() {
            return findViewById(R.id.adView);
        }

        @Override
        public void onAdResult(boolean success, AdType adType) {
            results.add(success + " " + adType);
        }
    }

    /**
     * Records each ad lifecycle callback as "event type" so a test can compare the sequence as one
     * string.
     */
    static class Events implements AdEventListener {
        final List<String> seen = new ArrayList<>();

        public void onAdLoaded(AdType t) { seen.add("loaded " + t); }
        public void onAdShown(AdType t) { seen.add("shown " + t); }
        public void onAdClicked(AdType t) { seen.add("clicked " + t); }
        public void onAdClosed(AdType t) { seen.add("closed " + t); }
    }

    @Before
    public void fresh() {
        // Nulling the instances makes the next getInstance call build fresh ones with empty
        // counters and no pending loaders.
        AdStatsCache.instance = null;
        AdRequestManager.instance = null;
        AdController.instance = null;
    }

    /**
     * The key is "AD_O##placement" for the ad groups or "AD_CON##placement" for the limits, and
     * the value is that placement's JSON. The reload is needed because AdConfigManager otherwise
     * keeps the placements it parsed earlier.
     */
    static void config(String key, String value) {
        RemoteConfigManager.getInstance().values.put(key, value);
        AdConfigManager.getInstance().reload();
    }

    /**
     * Runs every task queued on the paused main looper, including ones those tasks post in turn.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void nativePlacementRendersOneAdInItsArea() {
        // One weight range, 0-100, holding one native group with a single unit whose own range
        // "##0-100" covers every draw.
        config("AD_O##n_home", "{\"0-100\":[{\"type\":\"google_n\",\"ads\":[\"unit-home##0-100\"]}]}");
        AdScreen screen = Robolectric.buildActivity(AdScreen.class).setup().get();

        // The -1 argument, the banner style and the final 0 are passed as they stand; the asserts
        // below only check the outcome and the rendered view.
        screen.loadAd("n_home", -1, AdStyle.STYLE_BANNER_120, false, 0);
        idle();

        assertEquals("[true ZY_GOOGLE_NATIVE]", screen.results.toString());
        ZYNativeAdView area = screen.createAdView();
        // Exactly one child means the loaded ad was inflated into the area once, not added twice.
        assertEquals(1, area.getChildCount());
        assertEquals("Ad unit-home", ((TextView) area.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void anAdWhoseWeightIsNotARangeIsSkippedAndTheOthersStay() {
        // unit-a carries a bare weight "50" with no dash, so only unit-b's "0-100" parses as a
        // range.
        config("AD_O##n_list", "{\"0-100\":[{\"type\":\"google_n\",\"ads\":[\"unit-a##50\",\"unit-b##0-100\"]}]}");

        // The parsed list keeps unit-b alone, showing that one bad entry drops only that entry and
        // not its group.
        assertEquals("[ZY_GOOGLE_NATIVE(unit-b)]", AdConfigManager.getInstance().loadAdGroups("n_list").toString());
    }

    @Test
    public void googleBannerTakesTheScreenWidthLessTheMargin() {
        config("AD_O##b_home", "{\"0-100\":[{\"type\":\"google_b\",\"ads\":[\"unit-banner##0-100\"]}]}");
        AdScreen screen = Robolectric.buildActivity(AdScreen.class).setup().get();

        // The last argument, 16, is the margin in dp taken off the banner's width.
        screen.loadAd("b_home", -1, AdStyle.STYLE_BANNER_50, false, 16);
        idle();

        assertEquals("[true ZY_GOOGLE_BANNER]", screen.results.toString());
        com.google.android.gms.ads.AdView banner = ((app.ads.loader.BannerLoader) screen.createAdView().loader.loaders.get(0)).adView;
        // Screen width in dp is the pixel width divided by density, rounded; a 360 dp screen with
        // a 16 dp margin expects a 344 dp wide, 50 dp high banner.
        int screenWidth = Math.round(screen.getResources().getDisplayMetrics().widthPixels
                / screen.getResources().getDisplayMetrics().density);
        assertEquals(screenWidth - 16, banner.adSize.width);
        assertEquals(50, banner.adSize.height);
    }

    @Test
    public void preloadedFullScreenAdIsShownAndItsCloseReachesTheListener() {
        config("AD_O##full_splash", "{\"0-100\":[{\"type\":\"google_f\",\"ads\":[\"unit-full##0-100\"]}]}");
        AdScreen screen = Robolectric.buildActivity(AdScreen.class).setup().get();
        final List<Boolean> loaded = new ArrayList<>();

        // Preloads without a view; the callback receives only whether the load succeeded.
        AdRequestManager.getInstance().loadAd(screen, "full_splash", false, (success, type) -> loaded.add(success));
        idle();
        assertEquals("[true]", loaded.toString());
        // takeRequestId hands out the id of the preloaded ad, and -1 would mean nothing was stored
        // for the placement.
        int requestId = AdRequestManager.getInstance().takeRequestId("full_splash");
        assertNotEquals(-1, requestId);

        Events events = new Events();
        // Shows the preloaded ad by its id; its events go to the given listener.
        AdController.getInstance().show(screen, requestId, events);
        idle();
        // The full-screen ad appears as a dialog, so the latest dialog is that ad.
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        assertEquals("[shown ZY_GOOGLE_FULL]", events.seen.toString());

        // Dismissing the dialog is what produces the closed event that follows the shown one.
        ad.dismiss();
        idle();
        assertEquals("[shown ZY_GOOGLE_FULL, closed ZY_GOOGLE_FULL]", events.seen.toString());
    }

    @Test
    public void fullScreenPreloadTakesTheNextTypeWhenTheFirstFails() {
        // Two groups in one range, tried in order: the first type is expected to fail, the second
        // to succeed.
        config("AD_O##full_clean", "{\"0-100\":[{\"type\":\"fb_f\",\"ads\":[\"unit-fb##0-100\"]},"
                + "{\"type\":\"google_f\",\"ads\":[\"unit-g##0-100\"]}]}");
        AdScreen screen = Robolectric.buildActivity(AdScreen.class).setup().get();
        final List<String> results = new ArrayList<>();

        AdRequestManager.getInstance().loadAd(screen, "full_clean", false, (success, type) -> results.add(success + " " + type));
        // Only this one request is pending, so the first value of pendingLoaders is its loader.
        ad.view.AdLoader fullScreen = AdController.getInstance().pendingLoaders.values().iterator().next();
        // Runs main-thread tasks one at a time until the first network's loader exists, so the
        // test can fail it before it finishes by itself.
        while (fullScreen.loaders.isEmpty()) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // the first network answers "no fill"
        app.ads.facebook.InterstitialLoader first = (app.ads.facebook.InterstitialLoader) fullScreen.loaders.get(0);
        // The interstitial is destroyed before the failure is sent in, so no result of its own
        // arrives after the simulated no-fill.
        first.interstitial.destroy();
        first.fail(new AdLoadError("No fill"));
        idle();

        // The callback fires once, with the second type, after the first one failed.
        assertEquals("[true ZY_GOOGLE_FULL]", results.toString());
        // A stored request id shows the fallback ad was kept for a later show.
        assertNotEquals(-1, AdRequestManager.getInstance().takeRequestId("full_clean"));
    }

    @Test
    public void showIsCountedAndTheDailyLimitStopsTheNextLoad() {
        config("AD_O##n_home", "{\"0-100\":[{\"type\":\"google_n\",\"ads\":[\"unit-home##0-100\"]}]}");
        // A show limit of 1 per day for this placement's native type.
        config("AD_CON##n_home", "{\"show\":{\"google_n\":\"1\"}}");
        AdScreen screen = Robolectric.buildActivity(AdScreen.class).setup().get();

        screen.loadAd("n_home", -1, AdStyle.STYLE_RECT, false, 0);
        idle();
        // Shows are counted in the "adsstats" preferences under "bdd_show##type##placement".
        int shows = RuntimeEnvironment.getApplication().getSharedPreferences("adsstats", Context.MODE_PRIVATE)
                .getInt("bdd_show##google_n##n_home", 0);
        assertEquals(1, shows);

        // The same load again after one show: the limit of 1 is reached, so this load must not
        // render.
        screen.loadAd("n_home", -1, AdStyle.STYLE_RECT, false, 0);
        idle();
        // The second result is a failure with no type, reported to the screen instead of silently
        // skipped.
        assertEquals("[true ZY_GOOGLE_NATIVE, false ZY_NONE]", screen.results.toString());
        // The area still has no child: the refused load left it empty.
        assertFalse(screen.createAdView().getChildCount() > 0);
    }
}
