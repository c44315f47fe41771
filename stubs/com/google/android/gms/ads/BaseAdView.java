// Stand-in for Google Mobile Ads (play-services-ads, not served): the banner view. loadAd(request) loads on the main looper:
// with a unit id it shows a plain banner and calls the listener's onAdLoaded(), without one
// onAdFailedToLoad(error); onAdImpression() when it is attached to a window, onAdClicked() on a click.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import f.f.b.c.e.a.om2;

public class BaseAdView extends FrameLayout {
    public final om2 b_3 = new om2();
    public AdSize adSize = AdSize.BANNER;
    public String adUnitId;
    public AdListener adListener;
    public boolean loaded;

    public BaseAdView(Context context) {
        super(context);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loaded && adListener != null) adListener.onAdClicked();
            }
        });
    }

    public void setAdSize(AdSize size) {
        adSize = size;
    }

    public void setAdUnitId(String id) {
        adUnitId = id;
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // An empty unit id reports a no-fill failure here, while the SDK throws
                // IllegalStateException instead.
                if (TextUtils.isEmpty(adUnitId)) {
                    if (adListener != null) adListener.onAdFailedToLoad(new LoadAdError(3, "No fill."));
                    return;
                }
                TextView text = new TextView(getContext());
                text.setText("Ad " + adUnitId);
                text.setGravity(Gravity.CENTER);
                text.setTextColor(Color.BLACK);
                text.setBackgroundColor(Color.rgb(0xE8, 0xF0, 0xFE));
                float density = getResources().getDisplayMetrics().density;
                // The height is at least 50 dp whatever adSize says, unlike the SDK: INVALID's 0
                // at density 2 gives 100 px.
                addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (Math.max(adSize.height, 50) * density)));
                loaded = true;
                if (adListener != null) adListener.onAdLoaded();
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (loaded && adListener != null) adListener.onAdImpression();
    }
}
