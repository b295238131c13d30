/*
 * One OkHttpClient sends every URL asynchronously with enqueue, so report returns before any
 * request is made, and outcomes only reach the log. The list and click overloads fan out to the
 * single-URL method. That method fills macros from the two param maps, adds the remaining params
 * as query parameters in insertion order, then attaches the headers. Responses are closed whether
 * or not they succeed.
 */
package app.report;

import android.text.TextUtils;
import android.util.Log;

import com.tapsdk.tapad.model.entities.InteractionInfo;
import com.tapsdk.tapad.model.entities.NamedParam;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import util.UrlUtils;

/**
 * Sends monitor and notice URLs as HTTP GETs. A param whose key has the macro form __NAME__
 * replaces that macro in the URL; any other param is appended as a query parameter. Each value of
 * a NamedParam header goes out as one header line under its name. Failures are only logged.
 */
public class MonitorReporter {
    private static final String TAG = "MonitorReporter";
    private final OkHttpClient client = new OkHttpClient();

    public static MonitorReporter getInstance() {
        return InstanceHolder.instance;
    }

    public void report(List<String> urls, Map<String, String> params) {
        report(urls, params, null);
    }

    public void report(List<String> urls, Map<String, String> params, List<NamedParam> headers) {
        // urls must be non-null. An empty list sends nothing.
        for (String url : urls) {
            report(url, params, headers, null);
        }
    }

    /**
     * The click on the ad's body: the click URLs with event type 3, and the body's interaction
     * type as interaction_type.
     */
    public void reportClickUrls(List<String> clickUrls, InteractionInfo interactionInfo, List<NamedParam> headers) {
        Map<String, String> params = new HashMap<>();
        params.put("interaction_type", String.valueOf(interactionInfo.interactionType));
        // The interaction type is not a macro key, so it always goes out as a query parameter.
        // UrlUtils.build receives the list and the event type 3.
        report(UrlUtils.build(clickUrls, 3), params, headers);
    }

    public void report(String url, Map<String, String> params, List<NamedParam> headers) {
        report(url, params, headers, null);
    }

    /**
     * Both param maps are filled the same way; either may be null. Empty URLs are skipped.
     */
    public void report(String url, Map<String, String> params, List<NamedParam> headers, Map<String, String> spaceParams) {
        if (TextUtils.isEmpty(url)) return;

        Map<String, String> query = new LinkedHashMap<>();
        // params is applied first, then spaceParams. A query key in both maps takes spaceParams'
        // value in the first key's position, and a macro already filled by params is no longer in
        // the URL for spaceParams.
        String filled = fill(url, params, query);
        filled = fill(filled, spaceParams, query);
        // HttpUrl.parse returns null for anything that is not an http or https URL, and such a
        // report is dropped with a warning.
        HttpUrl httpUrl = HttpUrl.parse(filled);
        if (httpUrl == null) {
            Log.w(TAG, "not a monitor url: " + filled);
            return;
        }

        HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
        for (Map.Entry<String, String> entry : query.entrySet()) {
            // addQueryParameter encodes the key and value itself. Macro values are different:
            // encode has already percent-encoded them.
            urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
        }
        Request.Builder request = new Request.Builder().url(urlBuilder.build()).get();
        if (headers != null) {
            for (NamedParam header : headers) {
                // addHeader keeps repeated names, so a NamedParam with two values gives two header
                // lines.
                for (String value : header.values) request.addHeader(header.name, value);
            }
        }

        client.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.w(TAG, "report failed: " + call.request().url(), e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (!response.isSuccessful()) {
                    Log.w(TAG, "report answered " + response.code() + ": " + call.request().url());
                }
                // Closing releases the connection, and the body is never read.
                response.close();
            }
        });
    }

    /**
     * Replaces the macros of params in url and collects the other params into query.
     */
    private static String fill(String url, Map<String, String> params, Map<String, String> query) {
        if (params == null) return url;

        for (Map.Entry<String, String> entry : params.entrySet()) {
            String key = entry.getKey();
            // The key must be longer than four characters, so at least one character sits between
            // the underscores. For example, __TS__ is a macro, while ____ goes to the query.
            if (key.length() > 4 && key.startsWith("__") && key.endsWith("__")) {
                // Every occurrence of the macro is replaced by the URL-encoded value.
                url = url.replace(key, encode(entry.getValue()));
            } else {
                query.put(key, entry.getValue());
            }
        }
        return url;
    }

    private static String encode(String value) {
        try {
            // UTF-8 is always available on Java, so the fallback to the raw value is not expected
            // to run.
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    /**
     * The holder class is loaded on the first getInstance call, so the reporter and its client are
     * created then.
     */
    static class InstanceHolder {
        static MonitorReporter instance = new MonitorReporter();
    }
}
