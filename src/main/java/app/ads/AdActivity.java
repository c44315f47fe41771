/*
 * Base activity for screens that host a native ad view. Subclasses supply the view through
 * createAdView. loadAd configures that view with a BannerAdConfig and a DefaultAdLayoutProvider,
 * attaches an AdEventForwarder and this activity as listeners, and starts the load. The
 * adRequested flag keeps a second loadAd from starting while one is outstanding. Results reach
 * subclasses through onAdResult and the empty AdEventListener hooks, which they override as
 * needed.
 */
package app.ads;

import android.os.Bundle;
import android.view.View;

import app.ads.config.RemoteConfigManager;
import keep.boost.phone.optimize.clean.mobile.memory.app.ads.listener.AdEventForwarder;
import keep.boost.phone.optimize.clean.mobile.memory.app.ads.config.AdTypeCodes.AdStyle;
import app.ads.view.BannerAdConfig;
import app.ads.view.DefaultAdLayoutProvider;
import app.ads.stats.AppUtils;

import com.ads.mediation.api.loader.ZYNativeAdView;

import androidx.appcompat.app.AppCompatActivity;

import adsdk.callback.AdEventListener;
import adsdk.model.AdType;
import app.ads.util.AdUtils;

import keep.boost.phone.optimize.clean.mobile.memory.app.base.ApplicationBase;
import keep.boost.phone.optimize.clean.mobile.memory.app.main.MainActivity;

public abstract class AdActivity extends AppCompatActivity implements View.OnClickListener, AdEventListener {
    /**
     * True from the moment loadAd starts a request until the forwarder reports a result; loadAd
     * returns without doing anything while it is set.
     */
    public boolean adRequested;
    public ZYNativeAdView adView;
    /**
     * Called by loadAd only while adView is still null; if it returns null, loadAd does nothing
     * and will ask again on the next call.
     */
    public abstract ZYNativeAdView createAdView();

    public <T extends View> T findView(int id) {
        T view = findViewById(id);
        if (view != null) {
            return view;
        }
        return null;
    }

    public void finishAndOpenMain(boolean skipMain) {
        // MainActivity is started in a new task only when skipMain is false, the remote
        // FINISH_TO_MAIN flag is true and MainActivity is not visible. For example, false, true
        // and false starts it, while any one of the three differing just finishes this activity.
        if (!(skipMain || !RemoteConfigManager.getBoolean("FINISH_TO_MAIN", false) || MainActivity.isMainVisible)) {
            startActivity(AppUtils.createNewTaskIntent(this, MainActivity.class));
        }
        finish();
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Asks for dark status-bar icons over a light status bar; this call replaces any other
        // system UI flags already set on the decor view.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // Logs the screen's class name with the "p" tag and the INTENT_FORM extra, which is null
        // when the starting intent lacks it.
        AdUtils.logFlurryEvent(getClass().getSimpleName(), "p", getIntent().getStringExtra("INTENT_FORM"));
    }

    public void loadAd(String placementId, int requestId, AdStyle adStyle, boolean configFlag, int layoutCode) {
        // the ad view is created lazily; only one request runs at a time
        if ((this.adView != null || (this.adView = createAdView()) != null) && !this.adRequested) {
            BannerAdConfig newLoadProvider = new BannerAdConfig(ApplicationBase.instance, placementId, configFlag);
            DefaultAdLayoutProvider newShowProvider = new DefaultAdLayoutProvider(ApplicationBase.instance, placementId);
            newShowProvider.defaultStyle = adStyle;
            this.adView.setup(placementId, newLoadProvider, newShowProvider);
            // The providers are read back from the view and cast. This assumes the view keeps the
            // instances passed to setup().
            BannerAdConfig bannerAdConfig = (BannerAdConfig) this.adView.getLoadProvider();
            // The caller's requestId and layoutCode reach the load provider only here, after
            // setup; the style is written again on both providers read back from the view.
            bannerAdConfig.requestId = requestId;
            bannerAdConfig.style = adStyle;
            bannerAdConfig.layoutCode = layoutCode;
            ((DefaultAdLayoutProvider) this.adView.getShowProvider()).defaultStyle = adStyle;
            AdEventForwarder adEventForwarder = new AdEventForwarder();
            adEventForwarder.listener = new AdEventForwarder.AdEventCallback() {
                @Override
                public void onAdEvent(boolean success, AdType adType) {
                    // Cleared before onAdResult, so a subclass can call loadAd again from inside
                    // its result handler.
                    adRequested = false;
                    onAdResult(success, adType);
                }
            };
            // The forwarder and this activity are attached before load(true) starts the request,
            // so the result reaches them.
            ad.view.AdLoader loader = this.adView.loader;
            if (loader != null) {
                loader.listener = adEventForwarder;
            }
            if (loader != null) {
                loader.eventListener = this;
            }
            if (loader != null) {
                loader.load(true);
            }
            this.adRequested = true;
        }
    }

    /**
     * Hook for subclasses, called with each forwarded result after adRequested has been cleared;
     * the base version does nothing.
     */
    public void onAdResult(boolean success, AdType adType) {
    }

    @Override
    public void onAdLoaded(AdType adType) {
    }

    @Override
    public void onAdShown(AdType adType) {
    }

    @Override
    public void onAdClicked(AdType adType) {
    }

    @Override
    public void onAdClosed(AdType adType) {
    }
}
