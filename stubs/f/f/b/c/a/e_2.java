// Stand-in for Google Mobile Ads (play-services-ads, not served), under the obfuscated name the app uses:
// AdLoader for native ads: b = the loader client, a_4 = its context.
package f.f.b.c.a;

import android.content.Context;

import f.f.b.c.e.a.pk2;

public class e_2 {
    public final Context a_4;
    public final pk2 b;

    public e_2(Context context, pk2 client) {
        a_4 = context;
        b = client;
    }
}
