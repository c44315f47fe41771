// Stand-in for the Facebook Audience Network SDK (com.facebook.ads), which is not served: no network;
// a native ad.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

public class NativeAd extends NativeAdBase {
    public NativeAd(Context context, String placementId) {
        super(context, placementId);
    }

    public void registerViewForInteraction(View view, MediaView mediaView, ImageView iconView, List<View> clickableViews) {
        // Only tints mediaView, while the SDK fills it with media.
        if (mediaView != null) mediaView.setBackgroundColor(0xFFB0BEC5);
        register(view, clickableViews);
    }
}
