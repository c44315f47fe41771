// Stand-in for Google Mobile Ads internals (play-services-ads, not served), under the obfuscated name AdUtils uses:
// the memoizing Supplier: asks the wrapped supplier once.
package f.f.b.c.e.d;

public class x3<T> implements v3<T> {
    private final v3<T> delegate;
    private boolean done;
    private T value;

    public x3(v3<T> delegate) {
        this.delegate = delegate;
    }

    @Override
    public synchronized T a() {
        if (!done) {
            value = delegate.a();
            done = true;
        }
        return value;
    }
}
