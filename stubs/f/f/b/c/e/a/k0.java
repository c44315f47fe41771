// Stand-in for Google Mobile Ads internals (play-services-ads, not served), under the obfuscated name AdUtils uses:
// the flag registry: each flag holds its default value; a(Context) loads the flags (here: nothing to load).
package f.f.b.c.e.a;

import android.content.Context;

public class k0 {
    public static final class Flag<T> {
        public final T value;

        public Flag(T value) {
            this.value = value;
        }
    }

    public static final Flag<Boolean> F3 = new Flag<>(false);
    public static final Flag<Boolean> o4 = new Flag<>(false);
    public static final Flag<Boolean> p4 = new Flag<>(false);
    public static final Flag<String> q4 = new Flag<>("");
    public static final Flag<Integer> r4 = new Flag<>(0);
    public static final Flag<Boolean> s4 = new Flag<>(false);
    public static final Flag<Boolean> C1 = new Flag<>(false);
    public static final Flag<Boolean> D1 = new Flag<>(false);
    public static final Flag<Boolean> R2 = new Flag<>(false);

    public static void a(Context context) {
    }
}
