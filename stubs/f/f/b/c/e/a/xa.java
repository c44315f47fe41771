// Stand-in for Google Mobile Ads internals (play-services-ads, not served), under the obfuscated name the loaders use:
// the mediation adapter creator.
package f.f.b.c.e.a;

public class xa {
}
