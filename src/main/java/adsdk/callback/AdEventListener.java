/*
 * Callbacks for one full-screen ad, each given the type of the ad it concerns.
 */
package adsdk.callback;

import adsdk.model.AdType;

/**
 * Events of an ad that is on screen.
 */
public interface AdEventListener {
    void onAdLoaded(AdType adType);

    void onAdShown(AdType adType);

    void onAdClicked(AdType adType);

    void onAdClosed(AdType adType);
}
