// Stand-in for Google Mobile Ads (play-services-ads, not served): a loaded native ad with plain content:
// headline, body, call to action, icon and media; and the listener that hears of a loaded one.
package com.google.android.gms.ads.nativead;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.MediaContent;
import f.f.b.c.e.a.xd;

public class NativeAd {
    public final String adUnitId;
    public final AdListener adListener;

    public NativeAd(String adUnitId, AdListener adListener) {
        this.adUnitId = adUnitId;
        this.adListener = adListener;
    }

    /**
     * The headline, body and call to action are fixed texts here, not the served ad's assets.
     */
    public String getHeadline() {
        return "Ad " + adUnitId;
    }

    public String getBody() {
        return "Sponsored content";
    }

    public String getCallToAction() {
        return "Open";
    }

    public Object getIcon() {
        return new xd(new ColorDrawable(Color.rgb(0x34, 0xA8, 0x53)));
    }

    public MediaContent getMediaContent() {
        return new MediaContent(new ColorDrawable(Color.rgb(0xB0, 0xBE, 0xC5)));
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
