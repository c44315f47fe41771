// Stand-in for Google Mobile Ads (play-services-ads, not served):
// AdSize (a_4 = width dp, b = height dp, d = adaptive).
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize g = new AdSize(320, 50);
    public static final AdSize o = new AdSize(0, 0);
    public final int a_4;
    public final int b;
    public boolean d;

    public AdSize(int width, int height) {
        a_4 = width;
        b = height;
    }
}
