// Stand-in for the Facebook Audience Network SDK (com.facebook.ads), which is not served: no network;
// a native banner ad.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class NativeBannerAd extends NativeAdBase {
    public NativeBannerAd(Context context, String placementId) {
        super(context, placementId);
    }

    public void registerViewForInteraction(View view, MediaView iconView, List<View> clickableViews) {
        // A solid colour, not the ad's icon.
        if (iconView != null) iconView.setBackground(getPreloadedIconViewDrawable());
        register(view, clickableViews);
    }
}
