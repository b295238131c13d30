/*
 * getInstance gives the shared reporter of type 0, and withType makes new reporters for other
 * types. Both report overloads write one info line, the type followed by the entry's JSON. A JSON
 * failure is logged as a warning instead.
 */
package app.reporting;

import android.util.Log;

import org.json.JSONException;

import app.netlog.NetworkTimingLog;
import events.ReportEvent;

/**
 * Writes log entries of one type to the device log. The code names no log-sink address, so the
 * entries go to logcat under the tag LogReporter.
 */
public class LogReporter {
    private static final LogReporter instance = new LogReporter(0);
    private final int type;

    private LogReporter(int type) {
        this.type = type;
    }

    public static LogReporter getInstance() {
        return instance;
    }

    /**
     * A reporter for entries of the given type; this one is left unchanged.
     */
    public LogReporter withType(int type) {
        return new LogReporter(type);
    }

    public void report(NetworkTimingLog log) {
        try {
            // The line is the type, a space, then the JSON object's text.
            Log.i("LogReporter", type + " " + log.toJson());
        } catch (JSONException e) {
            Log.w("LogReporter", "unwritable log of type " + type, e);
        }
    }

    public void report(ReportEvent event) {
        try {
            Log.i("LogReporter", type + " " + event.toJson());
        } catch (JSONException e) {
            Log.w("LogReporter", "unwritable event of type " + type, e);
        }
    }
}
