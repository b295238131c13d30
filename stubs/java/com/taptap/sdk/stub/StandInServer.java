/*
 * A stand-in, not part of the project: the login SDK's server, on the address of the application's
 * meta-data com.taptap.sdk.base_url, with the players of stubs/sdk/players.properties. The
 * authorization page (/oauth2/v1/authorize) at once approves each login for the player signed in on
 * this device, redirecting to the app with a code for the requested scopes, or with no such player
 * refuses it (the player cancels). /auth/v1/login-by-authorization-code takes a code with its PKCE
 * verifier, /auth/v1/login-by-token a MAC-signed token; both answer a new token and the account,
 * or invalid_grant for a code or token it did not give.
 * It also stands in for the anti-addiction service: /anti-addiction/v1/startup answers the code of
 * the player's <open id>.compliance entry, with the texts of the real-name prompt, and
 * /anti-addiction/v1/identity answers "verified" for a player with such an entry, else "unverified".
 * And for the device-id server: /gid/v1/query answers a GID made from the device's OneID data.
 */
package com.taptap.sdk.stub;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Base64;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class StandInServer {
    private static final Pattern MAC_FIELD = Pattern.compile("(\\w+)=\"([^\"]*)\"");

    private final HttpServer server;
    private final Properties players = new Properties();
    /** Each given code: the player, the scopes and the PKCE challenge. */
    private final Map<String, String[]> codes = new ConcurrentHashMap<>();
    /** Each given token by its id: the player, the scopes and the MAC key. */
    private final Map<String, String[]> tokens = new ConcurrentHashMap<>();
    private volatile String devicePlayer;

    private StandInServer(Context context) throws Exception {
        URI base = URI.create(context.getPackageManager().getApplicationInfo(context.getPackageName(),
                PackageManager.GET_META_DATA).metaData.getString("com.taptap.sdk.base_url"));
        try (InputStreamReader in = new InputStreamReader(
                new FileInputStream("stubs/sdk/players.properties"), StandardCharsets.UTF_8)) {
            players.load(in);
        }
        devicePlayer = players.getProperty("device", "");
        server = HttpServer.create(new InetSocketAddress(base.getHost(), base.getPort()), 0);
        server.createContext("/oauth2/v1/authorize", this::authorize);
        server.createContext("/auth/v1/login-by-authorization-code", this::loginByCode);
        server.createContext("/auth/v1/login-by-token", this::loginByToken);
        server.createContext("/anti-addiction/v1/startup", this::complianceStartup);
        server.createContext("/anti-addiction/v1/identity", this::identity);
        server.createContext("/gid/v1/query", this::queryGid);
        server.start();
    }

    public static StandInServer start(Context context) throws Exception {
        return new StandInServer(context);
    }

    public void stop() {
        server.stop(0);
    }

    /** The player signed in on this device; empty for none. */
    public void setDevicePlayer(String openId) {
        devicePlayer = openId;
    }

    /** Gives a token of the player for the scopes: the account as the token logins answer it. */
    public String token(String openId, String scope) {
        String kid = UUID.randomUUID().toString();
        String macKey = UUID.randomUUID().toString();
        tokens.put(kid, new String[] {openId, scope, macKey});
        try {
            return new JSONObject().put("kid", kid).put("token_type", "mac").put("mac_key", macKey)
                    .put("mac_algorithm", "hmac-sha-1").put("scope", scope).put("openid", openId)
                    .put("unionid", "union-" + openId).put("name", players.getProperty(openId + ".name")).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private void authorize(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
            String[] nameValue = pair.split("=", 2);
            query.put(nameValue[0], URLDecoder.decode(nameValue[1], "UTF-8"));
        }
        // This stub reads neither client_id nor response_type, takes any redirect_uri and sends no
        // state back; an OAuth 2.0 server rejects an unknown client or an unregistered redirect
        // and returns the request's state with the code or the error.
        String redirect = query.get("redirect_uri");
        if (devicePlayer.isEmpty()) {
            redirect += "?error=access_denied";
        } else {
            String code = UUID.randomUUID().toString();
            // Codes here never expire, and no code_challenge_method is kept, so only an S256
            // challenge can match; OAuth 2.0 codes are short-lived, and PKCE also allows the plain
            // method.
            codes.put(code, new String[] {devicePlayer, query.get("scope"), query.get("code_challenge")});
            redirect += "?code=" + code;
        }
        exchange.getResponseHeaders().set("Location", redirect);
        exchange.sendResponseHeaders(302, -1);
        exchange.close();
    }

    private void loginByCode(HttpExchange exchange) throws IOException {
        try {
            JSONObject body = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            String[] grant = codes.remove(body.getString("code"));
            String challenge = Base64.encodeToString(MessageDigest.getInstance("SHA-256").digest(
                    body.getString("code_verifier").getBytes(StandardCharsets.US_ASCII)),
                    Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
            answer(exchange, grant != null && grant[2].equals(challenge) ? grant : null);
        } catch (JSONException | GeneralSecurityException e) {
            answer(exchange, null);
        }
    }

    /** Checks the MAC as the client makes it, over time, nonce, method, path and query, host and port. */
    private void loginByToken(HttpExchange exchange) throws IOException {
        Map<String, String> fields = new HashMap<>();
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        for (Matcher m = MAC_FIELD.matcher(authorization == null ? "" : authorization); m.find(); ) {
            fields.put(m.group(1), m.group(2));
        }
        String[] grant = fields.containsKey("id") ? tokens.get(fields.get("id")) : null;
        if (grant != null) {
            URI uri = exchange.getRequestURI();
            String text = fields.get("ts") + "\n" + fields.get("nonce") + "\n" + exchange.getRequestMethod() + "\n"
                    + uri.getRawPath() + (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery()) + "\n"
                    + exchange.getLocalAddress().getHostString() + "\n" + exchange.getLocalAddress().getPort() + "\n\n";
            try {
                Mac mac = Mac.getInstance("HmacSHA1");
                mac.init(new SecretKeySpec(grant[2].getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
                String expected = Base64.encodeToString(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
                grant = expected.equals(fields.get("mac")) ? tokens.remove(fields.get("id")) : null;
            } catch (GeneralSecurityException e) {
                grant = null;
            }
        }
        answer(exchange, grant);
    }

    /** A new token and the account of the grant's player, or invalid_grant without a grant. */
    private void answer(HttpExchange exchange, String[] grant) throws IOException {
        send(exchange, grant != null ? token(grant[0], grant[1]) : null, "invalid_grant", "unknown code or token");
    }

    /** The player's code, with the prompt that asks to share the account's real-name data. */
    private void complianceStartup(HttpExchange exchange) throws IOException {
        String code = players.getProperty(body(exchange).optString("open_id") + ".compliance");
        send(exchange, code == null ? null : "{\"code\":" + code + ",\"real_name_config\":{\"real_name_text\":{"
                + "\"tap_auth\":{\"title\":\"Share your real-name data\",\"description\":\"<p>The game checks your "
                + "age and play time with the real name of your account.</p>\",\"positive_button_text\":\"Share\","
                + "\"negative_button_text\":\"Enter it myself\"}}}}", "unknown_player", "no such player");
    }

    private void identity(HttpExchange exchange) throws IOException {
        boolean known = players.containsKey(body(exchange).optString("open_id") + ".compliance");
        send(exchange, "{\"status\":\"" + (known ? "verified" : "unverified") + "\"}", null, null);
    }

    private void queryGid(HttpExchange exchange) throws IOException {
        String data = body(exchange).optString("data");
        send(exchange, data.isEmpty() ? null : "{\"gid\":\"" + UUID.nameUUIDFromBytes(data.getBytes(StandardCharsets.UTF_8))
                + "\"}", "invalid_request", "no device data");
    }

    /** The request's JSON body; an empty object for a body that is not JSON. */
    private static JSONObject body(HttpExchange exchange) throws IOException {
        try {
            return new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    /** The data in the success envelope, or without data the error in the error envelope (400). */
    private static void send(HttpExchange exchange, String data, String error, String description) throws IOException {
        String body = data != null
                ? "{\"success\":true,\"data\":" + data + "}"
                : "{\"success\":false,\"data\":{\"error\":\"" + error + "\",\"error_description\":\"" + description + "\"}}";
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(data != null ? 200 : 400, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
