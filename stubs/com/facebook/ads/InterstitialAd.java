// Stand-in for the Facebook Audience Network SDK (com.facebook.ads), which is not served: no network;
// an interstitial ad.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd extends FullScreenAd {
    public InterstitialAd(Context context, String placementId) {
        super(context, placementId);
    }

    @Override
    void onShown() {
        if (request.listener instanceof InterstitialAdListener) ((InterstitialAdListener) request.listener).onInterstitialDisplayed(this);
        if (request.listener != null) request.listener.onLoggingImpression(this);
    }

    @Override
    void onDismissed() {
        if (request.listener instanceof InterstitialAdListener) ((InterstitialAdListener) request.listener).onInterstitialDismissed(this);
    }
}
