package app.ads;

import android.os.Bundle;
import android.view.View;

import app.ads.config.RemoteConfigManager;
import keep.boost.phone.optimize.clean.mobile.memory.app.ads.listener.AdEventForwarder;
import keep.boost.phone.optimize.clean.mobile.memory.app.ads.config.AdStyle;
import app.ads.view.BannerAdConfig;
import app.ads.view.DefaultAdLayoutProvider;
import app.ads.stats.AppUtils;

import com.ads.mediation.api.loader.ZYNativeAdView;

import e.b.c.g_2;

import f.a.a.a.c.d_2;
import app.ads.util.k0;

import keep.boost.phone.optimize.clean.mobile.memory.app.base.ApplicationBase;
import keep.boost.phone.optimize.clean.mobile.memory.app.main.MainActivity;

/**
 * Base for screens that show one native ad; subclasses supply the view through createAdView.
 */
public abstract class AdActivity extends g_2 implements View.OnClickListener, f.a.a.a.b.b {
    public boolean adRequested;
    public ZYNativeAdView adView;
    public abstract ZYNativeAdView createAdView();

    public View findView(int id) {
        View view = findViewById(id);
        if (view != null) {
            return view;
        }
        return null;
    }

    /**
     * Opens MainActivity as a new task before finishing. This happens only when skipMain is false,
     * the FINISH_TO_MAIN remote flag is true, and main is not already visible.
     */
    public void finishAndOpenMain(boolean skipMain) {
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
        getWindow().getDecorView().setSystemUiVisibility(8192);
        k0.A(getClass().getSimpleName(), "p", getIntent().getStringExtra("INTENT_FORM"));
    }

    /**
     * Does nothing when createAdView returns null or when a request is already in flight.
     */
    public void loadAd(String placementId, int requestId, AdStyle adStyle, boolean configFlag, int layoutCode) {
        // the ad view is created lazily; only one request runs at a time
        if ((this.adView != null || (this.adView = createAdView()) != null) && !this.adRequested) {
            ZYNativeAdView zYNativeAdView = this.adView;
            BannerAdConfig newLoadProvider = new BannerAdConfig(ApplicationBase.instance, placementId, configFlag);
            DefaultAdLayoutProvider newShowProvider = new DefaultAdLayoutProvider(ApplicationBase.instance, placementId);
            newShowProvider.defaultStyle = adStyle;
            zYNativeAdView.a(placementId, newLoadProvider, newShowProvider);
            // The providers are read back from the view and cast. This assumes the view keeps the
            // instances passed to a().
            BannerAdConfig bannerAdConfig = (BannerAdConfig) this.adView.getLoadProvider();
            bannerAdConfig.requestId = requestId;
            bannerAdConfig.style = adStyle;
            bannerAdConfig.layoutCode = layoutCode;
            ((DefaultAdLayoutProvider) this.adView.getShowProvider()).defaultStyle = adStyle;
            ZYNativeAdView zYNativeAdView2 = this.adView;
            AdEventForwarder adEventForwarder = new AdEventForwarder();
            adEventForwarder.listener = new AdEventForwarder.AdEventCallback() {
                @Override
                public void onAdEvent(boolean success, d_2 adType) {
                    // Clearing the flag on every result, success or not, lets the next loadAd call
                    // request again.
                    adRequested = false;
                    onAdResult(success, adType);
                }
            };
            // The forwarder and this activity are attached before e(true) starts the request, so
            // the result reaches them.
            c.a.a.a.b.b loader = zYNativeAdView2.b;
            if (loader != null) {
                loader.n = adEventForwarder;
            }
            if (loader != null) {
                loader.p = this;
            }
            if (loader != null) {
                loader.e(true);
            }
            this.adRequested = true;
        }
    }

    /**
     * Hook for subclasses. It runs after adRequested is cleared, so it may call loadAd again.
     */
    public void onAdResult(boolean success, d_2 adType) {
    }

    @Override
    public void q(d_2 adType) {
    }

    @Override
    public void e(d_2 adType) {
    }

    @Override
    public void g(d_2 adType) {
    }

    @Override
    public void o(d_2 adType) {
    }
}
