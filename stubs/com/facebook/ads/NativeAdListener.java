// Stand-in for the Facebook Audience Network SDK (com.facebook.ads), which is not served: no network;
// native callbacks.
package com.facebook.ads;

public interface NativeAdListener extends AdListener {
    void onMediaDownloaded(Ad ad);
}
