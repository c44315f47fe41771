// Stand-in for Google Mobile Ads internals (play-services-ads, not served), under the obfuscated name AdUtils uses:
// the adapter-status holder; a(Context, appId) remembers the context.
package f.f.b.c.e.a;

import android.content.Context;

public class qa {
    public static qa b;
    public Context context;

    public void a(Context context, String appId) {
        this.context = context;
    }
}
