/*
 * Lists the five ad formats the SDK knows, one constant each.
 */
package com.tapsdk.tapad.internal;

/**
 * The ad formats; name() is what travels in the adType extra.
 */
public enum AdType {
    Banner,
    InterstitialAd,
    NativeFeedAd,
    RewardedAd,
    SplashAd
}
