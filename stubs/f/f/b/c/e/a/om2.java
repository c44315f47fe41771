// Stand-in for Google Mobile Ads internals (play-services-ads, not served), under the obfuscated name the loaders use:
// the banner view's delegate (i = its client, null until one is made).
package f.f.b.c.e.a;

public class om2 {
    public sk2 i;
}
