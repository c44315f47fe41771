// Stand-in for Google Mobile Ads (play-services-ads, not served):
// LoadAdError (b = message).
package com.google.android.gms.ads;

public class LoadAdError {
    public final int a;
    public final String b;

    public LoadAdError(int code, String message) {
        a = code;
        b = message;
    }
}
