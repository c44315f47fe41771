// Stand-in for Google Mobile Ads internals (play-services-ads, not served), under the obfuscated name AdUtils uses:
// the serializable memoizing Supplier: asks the wrapped supplier once.
package f.f.b.c.e.d;

import java.io.Serializable;

public class w3<T> implements v3<T>, Serializable {
    private final v3<T> delegate;
    private transient boolean done;
    private transient T value;

    public w3(v3<T> delegate) {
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
