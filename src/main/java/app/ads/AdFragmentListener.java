/*
 * Bridges an AdEventForwarder callback to one AdFragment, which it holds for as long as the
 * listener itself lives.
 */
package app.ads;

import keep.boost.phone.optimize.clean.mobile.memory.app.ads.listener.AdEventForwarder;

import adsdk.model.AdType;

public class AdFragmentListener implements AdEventForwarder.AdEventCallback {
    public final AdFragment fragment;

    public AdFragmentListener(AdFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Any result, success or failure, clears nativeAdLoaded and calls onAdClosed.
     */
    @Override
    public void onAdEvent(boolean success, AdType adType) {
        AdFragment target = this.fragment;
        target.nativeAdLoaded = false;
        target.onAdClosed();
    }
}
