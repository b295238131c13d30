/*
 * Keeps one process-wide map from Activity to the ad last reported visible there, and both entry
 * points end in the synchronized onAdVisible. The keys are weak, so an entry disappears once its
 * Activity is garbage-collected.
 */
package com.tapsdk.tapad.internal;

import android.app.Activity;

import com.tapsdk.tapad.model.entities.AdInfo;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Records, per Activity, the last ad seen visible in it.
 */
public class AdExposureTracker {

    private static final AdExposureTracker INSTANCE = new AdExposureTracker();

    private final Map<Activity, AdInfo> visibleAds = new WeakHashMap<>();

    public static AdExposureTracker getInstance() {
        return INSTANCE;
    }

    /**
     * A null activity or ad (a view shown before its config) records nothing.
     */
    public synchronized void onAdVisible(Activity activity, AdInfo adInfo) {
        if (activity != null && adInfo != null) {
            // A later ad in the same activity replaces the earlier one.
            visibleAds.put(activity, adInfo);
        }
    }

    /**
     * The full-screen ad activities record their ad here on every resume.
     */
    public void track(Activity activity, AdInfo adInfo, boolean fullScreen) {
        onAdVisible(activity, adInfo);
    }
}
