/*
 * Tracks which of sixteen OkHttp call stages each ad-bid request reaches, and sends one network
 * timing log when its call ends or fails. Each OkHttp callback passes a stage name, plus success
 * and any exception, to reportEventAsync. That method runs buildReport on a static single-thread
 * scheduler. buildReport filters by URL path and body, parses the body for the ad request id, and
 * marks the stage in a static CallTiming map keyed by that id. When it handles the callEnd stage,
 * it may report the log if the experiment value allows it, and then removes the record.
 */
package app.net.timing;

import com.tapsdk.tapad.AppContextHolder;
import com.tapsdk.tapad.model.entities.ReportRequest;

import app.client.ClientInfo;
import app.netlog.NetworkTimingLog;
import app.parsing.RequestBodyParser;
import app.reporting.LogReporter;
import app.tracking.ExperimentCache;
import util.EnvironmentUtils;
import app.util.ErrorFormatter;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Scheduler;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.Executors;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.HttpUrl;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class TimingEventListener extends EventListener {
	/**
	 * Maps each stage name to its slot in CallTiming.stages and to its digit position in the
	 * encoded stage string, so this map's size, 16, fixes both lengths.
	 */
	private static final Map<String, Integer> EVENT_INDEX =
			new HashMap<String, Integer>() {
				{
					put("callStart", 0);
					put("dnsStart", 1);
					put("dnsEnd", 2);
					put("connectStart", 3);
					put("secureConnectionStart", 4);
					put("secureConnectionEnd", 5);
					put("connectEnd", 6);
					put("requestHeadersStart", 7);
					put("requestHeadersEnd", 8);
					put("requestBodyStart", 9);
					put("requestBodyEnd", 10);
					put("responseHeadersStart", 11);
					put("responseHeadersEnd", 12);
					put("responseBodyStart", 13);
					put("responseBodyEnd", 14);
					put("callEnd", 15);
				}
			};

	/**
	 * Shared by all listener instances and keyed by the ad request id parsed from the request
	 * body. A record goes once its call's callEnd is handled.
	 */
	private static final ConcurrentMap<String, CallTiming> callRecords = new ConcurrentHashMap<>();
	/**
	 * One thread, shared by all listener instances, builds every report, so they run one at a time
	 * in the order they were submitted.
	 */
	private static final Scheduler scheduler = Schedulers.from(Executors.newSingleThreadExecutor());

	// Only calls to bid/adn_sdk/api_v2 are tracked.
	private final RequestFilter apiFilter = new RequestFilter() {
		// Checks only the first three path segments, so /bid/adn_sdk/api_v2/x matches, while
		// /bid/adn_sdk or a null URL does not.
		@Override
		public boolean matches(final HttpUrl url) {
			if (null == url) {
				return false;
			}

			final List<String> pathSegments = url.pathSegments();
			if (pathSegments.size() < 3) {
				return false;
			}

			if (!"bid".equals(pathSegments.get(0))) {
				return false;
			}

			if (!"adn_sdk".equals(pathSegments.get(1))) {
				return false;
			}

			if (!"api_v2".equals(pathSegments.get(2))) {
				return false;
			}

			return true;
		}
	};

	/**
	 * Set once when this listener is created and sent as the log's start time, so it is shared by
	 * every call this instance observes.
	 */
	private final long startTime;
	/**
	 * Joins each stage flag into one digit string, for example "1110000000000000" when only
	 * callStart, dnsStart and dnsEnd succeeded. It yields "" if any flag is outside 0 to 2 or if
	 * the array length differs from EVENT_INDEX.
	 */
	private String encodeTimings(CallTiming timing) {
		final Integer[] stageInfo = timing.stages;
		int flag = 0;
		final StringBuilder sb = new StringBuilder();

		if (EVENT_INDEX.size() == stageInfo.length) {
			for (int i = 0; i < stageInfo.length; i++) {
				flag = stageInfo[i];
				// Each stage is 0 (not reached), 1 (succeeded) or 2 (failed).
				if (flag != 0 && 1 != flag && 2 != flag) {
					return "";
				}
				sb.append(String.valueOf(flag));
			}
		}
		return sb.toString();
	}

	/**
	 * Per-request stage flags and times, kept in callRecords between events of the same ad request
	 * id.
	 */
	static class CallTiming {
		public final Integer[] stages = new Integer[EVENT_INDEX.size()];
		public long connectTime;
		public long endTime;

		{
			// Integer slots start as null, so they are filled with 0 here to keep encodeTimings
			// from unboxing a null.
			Arrays.fill(stages, 0);
		}
	}

	public TimingEventListener() {
		startTime = System.currentTimeMillis();
	}

	/**
	 * Only successful events are scheduled here; failures come through reportEventAsync directly
	 * with their exception.
	 */
	private void recordEvent(final Call call, final String tag, final boolean success) {
		if (success) {
			reportEventAsync(call, tag, success, null);
		}
	}

	/**
	 * buildReport runs on the shared single thread, and both the value it emits and any error it
	 * throws are dropped by the empty consumers, so this never throws on the OkHttp thread.
	 */
	private void reportEventAsync(final Call call, final String tag, final boolean success, final Exception exception) {
		Observable
				.create(new ObservableOnSubscribe<Object>() {
					@Override
					public void subscribe(ObservableEmitter<Object> emitter) {
						try {
							emitter.onNext(buildReport(call, tag, success, exception));

							emitter.onComplete();
						} catch (Exception e) {
							emitter.onError(e);
						}
					}
				})
				.subscribeOn(scheduler)
				.subscribe(
						new Consumer<Object>() {
							@Override
							public void accept(Object report) {

							}
						},
						new Consumer<Throwable>() {
							@Override
							public void accept(Throwable error) {

							}
						}
				);
	}

	/**
	 * The returned Object carries no data; the work is the side effects on callRecords and
	 * LogReporter. Calls that fail the URL filter, have no body or use an unknown tag leave no
	 * record.
	 */
	private Object buildReport(Call call, String tag, boolean success, Exception logException) {
		Object tmpReport = new Object();
		HttpUrl httpUrl = call.request().url();
		if (!apiFilter.matches(httpUrl)) {
			return tmpReport;
		}

		final RequestBody body = call.request().body();
		if (null == body) {
			return tmpReport;
		}

		if (!EVENT_INDEX.containsKey(tag)) {
			return tmpReport;
		}

		final Integer stageIndex = EVENT_INDEX.get(tag);
		if (null == stageIndex) {
			return tmpReport;
		}

		try {
			// If parsing throws IOException, the catch at the end skips the event, and no stage is
			// marked.
			final ReportRequest report = RequestBodyParser.parse(body);
			final long appId = report.getAppInfo().getAppId();
			final String adRequestId = report.getRequestId();
			CallTiming timingByRequestId;
			// All buildReport calls run on the one scheduler thread, so this check and put for the
			// same id do not interleave.
			if (!callRecords.containsKey(adRequestId)) {
				timingByRequestId = new CallTiming();
				callRecords.put(adRequestId, timingByRequestId);
			} else {
				CallTiming timing = callRecords.get(adRequestId);
				if (null == timing) {
					timing = new CallTiming();
					callRecords.put(adRequestId, timing);
				}
				timingByRequestId = timing;
			}
			// A later event for the same stage overwrites the flag; for example, a callFailed
			// after a callEnd leaves 2.
			timingByRequestId.stages[stageIndex] = success ? 1 : 2;
			// Both times are read when this task runs on the scheduler thread, not when OkHttp
			// fired the event. connectTime is taken at callStart, index 0.
			if (0 == stageIndex) {
				timingByRequestId.connectTime = System.currentTimeMillis();
			}
			if (15 == stageIndex) {
				timingByRequestId.endTime = System.currentTimeMillis();
			}

			String extra = "";
			try {
				final JSONObject extraJson = new JSONObject();
				// With no network, the cause is "NoNetworkException" unless the exception has a
				// cause. With a network and no exception, extra stays "". JSON errors are
				// swallowed, so extra may stay "".
				if (null != AppContextHolder.appContext && !EnvironmentUtils.isNetworkAvailable(AppContextHolder.appContext)) {
					extraJson.put(
							"cause",
							null == logException || null == logException.getCause() ? "NoNetworkException" : logException.getCause()
					);
					extraJson.put("message", "no network available");
					extra = extraJson.toString();
				} else if (null != logException) {
					extraJson.put(
							"cause",
							null == logException.getCause() ? "no cause" : logException.getCause()
					);
					extraJson.put(
							"message",
							null == logException.getMessage() ? "no message" : logException.getMessage()
					);
					extra = extraJson.toString();
				}
			} catch (Throwable th) {
			}

			// Index 15 is callEnd, reached by both callEnd and callFailed, so each request gets at
			// most one log per record.
			if (15 == stageIndex) {
				final ExperimentCache cache = ExperimentCache.getInstance();
				if (1 == cache.getValue("dns_complete_log", Integer.class, 0)) {

					// Stays Long.MAX_VALUE when the tracking event list is missing, empty or
					// throws; that value is then passed to setTimestamp.
					long spaceId = Long.MAX_VALUE;
					try {
						spaceId = report.getTrackingEvents().get(0).getSpaceId();
					}
					catch (Throwable th) {

					}

					int loadStrategy = 0;
					// Only this one app id gets loadStrategy 100; all others send 0.
					if (1008239L == appId) {
						loadStrategy = 100;
					}
					if (callRecords.containsKey(adRequestId)) {
						String errMessage = ErrorFormatter.format(logException);
						final NetworkTimingLog log =
								new NetworkTimingLog()
										.setUrl(httpUrl.toString())
										.setUrlPart(httpUrl.host())
										.setMethod("POST")
										.setRequestId(adRequestId)
										.setTimestamp(spaceId)
										.setExtra(extra)
										.setErrorMessage(errMessage)
										.setStages(encodeTimings(timingByRequestId))
										.setLoadStrategy(loadStrategy)
										.setClientInfo(ClientInfo.getInstance().get())
										.setConnectTime(timingByRequestId.connectTime)
										.setEndTime(timingByRequestId.endTime)
										.setStartTime(startTime);
						LogReporter.getInstance()
								.withType(268435471)
								.report(log);
					}
				}
				// Removed whether or not a log was sent, so a later event with the same id starts
				// a fresh record with all stages 0.
				callRecords.remove(adRequestId);
			}

		} catch (IOException e) {
		}

		return tmpReport;
	}

	@Override
	public void callEnd(Call call) {
		super.callEnd(call);
		recordEvent(call, "callEnd", true);
	}

	@Override
	public void callFailed(Call call, IOException ioe) {
		super.callFailed(call, ioe);
		// A failed call marks the callEnd stage as 2, which still triggers the final log, now
		// carrying the IOException.
		reportEventAsync(call, "callEnd", false, ioe);
	}

	@Override
	public void callStart(Call call) {
		super.callStart(call);
		recordEvent(call, "callStart", true);
	}

	@Override
	public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol) {
		super.connectEnd(call, inetSocketAddress, proxy, protocol);
		recordEvent(call, "connectEnd", true);

	}

	@Override
	public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol, IOException ioe) {
		super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe);
		// A failed connection attempt marks connectEnd as 2. A later successful attempt on the
		// same call overwrites it with 1.
		reportEventAsync(call, "connectEnd", false, ioe);
	}

	@Override
	public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
		super.connectStart(call, inetSocketAddress, proxy);
		recordEvent(call, "connectStart", true);
	}

	@Override
	public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
		super.dnsEnd(call, domainName, inetAddressList);
		Exception e = null;
		// An empty address list counts as a failed dnsEnd, with a synthetic RuntimeException as
		// its cause.
		if (0 == inetAddressList.size()) {
			e = new RuntimeException("dnsEnd no ip address");
		}
		reportEventAsync(call, "dnsEnd", inetAddressList.size() > 0, e);
	}

	@Override
	public void dnsStart(Call call, String domainName) {
		super.dnsStart(call, domainName);
		recordEvent(call, "dnsStart", true);
	}

	@Override
	public void requestBodyEnd(Call call, long byteCount) {
		super.requestBodyEnd(call, byteCount);
		recordEvent(call, "requestBodyEnd", true);
	}

	@Override
	public void requestBodyStart(Call call) {
		super.requestBodyStart(call);
		recordEvent(call, "requestBodyStart", true);
	}

	@Override
	public void requestHeadersEnd(Call call, Request request) {
		super.requestHeadersEnd(call, request);
		recordEvent(call, "requestHeadersEnd", true);
	}

	@Override
	public void requestHeadersStart(Call call) {
		super.requestHeadersStart(call);
		recordEvent(call, "requestHeadersStart", true);
	}

	@Override
	public void responseBodyEnd(Call call, long byteCount) {
		super.responseBodyEnd(call, byteCount);
		recordEvent(call, "responseBodyEnd", true);
	}

	@Override
	public void responseBodyStart(Call call) {
		super.responseBodyStart(call);
		recordEvent(call, "responseBodyStart", true);
	}

	@Override
	public void responseHeadersEnd(Call call, Response response) {
		super.responseHeadersEnd(call, response);
		recordEvent(call, "responseHeadersEnd", true);
	}

	@Override
	public void responseHeadersStart(Call call) {
		super.responseHeadersStart(call);
		recordEvent(call, "responseHeadersStart", true);
	}

	@Override
	public void secureConnectEnd(Call call, Handshake handshake) {
		super.secureConnectEnd(call, handshake);
		recordEvent(call, "secureConnectionEnd", true);
	}

	@Override
	public void secureConnectStart(Call call) {
		super.secureConnectStart(call);
		recordEvent(call, "secureConnectionStart", true);
	}

	/**
	 * Decides from the URL alone whether a call's events are recorded.
	 */
	public interface RequestFilter {
		boolean matches(final HttpUrl url);
	}
}
