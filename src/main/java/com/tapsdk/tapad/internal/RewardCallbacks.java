/*
 * Keeps the callbacks in a static concurrent map keyed by id. Registering a used id replaces the
 * older callback, and an entry stays until unregister removes it.
 */
package com.tapsdk.tapad.internal;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Hands a reward video's callback to its activity under the "c_id" of the intent, as
 * InterstitialCallbacks does for interstitials.
 */
public class RewardCallbacks {

    private static final Map<Integer, AdCallback> CALLBACKS = new ConcurrentHashMap<>();

    public static void register(int id, AdCallback callback) {
        CALLBACKS.put(id, callback);
    }

    public static AdCallback get(int id) {
        // Returns null when no callback is registered under the id.
        return CALLBACKS.get(id);
    }

    public static void unregister(int id) {
        CALLBACKS.remove(id);
    }

    public interface AdCallback {
        void onAdShow();

        void onAdValidShow();

        void onAdClick();

        void onAdClose();

        /**
         * Passes the reward verdict together with its amount, name, error code and message in one
         * call.
         */
        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onSkippedVideo();

        void onVideoComplete();

        void onVideoError();
    }
}
