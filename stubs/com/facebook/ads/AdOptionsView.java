// Stand-in for the Facebook Audience Network SDK (com.facebook.ads), which is not served: no network;
// the small "ad choices" mark.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class AdOptionsView extends View {
    /**
     * A blank gray view, unlike the real icon.
     */
    public AdOptionsView(Context context, NativeAdBase ad, NativeAdLayout layout) {
        super(context);
        setBackgroundColor(Color.GRAY);
        setContentDescription("AdChoices");
    }
}
