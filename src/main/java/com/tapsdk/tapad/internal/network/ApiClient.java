/*
 * Wraps an OkHttp client and a base URL to make blocking HTTP calls, and exposes them as cold
 * RxJava Observables. JSON calls go through executeRequest, which appends query parameters, picks
 * the User-Agent, defaults the body type to JSON and turns any failure or non-2xx status into
 * ApiException; getParsed and postParsed then map the text through JsonMapper. Protobuf reports go
 * through postProtobufSync, which decodes an EventBatch and turns a nonzero code, a message sent
 * with code 0, or zero ads into exceptions tagged with the first event's space id. Instances come
 * only from ApiClientBuilder.
 */
package com.tapsdk.tapad.internal.network;

import android.text.TextUtils;

import com.tapsdk.tapad.constants.ErrorCodeEnum;
import com.tapsdk.tapad.internal.utils.TapADLogger;
import com.tapsdk.tapad.model.entities.EventBatch;
import com.tapsdk.tapad.model.entities.ReportRequest;
import com.tapsdk.tapad.model.entities.TrackBackData;
import com.tapsdk.tapad.model.entities.TrackingEvent;

import io.reactivex.ObservableEmitter;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.io.IOException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.tracking.ExperimentCache;

import useragent.UserAgentProvider;

import util.JsonMapper;
import z2.NoticeUtils;
import util.TypeToken;

import okhttp3.OkHttpClient;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import api.ApiException;
import r1.AdException;

public class ApiClient {

    /**
     * Prefix of every request URL; the path is concatenated directly, so any separator must come
     * from one of the two.
     */
    private final String baseUrl;
    private final OkHttpClient client;
    /**
     * SDK token that executeRequest appends after a browser or caller agent; that method never
     * sends it on its own.
     */
    private final String userAgent;

    private ApiClient(ApiClientBuilder apiClientBuilder) {
        baseUrl = apiClientBuilder.baseUrl;
        userAgent = apiClientBuilder.userAgent;
        client = apiClientBuilder.client;
    }


    /**
     * Returns the first event's space id, or -1 when the request has no events or that id is
     * negative. Later events are never consulted.
     */
    private long extractSpaceId(ReportRequest reportRequest) {
        if (reportRequest.getEventCount() <= 0) return -1;
        TrackingEvent trackingEvent = reportRequest.getEvent(0);
        return trackingEvent.getSpaceId() >= 0 ? trackingEvent.getSpaceId() : -1;
    }

