// Stand-in for Google Mobile Ads internals (play-services-ads, not served), under the obfuscated name the loaders use:
// an int setting parcel.
package com.google.android.gms.internal.ads;

public class zzvx {
    public final int value;

    public zzvx(int value) {
        this.value = value;
    }
}
