/*
 * Declares a loaded interstitial: set its listener, show it from an activity, report a win or
 * loss, and release it with dispose.
 */
package com.tapsdk.tapad;

import android.app.Activity;

import java.util.Map;

/**
 * A loaded interstitial, shown in an activity of its own.
 */
public interface TapInterstitialAd {

    void setInteractionListener(InterstitialAdInteractionListener listener);

    void show(Activity activity);

    void dispose();

    Map<String, Object> getMediaExtraInfo();

    void sendWinNotification(Map<String, Object> extras);

    void sendLossNotification(Map<String, Object> extras);

    interface InterstitialAdInteractionListener {
        void onAdShow();

        void onAdValidShow();

        void onAdClose();

        /**
         * Unlike the load listener's onError, this takes no code or message.
         */
        void onAdError();
    }
}
