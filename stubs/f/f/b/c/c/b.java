// Stand-in for Google Mobile Ads internals (play-services-ads, not served), under the obfuscated name AdUtils uses:
// ObjectWrapper: wraps an object to hand it across the SDK boundary.
package f.f.b.c.c;

public class b<T> {
    public final T a;

    public b(T value) {
        a = value;
    }
}
