/*
 * Wraps a JSON response: success is false when that key is absent, and data holds the "data"
 * object mapped to the given class, or null when that key is missing.
 */
package com.tapsdk.tapad.internal.network;

import androidx.annotation.Keep;

import org.json.JSONException;
import org.json.JSONObject;

import util.JsonMapper;

@Keep
public final class ResponseBean<T> {

    public final boolean success;
    public final T data;

    ResponseBean(JSONObject jsonResponse, Class<T> clazz) throws JSONException {
        success = jsonResponse.optBoolean("success");
        // In org.json, has() is also true for an explicit JSON null, and getJSONObject then throws
        // JSONException, as it does for any value that is not an object.
        data = jsonResponse.has("data") ? JsonMapper.fromJsonObject(jsonResponse.getJSONObject("data"), clazz) : null;
    }
}
