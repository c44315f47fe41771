// Stand-in for the Facebook Audience Network SDK (com.facebook.ads), which is not served: no network;
// the shared load logic of all stand-in ads: the load config and its builder, and the load itself.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public final class AdRequest {
    final Ad ad;
    final String placementId;
    AdListener listener;
    boolean loaded;

    AdRequest(Ad ad, String placementId) {
        this.ad = ad;
        this.placementId = placementId;
    }

    /** Posts the result on the main looper: loaded with a placement id, "No fill" without. */
    void load(final Runnable onLoaded) {
        // Unlike the Audience Network SDK, nothing is fetched over the network: the outcome rests
        // on the placement id alone.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(placementId)) {
                    if (listener != null) listener.onError(ad, new AdError(1001, "No fill"));
                    return;
                }
                loaded = true;
                if (onLoaded != null) onLoaded.run();
                if (listener != null) listener.onAdLoaded(ad);
            }
        });
    }

    LoadConfigBuilder builder() {
        return new LoadConfigBuilder(this);
    }

    public static class LoadConfig {
        final AdRequest request;

        LoadConfig(AdRequest request) {
            this.request = request;
        }
    }

    /** withAdListener attaches the listener to the ad at once. */
    public static class LoadConfigBuilder {
        final AdRequest request;

        LoadConfigBuilder(AdRequest request) {
            this.request = request;
        }

        public LoadConfigBuilder withAdListener(AdListener listener) {
            request.listener = listener;
            return this;
        }

        public LoadConfig build() {
            return new LoadConfig(request);
        }
    }
}