    /**
     * Blocking call that returns the body as text, or an empty string for an
     * application/octet-stream response or a missing body. Every failure, including a non-2xx
     * status or an I/O error, leaves as ApiException.
     */
    private String executeRequest(String path, Map<String, String> query, Map<String, String> headers, String method, String body) {
        final String url = NoticeUtils.appendQueryParameters(baseUrl + path, query);

        final Request.Builder builder = new Request.Builder().url(url);

        // A caller's User-Agent is held back instead of added, so it can be merged with the SDK
        // token below; the key match is case-sensitive.
        String customerUserAgent = "";
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                if (entry.getKey().equals("User-Agent")) {
                    customerUserAgent = entry.getValue();
                } else {
                    builder.addHeader(entry.getKey(), entry.getValue());
                }
            }
        }

        // 优先使用浏览器 UA，按配置和地址决定是否追加 SDK 的 UA
        String browserUserAgent = UserAgentProvider.getInstance().getBrowserUserAgent();
        String newUserAgent = "";

        // Only an experiment value of exactly 1 turns on the per-URL rule; when unset, the value
        // falls back to -1, which means off.
        boolean browserUaConfigEnable = ExperimentCache.getInstance().getValue("browser_ua_enable", Integer.class, -1) == 1;
        // Flag off: the SDK token is always appended, after the browser agent if one is known,
        // else after the caller's. Example: browser agent B and SDK token S give "B S".
        if (!browserUaConfigEnable) {
            if (browserUserAgent != null && browserUserAgent.length() > 0) {
                newUserAgent = browserUserAgent + " " + userAgent;
            } else if (customerUserAgent != null && customerUserAgent.length() > 0) {
                newUserAgent = customerUserAgent + " " + userAgent;
            }
        } else {
            // Flag on: the same preference order, but shouldAppendAgent(url) decides whether S is
            // added, so some URLs get just "B".
            if (browserUserAgent != null && browserUserAgent.length() > 0) {
                if (UserAgentProvider.getInstance().shouldAppendAgent(url)) {
                    newUserAgent = browserUserAgent + " " + userAgent;
                } else {
                    newUserAgent = browserUserAgent;
                }
            } else if (customerUserAgent != null && customerUserAgent.length() > 0) {
                if (UserAgentProvider.getInstance().shouldAppendAgent(url)) {
                    newUserAgent = customerUserAgent + " " + userAgent;
                } else {
                    newUserAgent = customerUserAgent;
                }
            }
        }

        // With neither a browser nor a caller agent, no User-Agent is set here and OkHttp's
        // default applies; the removal keeps at most one header of this name.
        if (newUserAgent.length() > 0) {
            builder.removeHeader("User-Agent");
            builder.addHeader("User-Agent", newUserAgent);
        }


        if (body == null) {
            builder.method(method, null);
        } else {
            String contentType = null;
            if (headers != null && headers.containsKey("Content-Type") && headers.get("Content-Type") != null) {
                contentType = headers.get("Content-Type");
            }

            // A missing or empty Content-Type falls back to application/json, which matches the
            // JSON text that postRaw sends.
            if (contentType == null || contentType.length() == 0) {
                contentType = "application/json";
            }
            builder.method(method, RequestBody.create(MediaType.parse(contentType), body));
        }
        Response response = null;
        try {
            response = client.newCall(builder.build()).execute();
            // The error body is read before the response is closed, so ApiException can carry it.
            if (!response.isSuccessful()) {
                final String bodyStr = response.body() != null ? response.body().string() : "";
                throw new ApiException(response.code(), response.message(), bodyStr);
            }

            // The Content-Type must match exactly; a value with parameters falls through and is
            // read as text.
            if ("application/octet-stream".equals(response.headers().get("Content-Type"))) {
                return "";
            }

            return response.body() != null ? response.body().string() : "";
        } catch (Throwable e) {
            if (response != null) {
                try {
                    response.close();
                } catch (Exception e2) {
                    /* ignored */
                }
            }
            if (!(e instanceof ApiException)) {
                throw new ApiException(9999, e.getMessage(), "");
            }
            throw (ApiException) e;
        } finally {
            if (response != null) {
                try {
                    response.close();
                } catch (Exception e2) {
                    /* ignored */
                }
            }
        }
    }

    /**
     * Blocking protobuf POST that reports only the HTTP status. The body is not read but closed,
     * and I/O errors propagate as IOException.
     */
    public int postForStatus(String path, Map<String, String> query, Map<String, String> headers, byte[] body) throws IOException {
        String url = NoticeUtils.appendQueryParameters(baseUrl + path, query);
        final Request.Builder builder = new Request.Builder().url(url);
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                builder.addHeader(entry.getKey(), entry.getValue());
            }
        }
        builder.method("POST", body == null ? null : RequestBody.create(MediaType.parse("application/x-protobuf"), body));
        // Any status is returned rather than thrown, so a 500 comes back as 500;
        // try-with-resources closes the response.
        try (Response response = client.newCall(builder.build()).execute()) {
            return response.code();
        }
    }

    /**
     * Each subscription makes a new blocking request on the subscribing thread, emits one
     * EventBatch and completes.
     */
    public Observable<EventBatch> postProtobufAsync(final String path,
                                                    final Map<String, String> query,
                                                    final Map<String, String> headers,
                                                    final ReportRequest reportRequest) {

        return Observable.create(new ObservableOnSubscribe<EventBatch>() {
            @Override public void subscribe(ObservableEmitter<EventBatch> emitter) {
                try {
                    emitter.onNext(postProtobufSync(path, query, headers, reportRequest));
                    emitter.onComplete();
                } catch (Exception | Error e) {
                    // Errors reach the subscriber only while it is still subscribed; anything
                    // thrown from onError itself is dropped.
                    try {
                        if (!emitter.isDisposed()) {
                            emitter.onError(e);
                        }
                    } catch (Throwable t) {
                    }
                }
            }
        });
    }

    /**
     * Blocking call. ApiException is unchecked and passes straight through, while JSONException is
     * declared for the mapping step.
     */
    public <T> T getParsed(TypeToken<T> typeToken, String path, Map<String, String> queryParams, Map<String, String> headers) throws JSONException {
        return JsonMapper.fromJsonString(getRaw(path, queryParams, headers), typeToken);
    }

    public <T> T postParsed(TypeToken<T> typeToken, String path, Map<String, String> queryParams, Map<String, String> headers, JSONObject data) throws JSONException {
        return JsonMapper.fromJsonString(postRaw(path, queryParams, headers, data), typeToken);
    }

    public String getRaw(String path, Map<String, String> queryParams, Map<String, String> headers) {
        return executeRequest(path, queryParams, headers, "GET", null);
    }

    /**
     * data must be non-null; its JSON text goes out as application/json unless headers give a
     * Content-Type.
     */
    public String postRaw(String path, Map<String, String> queryParams, Map<String, String> headers, JSONObject data) {
        return executeRequest(path, queryParams, headers, "POST", data.toString());
    }

    /**
     * Posts a serialized ReportRequest and returns the decoded EventBatch, or null when the
     * response has no body. Only I/O errors are wrapped here, tagged with the first event's space
     * id.
     */
    public EventBatch postProtobufSync(final String path,
                                       final Map<String, String> query,
                                       final Map<String, String> headers,
                                       final ReportRequest reportRequest) {
        TapADLogger.d("FeedAd start call postWithProtoBuff requestId:" + reportRequest.getRequestId());

        final byte[] body = reportRequest.toByteArray();
        // Taken before sending, so the network and server errors below can still carry the space
        // id.
        long spaceId = extractSpaceId(reportRequest);


        String url = NoticeUtils.appendQueryParameters(baseUrl + path, query);
        // Unlike executeRequest, the agent here comes from UserAgentProvider for the base URL,
        // with no experiment flag and no SDK token appended.
        String userAgent = UserAgentProvider.getInstance().getUserAgent(baseUrl);
        final Request.Builder builder = new Request.Builder().url(url);

        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                builder.addHeader(entry.getKey(), entry.getValue());
            }
        }

        if (!TextUtils.isEmpty(userAgent)) {
            builder.addHeader("User-Agent", userAgent);
        }

        EventBatch adResp = null;

        if (body == null) {
            builder.method("POST", null);
        } else {
            builder.method("POST", RequestBody.create(MediaType.parse("application/x-protobuf"), body));
        }

        try {
            TapADLogger.d("ApiClient start call postWithProtoBuff requestId:" + reportRequest.getRequestId());
            // The HTTP status is not checked; any body that is present is decoded as an
            // EventBatch.
            Response response = client.newCall(builder.build()).execute();
            if (response.body() != null) {
                adResp = EventBatch.parseFrom(response.body().bytes());
                TapADLogger.d("ApiClient start hasResponse requestId:" + reportRequest.getRequestId());
            }
        } catch (IOException e) {
            TapADLogger.d("ApiClient postWithProtoBuff exception requestId:" + reportRequest.getRequestId() + ",cause:" + e.getCause() + ",message:" + e.getMessage());
            throw new ApiException(ErrorCodeEnum.COMMON_NET_ERROR.getCode(), e.getMessage(), ErrorCodeEnum.COMMON_NET_ERROR.getDesc(), new TrackBackData("", "", spaceId));
        }

        TapADLogger.d("ApiClient postWithProtoBuff preGet adResp requestId:" + reportRequest.getRequestId());

        if (adResp != null) {
            TapADLogger.d("ApiClient postWithProtoBuff get adResp not null requestId:" + reportRequest.getRequestId());
            // Code 0 alone is not success: a non-empty msg is still an error, reported with the
            // response's request id and uuid.
            if (adResp.getCode() == 0) {
                TapADLogger.d("ApiClient postWithProtoBuff get response code is 0 requestId:" + reportRequest.getRequestId());
                if (!TextUtils.isEmpty(adResp.getMsg())) {
                    TapADLogger.d("ApiClient postWithProtoBuff get response adResp msg is not null:" + reportRequest.getRequestId() + ",msg:" + adResp.getMsg());
                    throw new ApiException(ErrorCodeEnum.COMMON_PARAM_INTERERROR.getCode(), adResp.getMsg(), adResp.getMsg(),
                            new TrackBackData(adResp.getRequestId(), adResp.getUuid(), spaceId));
                }
                // Zero ads throws AdException rather than ApiException, tagged with the space id
                // and the response's request id.
                if (adResp.getAdCount() < 1) {
                    TapADLogger.d("ApiClient postWithProtoBuff get response ad count is 0 requestId:" + reportRequest.getRequestId());
                    throw new AdException(ErrorCodeEnum.COMMON_UNKOWN_ERROR.getCode(), ErrorCodeEnum.COMMON_UNKOWN_ERROR.getDesc(),
                            spaceId, adResp.getRequestId());
                }
            } else {
                // Any nonzero code becomes the ApiException code, with a default message when msg
                // is empty.
                String errorMsg = "未获取到广告素材:未知错误";
                if (!TextUtils.isEmpty(adResp.getMsg())) {
                    errorMsg = adResp.getMsg();
                }
                TapADLogger.d("ApiClient postWithProtoBuff get code <> 0 requestId:" + reportRequest.getRequestId()
                        + ",code:" + adResp.getCode() + ",uuid:" + adResp.getUuid() + ",request_id:" + adResp.getRequestId());
                throw new ApiException(adResp.getCode(), errorMsg, errorMsg,
                        new TrackBackData(adResp.getRequestId(), adResp.getUuid(), spaceId));
            }
        }

        // Non-null only for code 0 with an empty msg and at least one ad; null when the response
        // had no body.
        return adResp;
    }

    /**
     * getAsync and getAsyncWithHeaders pass null for the query parameters and headers they lack
     * before reaching getAsyncFull.
     */
    public <T> Observable<T> getAsync(final TypeToken<T> typeToken, final String path) {
        return getAsyncWithHeaders(typeToken, path, null);
    }

    public <T> Observable<T> getAsyncWithHeaders(final TypeToken<T> typeToken, final String path, final Map<String, String> headers) {
        return getAsyncFull(typeToken, path, null, headers);
    }

    public <T> Observable<T> getAsyncFull(final TypeToken<T> typeToken, final String path,
                                          final Map<String, String> queryParams, final Map<String, String> headers) {
        // Each subscription runs a blocking GET. After onError the emitter is already terminated,
        // so the onComplete in finally only takes effect on success.
        return Observable.create(new ObservableOnSubscribe<T>() {
            @Override public void subscribe(ObservableEmitter<T> emitter) {
                try {
                    emitter.onNext(getParsed(typeToken, path, queryParams, headers));
                } catch (Exception | Error e) {
                    emitter.onError(e);
                } finally {
                    emitter.onComplete();
                }
            }
        });
    }

    public <T> Observable<T> postAsyncFull(final TypeToken<T> typeToken, final String path,
                                           final Map<String, String> queryParams, final Map<String, String> headers,
                                           final JSONObject data) {
        // Works like the GET variant but checks disposal before signalling, so a disposed
        // subscriber gets neither an error nor completion.
        return Observable.create(new ObservableOnSubscribe<T>() {
            @Override public void subscribe(ObservableEmitter<T> emitter) {
                try {
                    emitter.onNext(postParsed(typeToken, path, queryParams, headers, data));
                } catch (Exception | Error e) {
                    if (!emitter.isDisposed()) {
                        emitter.onError(e);
                    }
                } finally {
                    if (!emitter.isDisposed()) {
                        emitter.onComplete();
                    }
                }
            }
        });
    }

    /**
     * Sends no query parameters and no extra headers; the body goes out as JSON.
     */
    public <T> Observable<T> postAsync(TypeToken<T> typeToken, String path, JSONObject data) {
        return postAsyncFull(typeToken, path, null, null, data);
    }

    /**
     * Collects the three values for ApiClient; the setters can be called in any order and return
     * the builder for chaining.
     */
    public static class ApiClientBuilder {

        private String baseUrl;
        private OkHttpClient client;
        private String userAgent;

        public ApiClientBuilder setBaseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public ApiClientBuilder setClient(OkHttpClient client) {
            this.client = client;
            return this;
        }

        public ApiClient build() {
            // Only baseUrl is enforced here, although every request method also uses client.
            if (baseUrl == null) {
                throw new IllegalStateException("baseUrl required");
            }
            return new ApiClient(this);
        }

        public ApiClientBuilder setUserAgent(String userAgent) {
            this.userAgent = userAgent;
            return this;
        }
    }
}
