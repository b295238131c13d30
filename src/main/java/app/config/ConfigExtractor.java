/*
 * Reads two switches from the JSON text in TapAdConfig.data, which is expected to be an array of
 * objects with "name" and "value" keys. Each public method scans that array on its own and follows
 * the same pattern. Empty or over-long text gives the default, and the last matching entry sets
 * the result. On a parse failure the error is logged and the value found so far is kept.
 */
package app.config;

import com.tapsdk.tapad.TapAdConfig;
import com.tapsdk.tapad.internal.utils.TapADLogger;

import org.json.JSONArray;
import org.json.JSONObject;

public class ConfigExtractor {

    /**
     * Returns 0 only when the last "personal_ads_type" entry has the value "0", and 1 otherwise;
     * for example [{"name":"personal_ads_type","value":"2"}] gives 1. adConfig itself must be
     * non-null because data is read before any check.
     */
    public static int extractEnabledCustomRecommend(TapAdConfig adConfig) {
        // default enabled:1, not enabled:0
        int enableCustomRecommend = 1;
        if (adConfig.data == null || adConfig.data.length() <= 0) {
            return enableCustomRecommend;
        }

        if (adConfig.data.length() > 500) {
            return 1;
        }

        try {
            JSONArray dataArray = new JSONArray(adConfig.data);
            for (int i = 0; i < dataArray.length(); i++) {
                JSONObject jsonObject = dataArray.getJSONObject(i);
                if (jsonObject.has("name") && jsonObject.has("value")) {
                    String key = jsonObject.optString("name");
                    if ("personal_ads_type".equals(key)) {
                        String value = jsonObject.optString("value");
                        enableCustomRecommend = "0".equals(value) ? 0 : 1;
                    }
                }
            }
        } catch (Exception e) {
            TapADLogger.e("extractEnabledCustomRecommend fail");
        }

        return enableCustomRecommend;
    }

    /**
     * Returns true only when the last "enable_oaid_strict_mode" entry has the value "1". A missing
     * entry, any other value, or text over 500 characters gives false.
     */
    public static boolean extractEnabledOaidStrictMode(TapAdConfig adConfig) {
        boolean enableOaidStrictMode = false;
        if (adConfig.data == null || adConfig.data.length() <= 0) {
            return enableOaidStrictMode;
        }

        if (adConfig.data.length() > 500) {
            return false;
        }

        try {
            JSONArray dataArray = new JSONArray(adConfig.data);
            for (int i = 0; i < dataArray.length(); i++) {
                JSONObject jsonObject = dataArray.getJSONObject(i);
                if (jsonObject.has("name") && jsonObject.has("value")) {
                    String key = jsonObject.optString("name");
                    if ("enable_oaid_strict_mode".equals(key)) {
                        String value = jsonObject.optString("value");
                        enableOaidStrictMode = "1".equals(value);
                    }
                }
            }
        } catch (Exception e) {
            TapADLogger.e("extractEnabledOaidStrictMode fail");
        }

        return enableOaidStrictMode;
    }
}
