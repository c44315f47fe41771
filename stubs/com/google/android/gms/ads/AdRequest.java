// Stand-in for Google Mobile Ads (play-services-ads, not served):
// AdRequest and its builder (a).
package com.google.android.gms.ads;

public class AdRequest {
    /**
     * The builder is ignored here.
     */
    public AdRequest(Builder builder) {
    }

    public static class Builder {
    }
}
