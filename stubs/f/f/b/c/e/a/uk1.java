// Stand-in for Google Mobile Ads internals (play-services-ads, not served), under the obfuscated name AdUtils uses:
// the splitter (Splitter.on); b = its strategy.
package f.f.b.c.e.a;

public class uk1 {
    public final wk1 b;

    public uk1(wk1 strategy) {
        b = strategy;
    }
}
