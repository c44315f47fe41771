// Stand-in for the Facebook Audience Network SDK (com.facebook.ads), which is not served: no network;
// the shared part of InterstitialAd and RewardedVideoAd: show() opens a plain full-screen dialog
// over the current activity; displayed is reported when it shows, dismissed when it is closed.
package com.facebook.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

public abstract class FullScreenAd implements Ad {
    final Context context;
    final AdRequest request;

    FullScreenAd(Context context, String placementId) {
        this.context = context;
        this.request = new AdRequest(this, placementId);
    }

    public AdRequest.LoadConfigBuilder buildLoadAdConfig() {
        return request.builder();
    }

    public void loadAd(AdRequest.LoadConfig config) {
        request.load(null);
    }

    public boolean isAdLoaded() {
        return request.loaded;
    }

    public void destroy() {
        request.listener = null;
    }

    abstract void onShown();

    abstract void onDismissed();

    /** Shows the ad over the given activity; false when nothing is loaded. */
    public boolean show(Activity activity) {
        if (!request.loaded) return false;
        request.loaded = false;
        // Shows only placeholder text in a dialog, while the SDK shows the ad's creative in its
        // own activity.
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView text = new TextView(activity);
        text.setText("Ad " + request.placementId);
        dialog.setContentView(text);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                onShown();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                onDismissed();
            }
        });
        dialog.show();
        return true;
    }
}
