// Stand-in for Google Mobile Ads (play-services-ads, not served):
// AdListener: s = failed to load, y = loaded, k = impression, A = clicked, e/u = closed/opened.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void s(LoadAdError loadError) {
    }

    public void y() {
    }

    public void e() {
    }

    public void k() {
    }

    public void u() {
    }

    public void A() {
    }
}
