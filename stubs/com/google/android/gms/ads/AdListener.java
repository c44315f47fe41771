// Stand-in for Google Mobile Ads (play-services-ads, not served): the public name of the
// AdListener, which the app also uses as f.f.b.c.a.c_2.
package com.google.android.gms.ads;

public abstract class AdListener extends f.f.b.c.a.c_2 {
}
