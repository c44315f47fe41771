// Stand-in for Google Mobile Ads internals (play-services-ads, not served), under the obfuscated name AdUtils uses:
// Supplier.
package f.f.b.c.e.d;

public interface v3<T> {
    T a();
}
