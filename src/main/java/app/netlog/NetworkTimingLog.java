/*
 * Holds one request's URL, method, ids, error, stage text, load strategy, client info and timings.
 * Each setter returns this, so an entry is built in one chained expression, and toJson then writes
 * it out with snake_case keys. Nothing is validated or derived: every value is written as given.
 */
package app.netlog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One network timing entry for the log sink, filled through chained setters.
 */
public class NetworkTimingLog {
    private String url;
    private String urlPart;
    private String method;
    private String requestId;
    /**
     * The numeric fields stay 0 until set, and toJson writes that 0.
     */
    private long timestamp;
    private String extra;
    private String errorMessage;
    private String stages;
    /**
     * load_strategy is 0 when setLoadStrategy is never called.
     */
    private int loadStrategy;
    private JSONObject clientInfo;
    /**
     * connectTime, endTime and startTime are stored as given, and no duration is computed from
     * them.
     */
    private long connectTime;
    private long endTime;
    private long startTime;

    public NetworkTimingLog setUrl(String url) {
        this.url = url;
        return this;
    }

    public NetworkTimingLog setUrlPart(String urlPart) {
        this.urlPart = urlPart;
        return this;
    }

    public NetworkTimingLog setMethod(String method) {
        this.method = method;
        return this;
    }

    public NetworkTimingLog setRequestId(String requestId) {
        this.requestId = requestId;
        return this;
    }

    public NetworkTimingLog setTimestamp(long timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public NetworkTimingLog setExtra(String extra) {
        this.extra = extra;
        return this;
    }

    public NetworkTimingLog setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
        return this;
    }

    public NetworkTimingLog setStages(String stages) {
        this.stages = stages;
        return this;
    }

    public NetworkTimingLog setLoadStrategy(int loadStrategy) {
        this.loadStrategy = loadStrategy;
        return this;
    }

    public NetworkTimingLog setClientInfo(JSONObject clientInfo) {
        this.clientInfo = clientInfo;
        return this;
    }

    public NetworkTimingLog setConnectTime(long connectTime) {
        this.connectTime = connectTime;
        return this;
    }

    public NetworkTimingLog setEndTime(long endTime) {
        this.endTime = endTime;
        return this;
    }

    public NetworkTimingLog setStartTime(long startTime) {
        this.startTime = startTime;
        return this;
    }

    public JSONObject toJson() throws JSONException {
        // Unset string and object fields are null, and org.json's put removes the key for a null
        // value. Those keys are therefore left out of the JSON, while unset numbers still appear
        // as 0.
        return new JSONObject()
                .put("url", url)
                .put("url_part", urlPart)
                .put("method", method)
                .put("request_id", requestId)
                .put("timestamp", timestamp)
                .put("extra", extra)
                .put("error_message", errorMessage)
                .put("stages", stages)
                .put("load_strategy", loadStrategy)
                .put("client_info", clientInfo)
                .put("connect_time", connectTime)
                .put("end_time", endTime)
                .put("start_time", startTime);
    }
}
