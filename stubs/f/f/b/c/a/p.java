// Stand-in for Google Mobile Ads (play-services-ads, not served), under the obfuscated name the app uses:
// OnUserEarnedRewardListener.
package f.f.b.c.a;

public interface p {
    void a(f.f.b.c.a.i0.a item);
}
