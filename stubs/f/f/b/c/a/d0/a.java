// Stand-in for Google Mobile Ads (play-services-ads, not served), under the obfuscated name the app uses:
// RewardedAd: closing the dialog earns the reward.
package f.f.b.c.a.d0;

import android.app.Activity;

import com.google.android.gms.ads.FullScreenStandIn;

import f.f.b.c.a.p;

public class a extends FullScreenStandIn {
    public p rewardListener;

    public a(String adUnitId) {
        super(adUnitId);
    }

    public void show(Activity activity, p rewardListener) {
        this.rewardListener = rewardListener;
        show(activity);
    }

    @Override
    protected void onDismissed() {
        if (rewardListener != null) rewardListener.a(new f.f.b.c.a.i0.a(1));
    }
}
