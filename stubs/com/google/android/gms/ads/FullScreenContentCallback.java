// Stand-in for Google Mobile Ads (play-services-ads, not served):
// FullScreenContentCallback: a = shown, b = dismissed.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void a() {
    }

    public void b() {
    }
}
