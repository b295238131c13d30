/*
 * Declares a loaded feed ad as data for the app's own card: icon, description, images, score and
 * compliance details. It also offers listeners for show events, express rendering and the card's
 * video, plus the win and loss notices.
 */
package com.tapsdk.tapad;

import android.view.View;

import com.tapsdk.tapad.model.entities.ImageInfo;

import java.util.List;
import java.util.Map;

/**
 * One loaded feed ad: the content a feed card shows.
 */
public interface TapFeedAd {

    String getIconUrl();

    String getDescription();

    List<ImageInfo> getImageInfoList();

    /**
     * 1 for an image ad, 2 for a video ad.
     */
    int getImageMode();

    float getScore();

    ComplianceInfo getComplianceInfo();

    /**
     * Told each time the ad comes into view in its feed container.
     */
    void setInteractionListener(AdInteractionListener listener);

    void sendWinNotification(Map<String, Object> extras);

    void sendLossNotification(Map<String, Object> extras);

    /**
     * What the card must show about the advertised app.
     */
    interface ComplianceInfo {
        String getAppName();

        String getAppVersion();

        String getDeveloperName();

        String getFunctionDescUrl();

        String getPrivacyUrl();

        String getPermissionUrl();

        String getAdLogIconUrl();
    }

    /**
     * Each express callback gets the view concerned, so one listener can serve several cards.
     */
    interface ExpressRenderListener {
        void onAdShow(View view);

        void onAdValidShow(View view);

        void onAdClicked(View view);

        void onAdClosed(View view);
    }

    /**
     * Handed on to the card's video view.
     */
    interface VideoAdListener {
        void onVideoStart();

        void onVideoComplete();

        void onVideoError();
    }

    interface AdInteractionListener {
        /**
         * onAdShow comes at every show, so together with onDistinctAdShow a listener can count
         * total shows and distinct ads separately.
         */
        void onAdShow(TapFeedAd ad);

        /**
         * Comes once per ad, on its first show.
         */
        void onDistinctAdShow(TapFeedAd ad);
    }
}
