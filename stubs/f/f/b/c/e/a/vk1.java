// Stand-in for Google Mobile Ads internals (play-services-ads, not served), under the obfuscated name AdUtils uses:
// the split iterator: the parts of the text between the separator characters.
package f.f.b.c.e.a;

public class vk1 extends hk1 {
    private final char separator;
    private final String text;
    private int start;

    /**
     * The splitter argument is never read, so no trimming, empty-part omission or limit applies,
     * unlike Guava's splitting iterator, which takes all three from its splitter.
     */
    public vk1(wk1 strategy, uk1 splitter, String text) {
        this.separator = strategy.a.a;
        this.text = text;
    }

    @Override
    public boolean hasNext() {
        return start <= text.length();
    }

    @Override
    public Object next() {
        int end = text.indexOf(separator, start);
        if (end < 0) {
            end = text.length();
        }
        String part = text.substring(start, end);
        start = end + 1;
        return part;
    }
}
