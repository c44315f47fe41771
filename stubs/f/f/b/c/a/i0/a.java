// Stand-in for Google Mobile Ads (play-services-ads, not served), under the obfuscated name the app uses:
// RewardItem.
package f.f.b.c.a.i0;

public class a {
    public final int amount;

    public a(int amount) {
        this.amount = amount;
    }
}
