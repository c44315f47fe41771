package app.ads;

import keep.boost.phone.optimize.clean.mobile.memory.app.ads.listener.AdEventForwarder;

import f.a.a.a.c.d_2;

public class AdFragmentListener implements AdEventForwarder.AdEventCallback {
    public final AdFragment fragment;

    public AdFragmentListener(AdFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Any result, success or failure, clears adLoaded and calls onAdClosed.
     */
    @Override
    public void onAdEvent(boolean success, d_2 adType) {
        AdFragment target = this.fragment;
        target.adLoaded = false;
        target.onAdClosed();
    }
}
