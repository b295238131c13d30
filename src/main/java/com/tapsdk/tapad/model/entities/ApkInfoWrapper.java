/*
 * Holds a key string and an ApkInfoDetails value in final fields. Its one constructor is private
 * and declares JSONException.
 */
package com.tapsdk.tapad.model.entities;

import org.json.JSONException;
import org.json.JSONObject;

public class ApkInfoWrapper {
    public final String key;
    public final ApkInfoDetails details;

    private ApkInfoWrapper() throws JSONException {
        this.key = "";
        details = new ApkInfoDetails(new JSONObject(""));
    }

}
