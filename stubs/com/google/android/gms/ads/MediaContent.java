// Stand-in for Google Mobile Ads (play-services-ads, not served): the media of a native ad: a plain placeholder image.
package com.google.android.gms.ads;

import android.graphics.drawable.Drawable;

public class MediaContent {
    public final Drawable mainImage;

    public MediaContent(Drawable mainImage) {
        this.mainImage = mainImage;
    }
}
