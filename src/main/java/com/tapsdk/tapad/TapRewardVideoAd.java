/*
 * Declares a loaded reward video: set its listener, show it from an activity, report a win or
 * loss, and release it with dispose.
 */
package com.tapsdk.tapad;

import android.app.Activity;

import java.util.Map;

/**
 * A loaded reward video, played in an activity of its own.
 */
public interface TapRewardVideoAd {

    void showRewardVideoAd(Activity activity);

    void setRewardAdInteractionListener(RewardAdInteractionListener listener);

    void dispose();

    Map<String, Object> getMediaExtraInfo();

    void sendWinNotification(Map<String, Object> extras);

    void sendLossNotification(Map<String, Object> extras);

    interface RewardAdInteractionListener {
        void onAdShow();

        void onAdValidShow();

        void onAdClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        /**
         * Carries the reward's verdict, amount and name together with an error code and message,
         * so the reward and any error arrive in one call.
         */
        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onSkippedVideo();
    }
}
