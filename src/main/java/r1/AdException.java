/*
 * Carries a failed load's error code, ad space and request id in public final fields.
 * ErrorHandler.handleError reads code from it to report to the listener.
 */
package r1;

/**
 * A load that ended without a usable ad, with the SDK's error code and the ad space and request
 * it concerns. Unchecked, so it can be thrown from inside the load chains.
 */
public class AdException extends RuntimeException {

    public final int code;
    public final long spaceId;
    public final String requestId;

    public AdException(int code, String message, long spaceId, String requestId) {
        super(message);
        this.code = code;
        this.spaceId = spaceId;
        this.requestId = requestId;
    }
}
