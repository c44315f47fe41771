// Stand-in for Google Mobile Ads internals (play-services-ads, not served), under the obfuscated name AdUtils uses:
// the SDK's service holder; zzkr() hands back the shared instance.
package com.google.android.gms.ads.internal;

public class zzr {
    private static final zzr instance = new zzr();

    public static zzr zzkr() {
        return instance;
    }
}
