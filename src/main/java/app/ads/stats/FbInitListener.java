/*
 * Receives the Audience Network initialization callback and ignores the result.
 */
package app.ads.stats;

import com.facebook.ads.AudienceNetworkAds;

public final class FbInitListener implements AudienceNetworkAds.InitListener {
    public FbInitListener() {
    }

    @Override
    public void onInitialized(AudienceNetworkAds.InitResult result) {
    }
}
