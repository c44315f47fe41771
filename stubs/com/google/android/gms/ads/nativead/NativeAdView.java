// Stand-in for Google Mobile Ads (play-services-ads, not served): the root view of a native ad layout.
// setNativeAd reports an impression (onAdImpression) once the view is attached, clicks on the
// registered views report onAdClicked.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {
    private final java.util.List<View> clickViews = new java.util.ArrayList<>();

    public NativeAdView(Context context) {
        super(context);
    }

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeadlineView(View v) {
        clickViews.add(v);
    }

    public void setBodyView(View v) {
        clickViews.add(v);
    }

    public void setIconView(View v) {
        clickViews.add(v);
    }

    public void setMediaView(MediaView v) {
        clickViews.add(v);
    }

    public void setCallToActionView(View v) {
        clickViews.add(v);
    }

    public void setNativeAd(final NativeAd ad) {
        for (View v : clickViews) {
            // A click only reports onAdClicked, while the SDK also opens the ad's destination.
            v.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ad.adListener != null) ad.adListener.onAdClicked();
                }
            });
        }
        addOnAttachStateChangeListener(new OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                if (ad.adListener != null) ad.adListener.onAdImpression();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }
}
