// Stand-in for the Facebook Audience Network SDK (com.facebook.ads), which is not served: no network;
// a banner view of the given height; an impression is logged when it is attached to a window.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView implements Ad {
    final AdRequest request;
    final AdSize adSize;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.adSize = adSize;
        this.request = new AdRequest(this, placementId);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.rgb(0xE3, 0xEA, 0xF5));
        setTextColor(Color.BLACK);
        setMinHeight((int) (adSize.getHeight() * context.getResources().getDisplayMetrics().density));
        // A click only reports onAdClicked in this stub, while the SDK also opens the ad's landing
        // page.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                if (request.listener != null) request.listener.onAdClicked(AdView.this);
            }
        });
    }

    public AdRequest.LoadConfigBuilder buildLoadAdConfig() {
        return request.builder();
    }

    public void loadAd(AdRequest.LoadConfig config) {
        request.load(new Runnable() {
            @Override
            public void run() {
                setText("Ad " + request.placementId);
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (request.loaded && request.listener != null) request.listener.onLoggingImpression(this);
    }

    public void destroy() {
        request.listener = null;
    }
}
