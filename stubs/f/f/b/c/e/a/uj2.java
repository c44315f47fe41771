// Stand-in for Google Mobile Ads internals (play-services-ads, not served), under the obfuscated name the loaders use:
// builds the native ad loader client.
package f.f.b.c.e.a;

import android.content.Context;

public class uj2 {
    public final String adUnitId;

    public uj2(nj2 builder, Context context, String adUnitId, xa adapterCreator) {
        this.adUnitId = adUnitId;
    }

    public pk2 b(Context context, boolean flag) {
        return new pk2(adUnitId);
    }
}
