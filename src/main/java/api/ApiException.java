/*
 * An unchecked exception whose failure code, description and optional trace-back data sit in
 * public final fields, so callers read them directly.
 */
package api;

import com.tapsdk.tapad.model.entities.TrackBackData;

/**
 * A failed call to the SDK's server: its code (the HTTP status, the server's error code or one of
 * the SDK's), message and description (for an HTTP error, the response body), and for an ad
 * request the identifiers the server gave it.
 */
public class ApiException extends RuntimeException {

    public final int code;
    public final String desc;
    public final TrackBackData trackBackData;

    public ApiException(int code, String message, String desc) {
        this(code, message, desc, null);
    }

    /**
     * The message goes to RuntimeException, so getMessage returns it. The three-argument form
     * leaves trackBackData null.
     */
    public ApiException(int code, String message, String desc, TrackBackData trackBackData) {
        super(message);
        this.code = code;
        this.desc = desc;
        this.trackBackData = trackBackData;
    }
}
