/*
 * Declares the loading side of the SDK: one load method per ad format, each taking an AdRequest
 * and a listener for that format. The listener's success callback hands over the loaded ad, and
 * the shared onError from AdListener reports failure. pause, resume and dispose act on the loader
 * as a whole rather than on one load.
 */
package com.tapsdk.tapad;

import java.util.List;
import java.util.Map;

/**
 * Loads the ads of every format for the app. Each load answers its listener on the main thread,
 * with the ad object or with onError.
 */
public interface TapAdNative {

    void loadBannerAd(AdRequest request, BannerAdListener listener);

    void loadSplashAd(AdRequest request, SplashAdListener listener);

    void loadRewardVideoAd(AdRequest request, RewardVideoAdListener listener);

    void loadInterstitialAd(AdRequest request, InterstitialAdListener listener);

    void loadFeedAd(AdRequest request, FeedAdListener listener);

    /**
     * Takes a count, cnt, beside the request; the feed ads arrive together as one list in
     * onFeedAdLoad.
     */
    void loadFeedAd(AdRequest request, int cnt, FeedAdListener listener);

    int canSwitchPassiveConnection();

    void pause();

    void resume();

    /**
     * Drops the loads still running; the loader stays usable for later loads.
     */
    void dispose();

    /**
     * Sends a loss notice for an ad that was never received, from its track-back string.
     */
    void sendLossNotification(String trackBack, Map<String, Object> extrasMap);

    /**
     * What every load listener has in common: the failure, with its code and message.
     */
    interface AdListener {
        /**
         * code is either one of ErrorCodeEnum's codes or a code passed on from the ad server.
         */
        void onError(int code, String message);
    }

    interface BannerAdListener extends AdListener {
        void onBannerAdLoad(TapBannerAd ad);
    }

    interface SplashAdListener extends AdListener {
        void onSplashAdLoad(TapSplashAd ad);
    }

    /**
     * onRewardVideoAdLoad comes when the ad is received, onRewardVideoCached when its material is
     * ready to play.
     */
    interface RewardVideoAdListener extends AdListener {
        void onRewardVideoAdLoad(TapRewardVideoAd rewardVideoAd);

        void onRewardVideoCached(TapRewardVideoAd rewardVideoAd);
    }

    interface InterstitialAdListener extends AdListener {
        void onInterstitialAdLoad(TapInterstitialAd ad);
    }

    interface FeedAdListener extends AdListener {
        void onFeedAdLoad(List<TapFeedAd> ads);
    }
}
