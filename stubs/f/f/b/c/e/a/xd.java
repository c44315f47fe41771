// Stand-in for Google Mobile Ads internals (play-services-ads, not served), under the obfuscated name the loaders use:
// a native ad image (b_3 = its drawable).
package f.f.b.c.e.a;

import android.graphics.drawable.Drawable;

public class xd {
    public final Drawable b_3;

    public xd(Drawable drawable) {
        b_3 = drawable;
    }
}
