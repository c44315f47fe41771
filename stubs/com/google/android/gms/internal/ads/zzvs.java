// Stand-in for Google Mobile Ads internals (play-services-ads, not served), under the obfuscated name the loaders use:
// the ad size parcel.
package com.google.android.gms.internal.ads;

public class zzvs {
    public static zzvs w() {
        return new zzvs();
    }
}
