/*
 * One shared instance builds a fresh JSON object at every get call, holding the OS, the SDK level,
 * the brand and the model from android.os.Build.
 */
package app.client;

import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The device and system the SDK runs on, as sent with network logs.
 */
public class ClientInfo {
    private static final ClientInfo instance = new ClientInfo();

    public static ClientInfo getInstance() {
        return instance;
    }

    public JSONObject get() {
        JSONObject info = new JSONObject();
        // If a put fails, the fields added before it are still returned.
        try {
            info.put("os", "android");
            info.put("os_version", Build.VERSION.RELEASE);
            info.put("sdk_int", Build.VERSION.SDK_INT);
            info.put("brand", Build.BRAND);
            info.put("model", Build.MODEL);
        } catch (JSONException ignored) {
        }
        return info;
    }
}
