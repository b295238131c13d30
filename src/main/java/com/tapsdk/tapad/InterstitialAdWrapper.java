/*
 * Gives the app a handle on one loaded interstitial AdInfo. Showing and bidding notices go through
 * the NativeAdLoader and AdRequest held by the InterstitialLoadCallback that built it, and the
 * interaction listener set here is passed on when the ad is shown.
 */
package com.tapsdk.tapad;

import android.app.Activity;

import com.tapsdk.tapad.internal.AdType;
import com.tapsdk.tapad.model.entities.AdInfo;
import com.tapsdk.tapad.stub.activity.ActivityExtras;

import java.util.Map;

import app.tracking.ExperimentCache;
import util.EventBus;

class InterstitialAdWrapper implements TapInterstitialAd {

    final AdInfo adInfo;
    final InterstitialLoadCallback callback;
    InterstitialAdInteractionListener listener;

    InterstitialAdWrapper(InterstitialLoadCallback loadCallback, AdInfo adInfo) {
        this.callback = loadCallback;
        this.adInfo = adInfo;
    }

    @Override
    public void setInteractionListener(InterstitialAdInteractionListener interactionListener) {
        this.listener = interactionListener;
    }

    @Override
    public void sendWinNotification(Map<String, Object> extras) {
        callback.loader.reportBiddingResult(AdType.InterstitialAd, true, adInfo, extras);
    }

    @Override
    public void sendLossNotification(Map<String, Object> extras) {
        callback.loader.reportBiddingResult(AdType.InterstitialAd, false, adInfo, extras);
    }

    @Override
    public void show(Activity activity) {
        AdInfo ad = adInfo;
        // Material type 2 with ad space style 0 opens the video activity. Type 2 with any other
        // style, or type 1, opens the graphic one. Any other type shows nothing.
        if (ad.materialInfo.materialType == 2) {
            if (ad.renderStyles.adSpaceStyle == 0) {
                callback.loader.startInterstitialVideo(activity, ad, callback.request, listener);
            } else {
                callback.loader.startInterstitialGraphic(activity, ad, callback.request, listener);
            }
        } else if (ad.materialInfo.materialType == 1) {
            callback.loader.startInterstitialGraphic(activity, ad, callback.request, listener);
        }
    }

    @Override
    public void dispose() {
        // Type 2 ads post nothing. Other ads post their track id on the EventBus only when the
        // experiment switch reads 1, so its default of -1 makes dispose do nothing.
        if (adInfo.materialInfo.materialType == 2) {
            return;
        }
        int intentionDismiss = ExperimentCache.getInstance().getValue("interstitial_dismiss_enable_switch", Integer.class, -1);
        if (intentionDismiss == 1) {
            if (adInfo.trackId != null && adInfo.trackId.length() > 0) {
                EventBus.getInstance().post(new ActivityExtras().put("track_id", adInfo.trackId));
            }
        }
    }

    @Override
    public Map<String, Object> getMediaExtraInfo() {
        return adInfo.mediaExtraInfoMap;
    }
}
