/*
 * Tests, against a local HTTP server, how reports leave the app. It covers MonitorReporter's
 * filled macros, appended parameters and extra headers; ViewTracker's per-URL show limit and its
 * valid-exposure rule; and the timing listener's per-call records. Every test reads requests
 * through the received queue, so the handler and receivedWithin must agree on the
 * path?query|headers format.
 */
package app.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;

import com.sun.net.httpserver.HttpServer;
import com.tapsdk.tapad.AppContextHolder;
import com.tapsdk.tapad.model.entities.Banner;
import com.tapsdk.tapad.model.entities.DeviceStats;
import com.tapsdk.tapad.model.entities.NamedParam;
import com.tapsdk.tapad.model.entities.ReportRequest;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import app.net.timing.TimingEventListener;
import app.tracking.ExperimentCache;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import util.UrlUtils;

/** The monitor requests, the per-URL quotas and the valid-exposure rule, against a server on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class ReportingTest {
    /** Each request as "path?query|X-Track header values". */
    final BlockingQueue<String> received = new LinkedBlockingQueue<>();
    HttpServer server;
    int port;

    @Before
    public void startServer() throws Exception {
        // ExperimentCache, read by ViewTracker, fixes its store at its first use.
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The handler runs on the server's threads; the queue lets the test thread wait for each
        // request. A missing header prints as null, a present one as its value list, e.g. [a, b].
        server.createContext("/", exchange -> {
            received.add(exchange.getRequestURI() + "|" + exchange.getRequestHeaders().get("X-Track"));
            // Status 204 with length -1 sends no body, so the client's call ends at once.
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        server.start();
        port = server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /**
     * Waits up to 5 s for each of count requests, then 300 ms more to prove no extra one came.
     * Sorting removes arrival order. Nulls first puts a request that never came at the front,
     * where it breaks the expected list.
     */
    private List<String> receivedWithin(int count) throws InterruptedException {
        List<String> requests = new ArrayList<>();
        for (int i = 0; i < count; i++) requests.add(received.poll(5, TimeUnit.SECONDS));
        assertNull(received.poll(300, TimeUnit.MILLISECONDS));
        requests.sort(Comparator.nullsFirst(Comparator.<String>naturalOrder()));
        return requests;
    }

    @Test
    public void monitorUrlsGetTheirMacrosFilledParamsAppendedAndHeaders() throws Exception {
        Parcel parcel = Parcel.obtain();
        parcel.writeString("X-Track");
        parcel.writeStringList(Arrays.asList("a", "b"));
        parcel.writeInt(0);
        // Rewinding to the start lets createFromParcel read back the name, the values and the int
        // in the order written.
        parcel.setDataPosition(0);
        Map<String, String> params = new HashMap<>();
        params.put("__SPACE_WIDTH__", "320");
        params.put("is_in_back_trigger", "1");
        // Per the expected request, the 3 given here ends up as the event type. In params, the
        // macro-named key fills __SPACE_WIDTH__ while the plain key is appended as a query
        // parameter.
        List<String> urls = UrlUtils.build(Collections.singletonList(
                "http://127.0.0.1:" + port + "/click?t=__EVENT_TYPE__&w=__SPACE_WIDTH__"), 3);

        MonitorReporter.getInstance().report(urls, params, Collections.singletonList(NamedParam.CREATOR.createFromParcel(parcel)));

        assertEquals(Collections.singletonList("/click?t=3&w=320&is_in_back_trigger=1|[a, b]"), receivedWithin(1));
    }

    private ViewTracker tracker(List<String> showUrls, List<String> exposureUrls, byte[] banner) throws Exception {
        List<String> none = Collections.emptyList();
        return new ViewTracker(DeviceStats.getDefaultInstance(), showUrls, exposureUrls, none, none,
                Banner.parser().parseFrom(banner), Collections.singletonList("localhost"),
                Collections.<NamedParam>emptyList(), false, 200);
    }

    @Test
    public void showLimitHoldsExceptForListedHosts() throws Exception {
        // Show limit 1 (field 1); URLs on the listed host localhost have no limit.
        ViewTracker tracker = tracker(Arrays.asList("http://127.0.0.1:" + port + "/show",
                "http://localhost:" + port + "/own"), Collections.<String>emptyList(), new byte[]{8, 1});

        tracker.reportShow(null);
        tracker.reportShow(null);

        assertEquals(Arrays.asList("/own|null", "/own|null", "/show|null"), receivedWithin(3));
    }

    @Test
    public void validExposureNeedsTheAdAreaForTheWholeDisplayTime() throws Exception {
        ViewTracker tracker = tracker(Collections.<String>emptyList(),
                Collections.singletonList("http://127.0.0.1:" + port + "/exposure?w=__SPACE_WIDTH__"), new byte[0]);
        tracker.adAreaEnabled = true;
        tracker.adAreaPercent = 50;
        tracker.adDisplayEnabled = true;
        tracker.adDisplayMillis = 1000;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View view = new View(activity);
        int[] validShows = {0};
        new ExposureHandler(view, () -> validShows[0]++).setViewTracker(tracker);
        activity.setContentView(view, new ViewGroup.LayoutParams(100, 100));
        ShadowLooper looper = shadowOf(Looper.getMainLooper());

        // The first 200 ms lays the 100 by 100 view out fully on screen, which starts the display
        // clock.
        looper.idleFor(Duration.ofMillis(200));
        assertTrue(tracker.adDisplayStartTime != 0);
        // Moved 60% out of the window: the display time starts over.
        view.setTranslationX(-60);
        // Backdating by 1000 ms makes the display time already long enough, so only the area rule
        // can explain the reset: 40 of 100 columns stay, below 50%.
        tracker.adDisplayStartTime -= 1000;
        looper.idleFor(Duration.ofMillis(200));
        assertEquals(0, tracker.adDisplayStartTime);
        view.setTranslationX(0);
        // Back in view, the clock starts again, and 200 ms is short of 1000 ms, so there is no
        // valid show yet.
        looper.idleFor(Duration.ofMillis(200));
        assertEquals(0, validShows[0]);
        // Backdated again, the next checks see the full 1000 ms with the area held: one valid show
        // and one exposure request with the view's width 100 filled in.
        tracker.adDisplayStartTime -= 1000;
        looper.idleFor(Duration.ofMillis(1000));

        assertEquals(1, validShows[0]);
        assertEquals(Collections.singletonList("/exposure?w=100|null"), receivedWithin(1));
    }

    @Test
    public void timingRecordsGoWithTheirCallAndAllCallsShareOneThread() throws Exception {
        // This value sits in a singleton that other tests share, so it is cleared below before the
        // last checks.
        ExperimentCache.getInstance().putValue("dns_complete_log", 1);
        OkHttpClient client = new OkHttpClient.Builder().eventListenerFactory(call -> new TimingEventListener()).build();
        int threads = 0;
        for (int i = 0; i <= 10; i++) {
            // The first call starts the threads that the later calls share.
            if (i == 1) threads = Thread.activeCount();
            byte[] body = ReportRequest.newBuilder().setRequestId("r" + i).build().toByteArray();
            client.newCall(new Request.Builder().url("http://127.0.0.1:" + port + "/bid/adn_sdk/api_v2")
                    .post(RequestBody.create(MediaType.parse("application/x-protobuf"), body)).build()).execute().close();
        }
        // Ten calls after the first must add fewer than five threads, so the calls reuse the
        // threads the first one started.
        assertTrue(Thread.activeCount() < threads + 5);
        Field field = TimingEventListener.class.getDeclaredField("callRecords");
        field.setAccessible(true);
        // Static map, hence get(null). Its entries go away off the test thread, so the loop waits
        // up to 5 s for it to empty.
        Map<?, ?> records = (Map<?, ?>) field.get(null);
        for (int i = 0; i < 100 && !records.isEmpty(); i++) Thread.sleep(50);
        ExperimentCache.getInstance().clear();
        assertTrue(records.isEmpty());
        // Each call's timing log is written before its record goes.
        assertEquals(11, ShadowLog.getLogsForTag("LogReporter").size());
    }
}
