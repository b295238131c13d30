/*
 * A plain stand-in of the ad server, for runs and tests on this machine; not part of the game. It
 * listens on 127.0.0.1 (port 18380, the manifest's com.tapsdk.tapad.base_url, unless another is
 * given) and answers from the ad inventory stubs/ad/inventory.json, in which "{base}" stands for
 * its own address:
 * - POST bid/adn_sdk/api_v2: the protobuf ad request in, the protobuf ad response out, written by
 *   the field numbers of the response messages (SCHEMA). The request's space id picks the space:
 *   its ads, or its error code and message; an unknown space id answers code 0 and no ad.
 * - GET adn_sdk/config and adn_sdk/experiment: the inventory's "config" and "experiments" in the
 *   {"success": true, "data": ...} envelope.
 * - GET material/NAME: the file stubs/ad/material/NAME.
 * - anything else (the tracking and notice URLs the ads carry): 200 with no body. Each such
 *   request is printed and kept in log().
 */
package standin.ad;

import com.google.protobuf.CodedOutputStream;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.tapsdk.tapad.model.entities.ReportRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class AdServer {
    public static final int PORT = 18380;
    private static final File DIR = new File("stubs/ad");

    /**
     * Per message, its fields as "json_key number type"; the type is s (string), i (int32 or
     * enum), l (int64), f (float), j (any JSON, written as its text) or a message of this table.
     * A JSON array writes the field once per element.
     */
    private static final Map<String, String[]> SCHEMA = new HashMap<>();
    private static final Map<String, String> TYPES = new HashMap<>();

    static {
        TYPES.put("png", "image/png");
        TYPES.put("gif", "image/gif");
        TYPES.put("mp4", "video/mp4");
        TYPES.put("apk", "application/vnd.android.package-archive");
        TYPES.put("html", "text/html");
        SCHEMA.put("response", new String[] {"code 1 i", "msg 2 s", "request_id 3 s", "uuid 4 s", "ads 5 ad"});
        SCHEMA.put("ad", new String[] {"track_id 1 s", "price 2 l", "win_notice_urls 4 s", "view_urls 5 s",
                "click_urls 6 s", "download_start_urls 7 s", "download_finish_urls 8 s", "install_start_urls 10 s",
                "installed_urls 11 s", "app 12 app", "render 13 render", "button_text 14 s", "button 15 action",
                "view_action 16 action", "material 17 material", "space_id 18 l", "expire_time 20 l",
                "incentive_time 21 i", "keep_time 22 i", "logo 23 logo", "close_button 24 close", "extra 27 j",
                "exposure_urls 33 s", "event_urls 38 s"});
        SCHEMA.put("app", new String[] {"name 2 s", "version 3 s", "package_name 4 s", "developer 5 s", "size 6 s",
                "desc_url 7 s", "privacy_url 8 s", "permissions_url 9 s", "score 10 f", "icon 11 image",
                "apk_size 12 l"});
        SCHEMA.put("render", new String[] {"install_style 2 i", "style 3 i", "orientation 4 i"});
        SCHEMA.put("action", new String[] {"type 1 i", "deeplink 2 s", "url 3 s", "trigger_style 4 i",
                "layer_style 5 i", "extra 6 j", "landing_type 7 i", "layer_download 9 i"});
        SCHEMA.put("material", new String[] {"title 1 s", "sub_title 2 s", "description 3 s", "type 4 i",
                "images 5 image", "videos 6 video"});
        SCHEMA.put("image", new String[] {"url 1 s", "width 2 i", "height 3 i"});
        SCHEMA.put("video", new String[] {"cover 1 image", "url 2 s", "duration 3 i", "type 4 i", "url_expires 5 l"});
        SCHEMA.put("logo", new String[] {"title 1 s", "status 2 i", "image 3 image"});
        SCHEMA.put("close", new String[] {"position 1 i"});
    }

    private final HttpServer server;
    private final JSONObject inventory;
    private final List<String> log = new CopyOnWriteArrayList<>();
    private final AtomicInteger answers = new AtomicInteger();

    private AdServer(int port) throws IOException, JSONException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        String base = "http://127.0.0.1:" + port + "/";
        String text = new String(Files.readAllBytes(new File(DIR, "inventory.json").toPath()), StandardCharsets.UTF_8);
        inventory = new JSONObject(text.replace("{base}", base));
        server.createContext("/", this::handle);
        server.start();
        System.out.println("ad server: listening on " + base);
    }

    public static AdServer start(int port) throws IOException, JSONException {
        return new AdServer(port);
    }

    /**
     * The tracking and notice requests received so far, as "GET /path?query".
     */
    public List<String> log() {
        return log;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath();
        try {
            if (path.equals("/bid/adn_sdk/api_v2")) {
                ReportRequest request = ReportRequest.parseFrom(exchange.getRequestBody());
                answer(exchange, "application/x-protobuf", message("response", adResponse(request)));
            } else if (path.equals("/adn_sdk/config") || path.equals("/adn_sdk/experiment")) {
                String key = path.endsWith("config") ? "config" : "experiments";
                JSONObject envelope = new JSONObject().put("success", true).put("data", inventory.getJSONObject(key));
                answer(exchange, "application/json", envelope.toString().getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/material/") && new File(DIR, path.substring(1)).isFile()) {
                File file = new File(DIR, path.substring(1));
                String type = TYPES.get(path.substring(path.lastIndexOf('.') + 1));
                answer(exchange, type, Files.readAllBytes(file.toPath()));
            } else {
                String query = exchange.getRequestURI().getRawQuery();
                String entry = exchange.getRequestMethod() + " " + path + (query == null ? "" : "?" + query);
                System.out.println("ad server: " + entry);
                log.add(entry);
                answer(exchange, "text/plain", new byte[0]);
            }
        } catch (JSONException | RuntimeException e) {
            e.printStackTrace(System.out);
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        }
    }

    /**
     * Each ad is the inventory's "defaults" with the ad's own keys over them, and goes out with a
     * track id of its own (its inventory name and a number) and the requested space id.
     */
    private JSONObject adResponse(ReportRequest request) throws JSONException {
        long spaceId = request.getEvent(0).getSpaceId();
        JSONObject response = new JSONObject()
                .put("request_id", request.getRequestId())
                .put("uuid", UUID.randomUUID().toString());
        JSONObject space = inventory.getJSONObject("spaces").optJSONObject(String.valueOf(spaceId));
        if (space == null) {
            return response;
        }
        if (space.has("error")) {
            JSONObject error = space.getJSONObject("error");
            return response.put("code", error.getInt("code")).put("msg", error.getString("msg"));
        }
        JSONArray ads = new JSONArray();
        JSONArray names = space.getJSONArray("ads");
        for (int i = 0; i < names.length(); i++) {
            JSONObject ad = new JSONObject(inventory.getJSONObject("defaults").toString());
            JSONObject own = inventory.getJSONObject("ads").getJSONObject(names.getString(i));
            for (Iterator<String> keys = own.keys(); keys.hasNext(); ) {
                String key = keys.next();
                ad.put(key, own.get(key));
            }
            ads.put(ad.put("track_id", names.getString(i) + "-" + answers.incrementAndGet()).put("space_id", spaceId));
        }
        return response.put("ads", ads);
    }

    private static byte[] message(String type, JSONObject values) throws IOException, JSONException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        for (String field : SCHEMA.get(type)) {
            String[] parts = field.split(" ");
            Object value = values.opt(parts[0]);
            if (value == null) {
                continue;
            }
            JSONArray list = value instanceof JSONArray ? (JSONArray) value : new JSONArray().put(value);
            for (int i = 0; i < list.length(); i++) {
                write(out, Integer.parseInt(parts[1]), parts[2], list.get(i));
            }
        }
        out.flush();
        return bytes.toByteArray();
    }

    private static void write(CodedOutputStream out, int number, String type, Object value) throws IOException, JSONException {
        switch (type) {
            case "s": out.writeString(number, (String) value); break;
            case "i": out.writeInt32(number, ((Number) value).intValue()); break;
            case "l": out.writeInt64(number, ((Number) value).longValue()); break;
            case "f": out.writeFloat(number, ((Number) value).floatValue()); break;
            case "j": out.writeString(number, value.toString()); break;
            default: out.writeByteArray(number, message(type, (JSONObject) value));
        }
    }

    private static void answer(HttpExchange exchange, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
