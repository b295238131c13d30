/*
 * Carries named values in a mutable map. put returns this so calls chain, a repeated key replaces
 * the earlier value, and getData hands out the live map.
 */
package com.tapsdk.tapad.stub.activity;

import java.util.HashMap;
import java.util.Map;

/**
 * An event for the SDK's activities on the EventBus: named values, such as the "track_id" of the
 * interstitial to close.
 */
public class ActivityExtras {

    private final Map<String, Object> data = new HashMap<>();

    public ActivityExtras put(String key, Object value) {
        data.put(key, value);
        return this;
    }

    public Map<String, Object> getData() {
        return data;
    }
}
