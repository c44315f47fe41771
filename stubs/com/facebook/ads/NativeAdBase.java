// Stand-in for the Facebook Audience Network SDK (com.facebook.ads), which is not served: no network;
// native content: plain text and a solid placeholder icon; an impression is logged when the
// registered view is attached to a window, a click on a clickable view is reported.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.List;

public abstract class NativeAdBase implements Ad {
    final Context context;
    final AdRequest request;

    NativeAdBase(Context context, String placementId) {
        this.context = context;
        this.request = new AdRequest(this, placementId);
    }

    public AdRequest.LoadConfigBuilder buildLoadAdConfig() {
        return request.builder();
    }

    public void loadAd(AdRequest.LoadConfig config) {
        request.load(null);
    }

    public void destroy() {
        request.listener = null;
    }

    /**
     * The headline, body and call to action are fixed texts here, not the served ad's content, and
     * they are null before a load.
     */
    public String getAdHeadline() {
        return request.loaded ? "Ad " + request.placementId : null;
    }

    public String getAdBodyText() {
        return request.loaded ? "Sponsored content" : null;
    }

    public String getAdCallToAction() {
        return request.loaded ? "Open" : null;
    }

    public Object getAdIcon() {
        return request.loaded ? this : null;
    }

    public Drawable getPreloadedIconViewDrawable() {
        // A solid colour, not the ad's icon.
        return new ColorDrawable(Color.rgb(0x42, 0x67, 0xB2));
    }

    void register(View adView, List<View> clickableViews) {
        adView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                if (request.listener != null) request.listener.onLoggingImpression(NativeAdBase.this);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        if (clickableViews == null) return;
        for (View view : clickableViews) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (request.listener != null) request.listener.onAdClicked(NativeAdBase.this);
                }
            });
        }
    }
}
