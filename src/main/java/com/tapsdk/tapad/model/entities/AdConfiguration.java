/*
 * Reads four settings from a JSON object in the constructor. It uses the opt getters, so no key is
 * required and no JSON exception is thrown.
 */
package com.tapsdk.tapad.model.entities;

import androidx.annotation.Keep;

import org.json.JSONObject;

/**
 * The SDK settings the ad server hands out. loseNoticeTemplate is the URL template of a bidding
 * loss notice for an ad that was never received.
 */
@Keep
public class AdConfiguration {

    public String loseNoticeTemplate;
    public long splashTimeout;
    public String logoUrl;
    public String backgroundImageUrl;

    /**
     * From the data of the server's config answer; a missing key gives "" or 0.
     */
    public AdConfiguration(JSONObject json) {
        loseNoticeTemplate = json.optString("lose_notice_template");
        // Read from splash_timeout_millis; a value that isn't a number also gives 0.
        splashTimeout = json.optLong("splash_timeout_millis");
        logoUrl = json.optString("logo_url");
        backgroundImageUrl = json.optString("background_image_url");
    }
}
