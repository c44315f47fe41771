// Stand-in for Google Mobile Ads (play-services-ads, not served): the shared part of the
// full-screen ads. show() opens a plain full-screen dialog over the activity; the content
// callback hears onAdShowedFullScreenContent() when it is shown and
// onAdDismissedFullScreenContent() when it is closed.
package com.google.android.gms.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.TextView;

public abstract class FullScreenStandIn {
    public final String adUnitId;
    public FullScreenContentCallback callback;

    protected FullScreenStandIn(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    protected void onDismissed() {
    }

    public void show(Activity activity) {
        // Shows only placeholder text in a dialog, while the SDK shows the ad's creative in its
        // own activity.
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView text = new TextView(activity);
        text.setText("Ad " + adUnitId);
        dialog.setContentView(text);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                if (callback != null) callback.onAdShowedFullScreenContent();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                onDismissed();
                if (callback != null) callback.onAdDismissedFullScreenContent();
            }
        });
        dialog.show();
    }
}
