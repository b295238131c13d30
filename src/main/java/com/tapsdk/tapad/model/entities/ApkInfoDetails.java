/*
 * Takes a JSON object in its constructor and keeps nothing from it.
 */
package com.tapsdk.tapad.model.entities;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Details of an APK, read from JSON. No field of it is read yet.
 */
public class ApkInfoDetails {

    public ApkInfoDetails(JSONObject jsonObject) throws JSONException {
    }
}
