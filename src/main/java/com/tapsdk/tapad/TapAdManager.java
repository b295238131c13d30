/*
 * Keeps one shared manager that creates NativeAdLoaders with the current TapAdSdk.config. Loaders
 * made while that config is still null get it later. The constructor installs
 * TapAdSdk.initListener, and both the listener and createAdNative lock the manager. A loader is
 * therefore either given the config on creation or registered before the listener drains the
 * waiting set.
 */
package com.tapsdk.tapad;

import android.content.Context;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Hands out the ad loaders, with the config of TapAdSdk.init. The app keeps its loaders, so a
 * loader made before init gets the config when init runs.
 */
public class TapAdManager {

    private static final TapAdManager instance = new TapAdManager();

    /**
     * The loaders still without a config; weak, so the ones the app dropped go.
     */
    private final Map<NativeAdLoader, Boolean> waitingLoaders = new WeakHashMap<>();

    private TapAdManager() {
        TapAdSdk.initListener = new Runnable() {
            @Override
            public void run() {
                synchronized (TapAdManager.this) {
                    for (NativeAdLoader loader : waitingLoaders.keySet()) {
                        loader.config = TapAdSdk.config;
                    }
                    waitingLoaders.clear();
                }
            }
        };
    }

    public static TapAdManager get() {
        return instance;
    }

    public synchronized TapAdNative createAdNative(Context context) {
        NativeAdLoader loader = new NativeAdLoader(context, TapAdSdk.config);
        if (loader.config == null) {
            waitingLoaders.put(loader, true);
        }
        return loader;
    }
}
