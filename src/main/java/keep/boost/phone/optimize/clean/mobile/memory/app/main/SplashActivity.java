/*
 * Runs the launch screen: it arms a 12-second timeout task, starts ad loading after either no
 * delay or 2500 ms, swings the logo back and forth, and counts visits in the shared prefs. When
 * the native splash ad loads, the ad layout is shown and the logo animation stops. When it fails,
 * a "full_splash" ad is requested, and its callback posts SplashRunTask so that at least 4000 ms
 * pass from startTime. Closing one of the listed full-screen ad types calls gotoMain, which opens
 * MainActivity and finishes this screen.
 */
package keep.boost.phone.optimize.clean.mobile.memory.app.main;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ads.mediation.api.loader.ZYNativeAdView;

import keep.boost.phone.optimize.clean.mobile.memory.app.R;
import keep.boost.phone.optimize.clean.mobile.memory.app.ads.listener.AdEventForwarder.AdEventCallback;
import app.ads.request.AdRequestManager;
import app.ads.stats.AppUtils;
import app.ads.AdActivity;
import app.ads.config.RemoteConfigManager;
import app.monitor.InnerCommonDataStore;
import app.executor.ExecutorUtils;
import app.ui.listener.SplashDelayTask;
import app.ui.listener.SplashRunTask;
import app.ui.listener.SplashSkipClickListener;
import app.ui.listener.SplashStartRunnable;

import adsdk.model.AdType;

public class SplashActivity extends AdActivity {
    public LinearLayout adLayout;
    public ImageView logoView;
    public static final int INITIAL_VALUE = 0;
    /**
     * Set to true only when onAdResult reports the native ad as loaded.
     */
    public Boolean adShown = false;
    /**
     * Start point, in System.currentTimeMillis milliseconds, for the 4000 ms minimum measured in
     * onAdResult.
     */
    public long startTime=0;

    @Override
    public ZYNativeAdView createAdView() {
        return findViewById(R.id.splash_adView);
    }

    @Override
    public void onAdClosed(AdType adType) {
        boolean isFull = false;
        // Only these seven full-screen types lead to the main screen; closing any other ad type
        // leaves the splash in place.
        if(adType== AdType.ZY_GOOGLE_REWARD_FULL ||
        adType== AdType.ZY_GOOGLE_FULL ||
        adType== AdType.ZY_APPLOVIN_FULL ||
        adType== AdType.ZY_FB_FULL ||
        adType== AdType.ZY_IRONSOURCE_FULL ||
        adType== AdType.ZY_UNITY_FULL ||
        adType==AdType.ZY_VUNGLE_FULL) {
            isFull = true;
        }
        if(isFull) gotoMain();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activty_splash);
        adLayout = (LinearLayout) findViewById(R.id.layout_adview);
        logoView = (ImageView) findViewById(R.id.im_splash_pro);
        //超时
        ExecutorUtils.postDelayed(12*1000, new SplashDelayTask(this));
        //加载广告
        ExecutorUtils.postDelayed(
                (RemoteConfigManager.getInstance().
                        store.prefs.getLong("LASTYEHC_AJYEH_T", 0) > 0)
                        ? 0 : 2500L, new SplashStartRunnable(this));
        //跳过按钮
        findViewById(R.id.splash_close).setOnClickListener(new SplashSkipClickListener(this));
        // Moves the logo horizontally from 0 to 137 dp over 1000 ms. REVERSE with INFINITE repeat
        // swings it back and forth until clearAnimation is called.
        TranslateAnimation translateAnimation =
                new TranslateAnimation(
                        AppUtils.dpToPx(0),
                        AppUtils.dpToPx(137),
                            0,
                            0);
        translateAnimation.setDuration(1000);
        translateAnimation.setRepeatCount(ValueAnimator.INFINITE);
        translateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        translateAnimation.setRepeatMode(Animation.REVERSE);
        logoView.startAnimation(translateAnimation);
        // The first launch stores VISIT_COUNT = 1 with a synchronous commit; every later launch
        // goes through increment.
        if (InnerCommonDataStore.getInstance().prefs.getInt("VISIT_COUNT", 0) == 0){
            InnerCommonDataStore.getInstance().prefs.edit().putInt(
                    "VISIT_COUNT", 1).commit();
        }
        else{
            InnerCommonDataStore.getInstance().increment("VISIT_COUNT");
        }
    }

    @Override
    public void onAdResult(boolean isAdLoaded,AdType adType) {
        // Results that arrive after the activity has started finishing are dropped.
        if(isFinishing()) return;
        if (isAdLoaded) {//加载成功，展示广告
            adShown = true;
            adLayout.setVisibility(View.VISIBLE);
            logoView.clearAnimation();
        }
        else{//加载失败， 加载全屏广告
            // The callback posts SplashRunTask whether or not the full-screen ad succeeded.
            AdRequestManager.getInstance().loadAd(this,
                    "full_splash",false, (new AdEventCallback() {
                        @Override
                        public void onAdEvent(boolean success, AdType adType) {
                            ExecutorUtils.postDelayed(
                                    Math.max(0, 4000L - (System.currentTimeMillis() - startTime)),
                                    new SplashRunTask(SplashActivity.this));
                        }
                    })
            );
        }
    }

    public final void gotoMain() {
        // After finish() isFinishing returns true, so later calls do nothing and this method
        // starts MainActivity at most once.
        if(isFinishing()) return;

        Intent mainIntent = new Intent(this, MainActivity.class);
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(mainIntent);
        this.finish();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
