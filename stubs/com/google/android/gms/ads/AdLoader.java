// Stand-in for Google Mobile Ads (play-services-ads, not served):
// AdLoader for native ads: b = the loader client, a_4 = its context.
package com.google.android.gms.ads;

import android.content.Context;

import f.f.b.c.e.a.pk2;

public class AdLoader {
    public final Context a_4;
    public final pk2 b;

    public AdLoader(Context context, pk2 client) {
        a_4 = context;
        b = client;
    }
}
