/*
 * Picks the layout resource, view height and click value for each ad type at one placement. Layout
 * and height follow the style configured in AdConfigManager for the placement and type, falling
 * back to defaultStyle. The click value comes from a per-placement remote-config JSON.
 */
package app.ads.view;

import android.content.Context;

import adsdk.model.AdType;
import adsdk.provider.AdConfigProvider;
import app.ads.config.RemoteConfigManager;
import keep.boost.phone.optimize.clean.mobile.memory.app.ads.config.AdConfigManager;
import keep.boost.phone.optimize.clean.mobile.memory.app.ads.config.AdTypeCodes;
import keep.boost.phone.optimize.clean.mobile.memory.app.ads.config.AdTypeCodes.AdStyle;
import keep.boost.phone.optimize.clean.mobile.memory.app.R;

import org.json.JSONObject;

public class DefaultAdLayoutProvider implements AdConfigProvider {

    public String placementName = "";
    public AdStyle defaultStyle = AdStyle.STYLE_RECT;

    public DefaultAdLayoutProvider() {
    }

    public DefaultAdLayoutProvider(Context context, String pname) {
        placementName = pname;
    }

    @Override
    public int getLayoutId(AdType adType) {
        AdStyle adStyle = AdConfigManager.getInstance().loadStyle(placementName, adType);
        if (adStyle == null) {
            adStyle = defaultStyle;
        }
        // 根据广告类型（枚举序号）展示横幅、大图或矩形视图
        switch (adType.ordinal()) {
            case 1:
                if (AdStyle.STYLE_FULL == adStyle) {
                    return R.layout.layout_fb_full;
                } else if (AdStyle.STYLE_BANNER_120 == adStyle) {
                    return R.layout.layout_fb_banner;
                } else {
                    return R.layout.layout_fb_rect;
                }
            case 4:
                return R.layout.layout_fb_native_banner;
            case 7:
                if (AdStyle.STYLE_FULL == adStyle) {
                    return R.layout.layout_admob_full;
                } else if (AdStyle.STYLE_BANNER_120 == adStyle) {
                    return R.layout.layout_admob_banner;
                } else {
                    return R.layout.layout_admob_rect;
                }
        }
        return 0;
    }

    @Override
    public int getHeight(AdType adType) {
        // The Facebook rectangle banner is 252 regardless of style; otherwise heights are 252, 125
        // and 52 for the rectangle, 120 and 50 styles, and any other style such as STYLE_FULL
        // gives 0.
        if (AdType.ZY_FB_RECT_BANNER == adType) {
            return 252;
        }
        AdStyle adStyle = AdConfigManager.getInstance().loadStyle(placementName, adType);
        if (adStyle == null) {
            adStyle = defaultStyle;
        }
        if (AdStyle.STYLE_RECT == adStyle) {
            return 252;
        } else if (AdStyle.STYLE_BANNER_120 == adStyle) {
            return 125;
        } else if (AdStyle.STYLE_BANNER_50 == adStyle) {
            return 52;
        }
        return 0;
    }

    // 从远程配置读取，未配置时默认8
    @Override
    public int getClickMapping(AdType adType) {
        AdConfigManager.getInstance();
        // Reads the key AD_CLICK## plus the placement, a JSON object keyed by ad type code; a
        // missing code, bad JSON or a non-integer value falls through to the default.
        String clicks = RemoteConfigManager.getString("AD_CLICK##" + placementName);
        if (!clicks.isEmpty()) {
            try {
                JSONObject json = new JSONObject(clicks);
                if(json.has(AdTypeCodes.codeOf(adType))){
                    return json.getInt(AdTypeCodes.codeOf(adType));
                }
            } catch (Exception e) {
            }
        }
        return 8;
    }

    @Override
    public AdData getAdData() {
        // Each call returns a new empty holder.
        return new AdData();
    }
}
