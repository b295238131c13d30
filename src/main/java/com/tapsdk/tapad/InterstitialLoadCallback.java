/*
 * Receives the single AdInfo emitted by an interstitial load and wraps it for the app's listener,
 * or drops it when there is no listener. The wrapper later uses the loader and request kept here
 * to show the ad and send notices.
 */
package com.tapsdk.tapad;

import com.tapsdk.tapad.model.entities.AdInfo;

import io.reactivex.functions.Consumer;

class InterstitialLoadCallback implements Consumer<AdInfo> {
    final NativeAdLoader loader;
    final TapAdNative.InterstitialAdListener listener;
    final AdRequest request;

    InterstitialLoadCallback(
            NativeAdLoader loader,
            TapAdNative.InterstitialAdListener listener,
            AdRequest request
    ) {
        this.loader = loader;
        this.listener = listener;
        this.request = request;
    }

    @Override
    public void accept(AdInfo adInfo) {
        if (listener != null) {
            listener.onInterstitialAdLoad(new InterstitialAdWrapper(this, adInfo));
        }
    }
}
