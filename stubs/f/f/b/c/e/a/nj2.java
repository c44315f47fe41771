// Stand-in for Google Mobile Ads internals (play-services-ads, not served), under the obfuscated name the loaders use:
// the client builder.
package f.f.b.c.e.a;

public class nj2 {
}
