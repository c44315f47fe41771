/*
 * Supplies the ad SDK with one placement's banner and native settings. These are its ad entries
 * from AdConfigManager, a ready request id taken from AdRequestManager, an auto-refresh pair and a
 * flag from remote-config JSON, and banner sizes for Facebook and Google ads. Sizes depend on the
 * style configured for the placement and ad type, falling back to the style field. The Google size
 * takes its width from the screen width less layoutCode and its height from the style alone.
 */
package app.ads.view;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import adsdk.model.AdPlacementEntry;
import adsdk.model.AdRefreshConfig;
import adsdk.model.AdType;
import adsdk.provider.AdProvider;
import app.ads.config.RemoteConfigManager;
import keep.boost.phone.optimize.clean.mobile.memory.app.ads.config.AdConfigManager;
import keep.boost.phone.optimize.clean.mobile.memory.app.ads.config.AdTypeCodes.AdStyle;
import app.ads.request.AdRequestManager;
import app.ads.stats.AppUtils;
import com.facebook.ads.AdSize;
import keep.boost.phone.optimize.clean.mobile.memory.app.base.ApplicationBase;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BannerAdConfig implements AdProvider {

    public String placementName = "";
    public ArrayList<AdPlacementEntry> placements;

    /**
     * Stays -1 unless an earlier full-screen load for this placement succeeded and its id was
     * still untaken; getFallbackId returns it.
     */
    public int requestId = -1;

    public AdStyle style = AdStyle.STYLE_RECT;

    public int layoutCode = 0;

    public BannerAdConfig(Context context, String pname, boolean defaultAd) {
        placements = new ArrayList<>();

        placementName = pname;
        ArrayList<AdPlacementEntry> list = AdConfigManager.getInstance().loadAdGroups(placementName);
        // An empty configured list is replaced by one Google and one Facebook native entry, but
        // only when defaultAd is set.
        if (list.size() == 0 && defaultAd) {
            list.addAll(Arrays.asList(
                    new AdPlacementEntry(AdType.ZY_GOOGLE_NATIVE, ""),
                    new AdPlacementEntry(AdType.ZY_FB_NATIVE, "")
            ));
        }
        placements = list;

        AdRequestManager requestManager = AdRequestManager.getInstance();
        // Taking the id removes it from AdRequestManager, so only the first config built for the
        // placement afterwards receives it.
        int id = requestManager.takeRequestId(placementName);
        if (id != -1) {
            requestId = id;
        }

    }

    @Override
    public int getLoaderCount() {
        return 1;
    }

    @Override
    public List<AdPlacementEntry> getPages() {
        return placements;
    }

    @Override
    public int getFallbackId() {
        return requestId;
    }

    public BannerAdConfig() {
    }

    @Override
    public AdRefreshConfig getRefreshConfig() {
        // Expects a JSON object keyed by placement whose value is two integers joined by "##";
        // e.g. "30##60" gives AdRefreshConfig(30, 60). Any other shape, a missing key or a parse
        // error yields null.
        AdConfigManager.getInstance();
        String refreshConfig = RemoteConfigManager.getString("auto_refresh_config");
        try {
            JSONObject json = new JSONObject(refreshConfig);
            String time = json.getString(placementName);
            String[] times = time.split("##");
            if (times != null && times.length == 2) {
                return new AdRefreshConfig(Integer.valueOf(times[0]), Integer.valueOf(times[1]));
            } else {
                return null;
            }
        } catch (Exception e) {
        }
        return null;
    }

    @Override
    public boolean isGoogleNative() {
        AdConfigManager.getInstance();
        // Returns the placement's boolean from the fix_ad_area JSON; an empty config, a missing
        // key or a non-boolean value gives false.
        String areaConfig = RemoteConfigManager.getString("fix_ad_area");
        if (!areaConfig.isEmpty()) {
            try {
                JSONObject json = new JSONObject(areaConfig);
                return json.getBoolean(placementName);
            } catch (Exception e) {
            }
        }
        return false;
    }

    // 返回facebook横幅广告的尺寸
    @Override
    public AdSize getBannerSize(AdType adType) {
        // The Facebook rectangle banner is always 250 high; for other types, only STYLE_BANNER_50
        // gets 50 and every other style gets 90.
        if (adType == AdType.ZY_FB_RECT_BANNER) {
            return AdSize.RECTANGLE_HEIGHT_250;
        }
        AdStyle adStyle = AdConfigManager.getInstance().loadStyle(placementName, adType);
        if (adStyle == null) {
            adStyle = style;
        }
        if (AdStyle.STYLE_BANNER_50 == adStyle) {
            return AdSize.BANNER_HEIGHT_50;
        }
        return AdSize.BANNER_HEIGHT_90;
    }

    // 返回谷歌横幅广告的尺寸
    @Override
    public com.google.android.gms.ads.AdSize getAdSize() {
        AdType adType = AdType.ZY_GOOGLE_BANNER;
        AdStyle adStyle = AdConfigManager.getInstance().loadStyle(placementName, adType);
        if (adStyle == null) {
            adStyle = style;
        }

        Context adaptiveContext = ApplicationBase.instance;
        // The ad width in dp: the screen width less the layout margin.
        DisplayMetrics screenMetrics = ApplicationBase.instance.getResources().getDisplayMetrics();
        int windowMargin = Math.round((screenMetrics.widthPixels - AppUtils.dpToPx(layoutCode)) / screenMetrics.density);
        // 屏幕尺寸（dp），无法获取时为 -1
        int widthPixels;
        if (adaptiveContext == null) {
            widthPixels = -1;
        } else {
            Context applicationContext = adaptiveContext.getApplicationContext();
            if (applicationContext != null) {
                adaptiveContext = applicationContext;
            }
            Resources resources = adaptiveContext.getResources();
            if (resources == null) {
                widthPixels = -1;
            } else {
                DisplayMetrics displayMetrics = resources.getDisplayMetrics();
                if (displayMetrics == null) {
                    widthPixels = -1;
                } else {
                    Configuration configuration = resources.getConfiguration();
                    if (configuration == null) {
                        widthPixels = -1;
                    } else {
                        // The value computed here is the display height in dp, taken from
                        // heightPixels, and it only caps the adaptive height below.
                        widthPixels = Math.round(displayMetrics.heightPixels / displayMetrics.density);
                    }
                }
            }
        }
        int doubles;
        com.google.android.gms.ads.AdSize currentOrientationAnchoredAdaptiveBannerAdSize;
        if (widthPixels == -1) {
            currentOrientationAnchoredAdaptiveBannerAdSize = com.google.android.gms.ads.AdSize.INVALID;
        } else {
            // The adaptive height is tiered by ad width, capped at min(90, 15% of the display
            // height) and never below 50; e.g. width 360 gives round(360/320*50)=56, and width 700
            // gives round(700/728*90)=87.
            int maxHeight = Math.min(90, Math.round(0.15f * widthPixels));
            if (windowMargin > 655) {
				doubles = Math.round(windowMargin / 728.0f * 90f);
			} else if (windowMargin > 632) {
				doubles = 81;
            } else if (windowMargin > 526) {
				doubles = Math.round(windowMargin / 468.0f * 60f);
            } else if (windowMargin > 432) {
				doubles = 68;
			} else {
				doubles = Math.round(windowMargin / 320.0f * 50f);
			}
            currentOrientationAnchoredAdaptiveBannerAdSize = new com.google.android.gms.ads.AdSize(windowMargin, Math.max(Math.min(doubles, maxHeight), 50));
        }
        currentOrientationAnchoredAdaptiveBannerAdSize.d = true;
        // Only the width of the computed size is kept; the returned height comes from the style:
        // 50, 120, or 250 for any other style.
        if (AdStyle.STYLE_BANNER_50 == adStyle) {
            return new com.google.android.gms.ads.AdSize(currentOrientationAnchoredAdaptiveBannerAdSize.width, 50);
        }
        if (AdStyle.STYLE_BANNER_120 == adStyle) {
            return new com.google.android.gms.ads.AdSize(currentOrientationAnchoredAdaptiveBannerAdSize.width, 120);
        }
        return new com.google.android.gms.ads.AdSize(currentOrientationAnchoredAdaptiveBannerAdSize.width, 250);
    }

}
