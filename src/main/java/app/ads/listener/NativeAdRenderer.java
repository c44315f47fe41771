/*
 * Turns a loaded ad into a view inside the container, picking a branch by the ordinal of the
 * request's ad type: 1 Facebook native, 2 and 3 Facebook banner, 4 Facebook native banner, 7
 * Google native, 8 Google banner. Each branch clears the container, casts the loaded object to its
 * SDK class, builds or inflates a view, attaches a listener that reports back to this renderer,
 * and adds the view full width and centered. Layouts and click mappings come from configProvider;
 * ordinals with no case add nothing.
 */
package app.ads.listener;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import f.f.b.c.e.a.xd;

import java.util.ArrayList;
import java.util.List;

import adsdk.AdManager;
import adsdk.model.AdType;
import app.ads.base.AdUtils;
import app.ads.concurrent.MainTaskScheduler;
import app.ads.view.AdData;

import keep.boost.phone.optimize.clean.mobile.memory.app.R;

public class NativeAdRenderer extends ad.view.AdLoader {
    public NativeAdRenderer(ViewGroup adContainer) {
        super(adContainer);
    }

    @Override
    public void onLoadFinished(app.ads.base.AdLoader result) {
        AdType adType = AdType.ZY_GOOGLE_NATIVE;
        // Runs for every ad type before the old view is removed, including types that no case
        // below handles.
        adjustHeight(result.request.type);
        View nativeAdLayout = null;
        // Cases match enum ordinals, not constants, so reordering AdType changes the mapping; for
        // instance, ordinal 8 takes the Google banner path.
        switch (result.request.type.ordinal()) {
            case 2:
            case 3:
                // The container is emptied first so it holds only the new ad; the banner view
                // itself comes ready-made from the loader.
                container.removeAllViews();
                AdView adView = (AdView) result.result.ad;
                // Maps this banner's clicks and logged impressions to ZY_FB_BANNER events on this
                // renderer.
                com.facebook.ads.AdListener adListener = new BannerAdListener(this);//广告监听器回调
                adView.buildLoadAdConfig().withAdListener(adListener);
                nativeAdLayout = adView;
                FrameLayout.LayoutParams bannerLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
                container.addView(nativeAdLayout, bannerLp);
                break;
            case 8:
                container.removeAllViews();
                com.google.android.gms.ads.AdView adView2 = (com.google.android.gms.ads.AdView) result.result.ad;
                // Besides forwarding clicks and closes, this listener reports a load success
                // through onLoadSuccess, with result as the placement.
                com.google.android.gms.ads.AdListener adListener2 = new GoogleBannerAdListener(this, result);//广告监听器回调
                adView2.setAdListener(adListener2);
                nativeAdLayout = adView2;
                FrameLayout.LayoutParams bannerLp2 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
                container.addView(nativeAdLayout, bannerLp2);
                // The show is reported by a task posted 200 ms later on the main handler, not by
                // the listener, whose onAdImpression is empty. MainTaskScheduler.cancel can drop
                // the task before it runs.
                MainTaskScheduler.postDelayed(200, new BannerRefreshTask(this));
                break;
            case 4:
                container.removeAllViews();
                NativeBannerAd nativeBannerAd = (NativeBannerAd) result.result.ad;
                AdData adConfig3 = configProvider.getAdData();
                // The view is inflated with no parent, so its layout params come only from addView
                // at the end. The root of the ZY_FB_NATIVE_BANNER layout must be a NativeAdLayout,
                // both for the cast and for AdOptionsView.
                nativeAdLayout = (NativeAdLayout) LayoutInflater.from(AdManager.getInstance().context).inflate(configProvider.getLayoutId(AdType.ZY_FB_NATIVE_BANNER), null, false);
                // tv_title and tv_content must exist in this layout, since setText is called on
                // them with no null check.
                TextView nativeAdTitle3 = nativeAdLayout.findViewById(R.id.tv_title);
                TextView nativeAdContent3 = nativeAdLayout.findViewById(R.id.tv_content);
                com.facebook.ads.MediaView nativeAdIcon3 = nativeAdLayout.findViewById(R.id.iv_icon);
                View callToActionLayout3 = nativeAdLayout.findViewById(R.id.callToAction);

                // Set the Text.
                nativeAdTitle3.setText(nativeBannerAd.getAdHeadline());
                nativeAdContent3.setText(nativeBannerAd.getAdBodyText());
                // A call-to-action view that is missing, or is neither TextView nor Button, gets
                // no text but can still be registered for clicks below.
                if (callToActionLayout3 instanceof TextView) {
                    ((TextView) callToActionLayout3).setText(nativeBannerAd.getAdCallToAction());
                } else if (callToActionLayout3 instanceof Button) {
                    ((Button) callToActionLayout3).setText(nativeBannerAd.getAdCallToAction());
                }
                // The ad_choices_container holder is optional here; when it is absent, no
                // AdOptionsView is created.
                ViewParent adChoice3 = (ViewParent) nativeAdLayout.findViewById(R.id.ad_choices_container);

                if (adChoice3 != null) {
                    AdOptionsView adOptionsView = new AdOptionsView(AdManager.getInstance().context, nativeBannerAd, (NativeAdLayout) nativeAdLayout);
                    if (adChoice3 instanceof FrameLayout) {
                        // The options view is AdUtils.toPixels(18) on each side and is pinned to
                        // the right edge in a FrameLayout holder.
                        FrameLayout.LayoutParams flp3 = new FrameLayout.LayoutParams(AdUtils.toPixels(18), AdUtils.toPixels(18));
                        flp3.gravity = Gravity.RIGHT;
                        ((FrameLayout) adChoice3).addView(adOptionsView, flp3);
                    } else if (adChoice3 instanceof RelativeLayout) {
                        RelativeLayout.LayoutParams flp3 = new RelativeLayout.LayoutParams(AdUtils.toPixels(18), AdUtils.toPixels(18));
                        // In a RelativeLayout holder it aligns to the parent's left instead;
                        // holders of any other type receive nothing.
                        flp3.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                        ((RelativeLayout) adChoice3).addView(adOptionsView, flp3);
                    }
                }
                // Register the Title and CTA button to listen for clicks.
                List<View> clickableViews3 = new ArrayList<>();
                // Each hasFlag test on the mapping adds one view: 2 title, 4 body, 16 icon, 8 call
                // to action. For example, with only 8 set, just the call-to-action view is
                // registered.
                int clickMapping = configProvider.getClickMapping(AdType.ZY_GOOGLE_NATIVE);
                if (AdUtils.hasFlag(clickMapping, 2))
                    clickableViews3.add(nativeAdTitle3);
                if (AdUtils.hasFlag(clickMapping, 4))
                    clickableViews3.add(nativeAdContent3);
                if (AdUtils.hasFlag(clickMapping, 16))
                    clickableViews3.add(nativeAdIcon3);
                if (AdUtils.hasFlag(clickMapping, 8))
                    clickableViews3.add(callToActionLayout3);
                // 确保所有可点击组件不会为空
                if (clickableViews3.size() == 0) {
                    // For example, a mapping with none of 2, 4, 8 or 16 set leaves the icon as the
                    // only clickable view.
                    clickableViews3.add(nativeAdIcon3);
                }
                // Create a native ad listener
                NativeAdListener adListener3 = new FbNativeBannerAdListener(this);
                // FbNativeBannerAdListener reports this ad's clicks and logged impressions as
                // ZY_FB_NATIVE_BANNER events.
                nativeBannerAd.buildLoadAdConfig().withAdListener(adListener3);
                // Wire up the View with the native ad
                nativeBannerAd.registerViewForInteraction(nativeAdLayout, nativeAdIcon3, clickableViews3);
                FrameLayout.LayoutParams bbannerLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
                container.addView(nativeAdLayout, bbannerLp);
                break;
            case 1:
                container.removeAllViews();
                com.facebook.ads.NativeAd nativeAd = (com.facebook.ads.NativeAd) result.result.ad;
                AdData adConfig = configProvider.getAdData();
                // The ZY_FB_NATIVE layout root must be a NativeAdLayout. It must contain tv_title,
                // tv_content and mv_content, which are used without null checks.
                nativeAdLayout = (NativeAdLayout) LayoutInflater.from(AdManager.getInstance().context).inflate(configProvider.getLayoutId(AdType.ZY_FB_NATIVE), null, false);
                TextView nativeAdTitle = nativeAdLayout.findViewById(R.id.tv_title);
                TextView nativeAdContent = nativeAdLayout.findViewById(R.id.tv_content);
                ImageView nativeAdIcon = nativeAdLayout.findViewById(R.id.iv_icon);
                com.facebook.ads.MediaView nativeAdMedia = nativeAdLayout.findViewById(R.id.mv_content);
                View callToActionLayout = nativeAdLayout.findViewById(R.id.callToAction);

                // Set the Text.
                nativeAdTitle.setText(nativeAd.getAdHeadline());
                nativeAdContent.setText(nativeAd.getAdBodyText());

                // Display the ad icon.
                if (nativeAd.getAdIcon() != null) {
                    // getAdIcon() only gates the call; the drawable shown is the preloaded icon
                    // drawable. With no icon, the layout's own image stays.
                    nativeAdIcon.setImageDrawable(nativeAd.getPreloadedIconViewDrawable());
                }

                if (callToActionLayout instanceof TextView) {
                    ((TextView) callToActionLayout).setText(nativeAd.getAdCallToAction());
                } else if (callToActionLayout instanceof Button) {
                    ((Button) callToActionLayout).setText(nativeAd.getAdCallToAction());
                }

                // Here the options view goes into the media view's parent rather than a dedicated
                // holder. It is created even when that parent is neither a FrameLayout nor a
                // RelativeLayout and so never receives it.
                ViewParent adChoice = nativeAdMedia.getParent();
                AdOptionsView adOptionsView = new AdOptionsView(AdManager.getInstance().context, nativeAd, (NativeAdLayout) nativeAdLayout);
                if (adChoice instanceof FrameLayout) {
                    FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(AdUtils.toPixels(18), AdUtils.toPixels(18));
                    flp.gravity = Gravity.RIGHT;
                    ((FrameLayout) adChoice).addView(adOptionsView, flp);
                } else if (adChoice instanceof RelativeLayout) {
                    RelativeLayout.LayoutParams flp = new RelativeLayout.LayoutParams(AdUtils.toPixels(18), AdUtils.toPixels(18));
                    // It is right-aligned in a RelativeLayout parent, unlike the native banner
                    // branch, which aligns left.
                    flp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    ((RelativeLayout) adChoice).addView(adOptionsView, flp);
                }

                List<View> clickableViews = new ArrayList<>();
                // The flag values are the same as in the native banner branch: 2 title, 4 body, 16
                // icon, 8 call to action.
                int clickMapping2 = configProvider.getClickMapping(AdType.ZY_GOOGLE_NATIVE);
                if (AdUtils.hasFlag(clickMapping2, 2))
                    clickableViews.add(nativeAdTitle);
                if (AdUtils.hasFlag(clickMapping2, 4))
                    clickableViews.add(nativeAdContent);
                if (AdUtils.hasFlag(clickMapping2, 16))
                    clickableViews.add(nativeAdIcon);
                // The media view is added whatever the mapping holds, so at least one view is
                // always registered for clicks in this branch.
                clickableViews.add(nativeAdMedia);
                if (AdUtils.hasFlag(clickMapping2, 8))
                    clickableViews.add(callToActionLayout);

                // Create a native ad listener
                NativeAdListener nativeAdListener = new FbNativeAdListener(this);
                nativeAd.buildLoadAdConfig().withAdListener(nativeAdListener);

                // Wire up the View with the native ad
                nativeAd.registerViewForInteraction(nativeAdLayout, nativeAdMedia, nativeAdIcon, clickableViews.size() > 0 ? clickableViews : null);
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
                container.addView(nativeAdLayout, lp);
                break;
            case 7:
                container.removeAllViews();
                NativeAd googleAd = (NativeAd) result.result.ad;
                // The layout root must be a NativeAdView, because the asset views below are
                // assigned to it and setNativeAd binds the ad through it.
                nativeAdLayout = (NativeAdView) LayoutInflater.from(AdManager.getInstance().context).inflate(configProvider.getLayoutId(adType), null, false);
                AdData adConfig2 = configProvider.getAdData();
                TextView nativeAdTitle2 = nativeAdLayout.findViewById(R.id.tv_title);
                TextView nativeAdContent2 = nativeAdLayout.findViewById(R.id.tv_content);
                ImageView nativeAdIcon2 = nativeAdLayout.findViewById(R.id.iv_icon);
                MediaView nativeAdMedia2 = nativeAdLayout.findViewById(R.id.mv_content);
                View callToActionLayout2 = nativeAdLayout.findViewById(R.id.callToAction);
                // tv_title, tv_content and mv_content are used without null checks, so the
                // configured layout must contain them.
                nativeAdTitle2.setText(googleAd.getHeadline());
                nativeAdContent2.setText(googleAd.getBody());
                // The icon is set only when getIcon() is non-null; otherwise the layout's image stays.
                if (googleAd.getIcon() != null) {
                    // getIcon() is cast to xd and its b_3 field supplies the drawable, so this
                    // works only when the icon object has that runtime class.
                    nativeAdIcon2.setImageDrawable(((xd) googleAd.getIcon()).b_3);
                }
                if (callToActionLayout2 instanceof TextView) {
                    ((TextView) callToActionLayout2).setText(googleAd.getCallToAction());
                } else if (callToActionLayout2 instanceof Button) {
                    ((Button) callToActionLayout2).setText(googleAd.getCallToAction());
                }

                // Assign native ad object to the native view.
                int clickMapping3 = configProvider.getClickMapping(adType);
                // Only asset views whose flag is set are registered with the NativeAdView: 2
                // headline, 4 body, 16 icon, 8 call to action. Views left unregistered stay plain
                // views.
                if (AdUtils.hasFlag(clickMapping3, 2))
                    ((NativeAdView) nativeAdLayout).setHeadlineView(nativeAdTitle2);
                if (AdUtils.hasFlag(clickMapping3, 4))
                    ((NativeAdView) nativeAdLayout).setBodyView(nativeAdContent2);
                if (AdUtils.hasFlag(clickMapping3, 16))
                    ((NativeAdView) nativeAdLayout).setIconView(nativeAdIcon2);

                ((NativeAdView) nativeAdLayout).setMediaView(nativeAdMedia2);
                if (AdUtils.hasFlag(clickMapping3, 8))
                    ((NativeAdView) nativeAdLayout).setCallToActionView(callToActionLayout2);
                // FIT_XY stretches image content to fill the media view without keeping its aspect
                // ratio.
                nativeAdMedia2.setMediaContent(googleAd.getMediaContent());
                nativeAdMedia2.setImageScaleType(ImageView.ScaleType.FIT_XY);

                ((NativeAdView) nativeAdLayout).setNativeAd(googleAd);

                // The listener is stored on the loaded result rather than on the view, and it
                // reports closes, shows and clicks as ZY_GOOGLE_NATIVE.
                result.result.listener = new GoogleNativeEventListener(this);
                FrameLayout.LayoutParams glp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
                container.addView(nativeAdLayout, glp);
                break;
        }

    }
}
