/*
 * Reads a code and a message from a JSON object. optInt gives 0 and optString gives an empty
 * string when a key is missing.
 */
package com.tapsdk.tapad.model.entities;

import androidx.annotation.Keep;

import org.json.JSONObject;

@Keep
public class UserActionResult {

    public UserActionResult(JSONObject jsonObject) {
        code = jsonObject.optInt("code");
        message = jsonObject.optString("message");
    }

    public int code;
    public String message;
}
