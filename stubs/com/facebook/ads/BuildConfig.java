// Stand-in for the Facebook Audience Network SDK (com.facebook.ads), which is not served: no network;
// the SDK's build flags.
package com.facebook.ads;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
