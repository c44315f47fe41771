// Stand-in for Google Mobile Ads internals (play-services-ads, not served), under the obfuscated name the loaders use:
// builds the ad manager client.
package f.f.b.c.e.a;

import android.content.Context;

import com.google.android.gms.internal.ads.zzvs;

public class tj2 {
    public final String adUnitId;

    public tj2(nj2 builder, Context context, zzvs adSize, String adUnitId, xa adapterCreator) {
        this.adUnitId = adUnitId;
    }

    public sk2 b(Context context, boolean flag) {
        return new sk2(adUnitId);
    }
}
