/*
 * Two stateless static helpers for load results. handleError turns any failure into a code and a
 * message, logs them and passes them to the ad listener. parseTrackBackData reads the request
 * identifiers out of a track-back JSON string.
 */
package r1;

import com.tapsdk.tapad.TapAdNative;
import com.tapsdk.tapad.internal.AdType;
import com.tapsdk.tapad.internal.utils.TapADLogger;
import com.tapsdk.tapad.model.entities.TrackBackData;

import org.json.JSONException;
import org.json.JSONObject;

import api.ApiException;

import static com.tapsdk.tapad.constants.ErrorCodeEnum.COMMON_UNKOWN_ERROR;

public class ErrorHandler {

    /**
     * Logs a failed load and tells the listener, if there is one. AdException and ApiException
     * keep their code and message; anything else (a timeout, say) becomes COMMON_UNKOWN_ERROR with
     * its own message.
     */
    public static void handleError(Throwable throwable, TapAdNative.AdListener listener, long spaceId, AdType adType) {
        int code = COMMON_UNKOWN_ERROR.getCode();
        // A throwable with no message reports the unknown error's description. For example, a bare
        // AdException(5, null, ...) reports code 5 with that description.
        String message = throwable.getMessage() != null ? throwable.getMessage() : COMMON_UNKOWN_ERROR.getDesc();
        if (throwable instanceof AdException) {
            code = ((AdException) throwable).code;
        } else if (throwable instanceof ApiException) {
            code = ((ApiException) throwable).code;
        }
        TapADLogger.e("load " + adType + " for space " + spaceId + " failed (" + code + "): " + message);
        if (listener != null) {
            listener.onError(code, message);
        }
    }

    /**
     * Reads a track-back string: a JSON object with request_id, req_uuid and space_id (-1 when
     * missing). Returns null when the string is not such an object.
     */
    public static TrackBackData parseTrackBackData(String trackBack) {
        try {
            JSONObject json = new JSONObject(trackBack);
            // optString gives an empty string for a missing id, so only space_id has a marker for
            // absence. For example, {"space_id":7} gives empty request_id and req_uuid with space
            // 7, while text that is not a JSON object gives null.
            return new TrackBackData(json.optString("request_id"), json.optString("req_uuid"), json.optLong("space_id", -1));
        } catch (JSONException e) {
            return null;
        }
    }
}
