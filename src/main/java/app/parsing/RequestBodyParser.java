/*
 * Turns an OkHttp request body back into a ReportRequest by writing it into an in-memory okio
 * Buffer and parsing that buffer's stream.
 */
package app.parsing;

import com.tapsdk.tapad.model.entities.ReportRequest;

import java.io.IOException;

import okhttp3.RequestBody;
import okio.Buffer;

public class RequestBodyParser {

    /**
     * Reads the ad request back out of its protobuf request body.
     */
    public static ReportRequest parse(RequestBody body) throws IOException {
        Buffer buffer = new Buffer();
        // The whole body is copied into memory before parsing starts.
        body.writeTo(buffer);
        return ReportRequest.parseFrom(buffer.inputStream());
    }
}
