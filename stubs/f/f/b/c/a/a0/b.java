// Stand-in for Google Mobile Ads (play-services-ads, not served), under the obfuscated name the app uses:
// InitializationStatus.
package f.f.b.c.a.a0;

public class b {
}
