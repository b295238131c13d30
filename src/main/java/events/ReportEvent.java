/*
 * Collects the fields of one error report through setters that return the event itself, so a
 * report can be built in one chained expression. toJson writes the fields as a JSON object with
 * snake_case keys.
 */
package events;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One error event for the log sink, filled through chained setters.
 */
public class ReportEvent {
    private String source;
    private int errorCode;
    private String failingUrl;
    private String description;
    private String trackId;
    private String type;
    private int sampleRatio;

    public ReportEvent setSource(String source) {
        this.source = source;
        return this;
    }

    public ReportEvent setErrorCode(int errorCode) {
        this.errorCode = errorCode;
        return this;
    }

    public ReportEvent setFailingUrl(String failingUrl) {
        this.failingUrl = failingUrl;
        return this;
    }

    public ReportEvent setDescription(String description) {
        this.description = description;
        return this;
    }

    public ReportEvent setTrackId(String trackId) {
        this.trackId = trackId;
        return this;
    }

    public ReportEvent setType(String type) {
        this.type = type;
        return this;
    }

    public ReportEvent setSampleRatio(int sampleRatio) {
        this.sampleRatio = sampleRatio;
        return this;
    }

    /**
     * JSONObject.put with a null value removes the key, so unset strings are left out, while unset
     * ints go out as 0. Example: setting only setErrorCode(404) gives
     * {"error_code":404,"sample_ratio":0}.
     */
    public JSONObject toJson() throws JSONException {
        return new JSONObject()
                .put("source", source)
                .put("error_code", errorCode)
                .put("failing_url", failingUrl)
                .put("description", description)
                .put("track_id", trackId)
                .put("type", type)
                .put("sample_ratio", sampleRatio);
    }
}
