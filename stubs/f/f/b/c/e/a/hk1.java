// Stand-in for Google Mobile Ads internals (play-services-ads, not served), under the obfuscated name AdUtils uses:
// the iterator base of the split results.
package f.f.b.c.e.a;

import java.util.Iterator;

public abstract class hk1 implements Iterator<Object> {
}
