/*
 * Declares a loaded splash ad: get its view or have show present it, listen to its interactions,
 * and release it with destroyView and dispose.
 */
package com.tapsdk.tapad;

import android.app.Activity;
import android.view.View;

import java.util.Map;

/**
 * A loaded splash ad. Its view is built on the first getSplashView and kept until destroyView.
 */
public interface TapSplashAd {

    View getSplashView(Activity activity);

    void show(Activity activity);

    void destroyView();

    void dispose();

    long getExpirationTimestamp();

    Map<String, Object> getMediaExtraInfo();

    void sendWinNotification(Map<String, Object> extras);

    void sendLossNotification(Map<String, Object> extras);

    void setSplashInteractionListener(AdInteractionListener listener);

    interface AdInteractionListener {
        void onAdShow();

        void onAdValidShow();

        void onAdClick();

        /**
         * onAdSkip and onAdTimeOver are separate callbacks, so a listener can tell a skip from the
         * timer running out.
         */
        void onAdSkip();

        void onAdTimeOver();
    }
}
