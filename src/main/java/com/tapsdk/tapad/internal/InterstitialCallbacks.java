/*
 * Keeps a static concurrent map from integer id to callback, shared between the registering side
 * and the looking-up side. An entry stays until unregister removes it, and registering a used id
 * replaces the earlier callback.
 */
package com.tapsdk.tapad.internal;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Hands an interstitial's callback to its activity: the loader registers it under an id that
 * travels in the intent as "c_id", and the activity looks it up by that id.
 */
public class InterstitialCallbacks {

    private static final Map<Integer, AdCallback> CALLBACKS = new ConcurrentHashMap<>();

    public static void register(int id, AdCallback callback) {
        CALLBACKS.put(id, callback);
    }

    public static AdCallback get(int id) {
        // Returns null for an unknown or unregistered id.
        return CALLBACKS.get(id);
    }

    public static void unregister(int id) {
        CALLBACKS.remove(id);
    }

    public interface AdCallback {
        void onAdShow();

        void onAdValidShow();

        void onAdClose();

        void onError(Throwable throwable);
    }
}
