/*
 * Declares what the app does with a loaded banner: take its view or have show place it, listen to
 * its interactions, report a win or loss with extra values, and release it with dispose.
 */
package com.tapsdk.tapad;

import android.app.Activity;
import android.view.View;

import java.util.Map;

/**
 * A loaded banner. Its view is built on the first getBannerView and kept until dispose.
 */
public interface TapBannerAd {

    View getBannerView();

    /**
     * Adds the banner to the activity's content frame: gravity 0 at the top, any other value at
     * the bottom, with the margin on that side.
     */
    void show(Activity activity, int gravity, int marginBottom);

    void setBannerInteractionListener(BannerInteractionListener listener);

    void dispose();

    Map<String, Object> getMediaExtraInfo();

    void sendWinNotification(Map<String, Object> extras);

    void sendLossNotification(Map<String, Object> extras);

    interface BannerInteractionListener {
        void onAdShow();

        void onAdValidShow();

        void onAdClick();

        /**
         * onDownloadClick is separate from onAdClick, so a listener can count download presses
         * apart from other clicks.
         */
        void onDownloadClick();

        void onAdClose();
    }
}
