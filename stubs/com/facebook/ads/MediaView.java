// Stand-in for the Facebook Audience Network SDK (com.facebook.ads), which is not served: no network;
// the media (image) area of a native ad; shows a plain placeholder colour.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
