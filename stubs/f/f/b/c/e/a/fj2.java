// Stand-in for Google Mobile Ads internals (play-services-ads, not served), under the obfuscated name the loaders use:
// a = the request parcel for a context; load = the shared stand-in load: on the main looper,
// loaded when there is a unit id, failed ("No fill.") when there is none. No network.
package f.f.b.c.e.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.android.gms.ads.LoadAdError;

public class fj2 {
    public static mm2 a(Context context, mm2 request) {
        return request;
    }

    static void load(final String adUnitId, final Runnable loaded, final Runnable failed) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(adUnitId)) {
                    failed.run();
                } else {
                    loaded.run();
                }
            }
        });
    }

    static LoadAdError noFill() {
        return new LoadAdError(3, "No fill.");
    }
}
