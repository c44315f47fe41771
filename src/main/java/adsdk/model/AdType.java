/*
 * Enumerates each supported pairing of ad network and format, grouped by network, with ZY_NONE at
 * ordinal 0.
 */
package adsdk.model;

/**
 * Ad network and format of one waterfall entry. The declaration order is read through ordinal()
 * by ad.view.AdLoader, NativeAdRenderer and DefaultAdLayoutProvider.
 */
public enum AdType {
    /**
     * Adding, removing or moving a constant shifts the ordinals of all later ones, and so changes
     * what ordinal-based code reads.
     */
    ZY_NONE,
    ZY_FB_NATIVE,
    ZY_FB_BANNER,
    ZY_FB_RECT_BANNER,
    ZY_FB_NATIVE_BANNER,
    ZY_FB_FULL,
    ZY_FB_REWARD,
    ZY_GOOGLE_NATIVE,
    ZY_GOOGLE_BANNER,
    ZY_GOOGLE_FULL,
    ZY_GOOGLE_REWARD,
    ZY_GOOGLE_OPEN,
    ZY_GOOGLE_REWARD_FULL,
    ZY_APPLOVIN_BANNER,
    ZY_APPLOVIN_FULL,
    ZY_APPLOVIN_REWARD,
    ZY_UNITY_BANNER,
    ZY_UNITY_FULL,
    ZY_UNITY_REWARD,
    ZY_VUNGLE_BANNER,
    ZY_VUNGLE_FULL,
    ZY_VUNGLE_REWARD,
    ZY_IRONSOURCE_BANNER,
    ZY_IRONSOURCE_FULL,
    ZY_IRONSOURCE_REWARD
}
