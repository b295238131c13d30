/*
 * Runs ad queries through AdLoader against the local ad server. It checks the ads per space, the
 * two error paths, and that exposure, win-notice and status-only requests reach the server. The
 * server runs for the whole class. Each test sets the SDK up again and clears experiment values,
 * then checks what arrived through the server's request log.
 */
package com.tapsdk.tapad;

import static com.tapsdk.tapad.constants.ErrorCodeEnum.COMMON_UNKOWN_ERROR;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.tapsdk.tapad.internal.network.ApiClient;
import com.tapsdk.tapad.model.entities.AdInfo;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import api.ApiException;
import app.report.ExposureHandler;
import app.report.MonitorReporter;
import app.tracking.ExperimentCache;
import n1.AdLoader;
import okhttp3.OkHttpClient;
import r1.AdException;
import standin.ad.AdServer;
import z2.NoticeUtils;

/** Ads from the ad server stand-in through AdLoader, and the reports they send back. */
@RunWith(RobolectricTestRunner.class)
public class AdLoadingTest {
    /**
     * Static, so one server and one request log serve every test.
     */
    private static AdServer server;
    /**
     * Media id 1000 reappears in the expected win notice.
     */
    private final TapAdConfig config = new TapAdConfig.Builder().withMediaId(1000).build();
    private AdLoader loader;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AdServer.start(AdServer.PORT);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void init() {
        // The manifest's base address is the stand-in's. Experiment values of other tests go first.
        TapAdSdk.init(RuntimeEnvironment.getApplication(), config);
        ExperimentCache.getInstance().clear();
        loader = new AdLoader(RuntimeEnvironment.getApplication());
    }

    private List<AdInfo> query(long spaceId) {
        // blockingFirst waits for the first list of ads; an error from the load is thrown here,
        // where the failure tests catch it.
        return loader.queryAds(new AdRequest.Builder().withSpaceId(spaceId).build(), config).blockingFirst();
    }

    @Test
    public void eachSpaceGivesItsOwnAds() {
        // Space 1001 answers with a banner ad for an app; 1005 answers with two feed ads whose
        // second is a video.
        AdInfo banner = query(1001).get(0);
        assertTrue(banner.trackId.startsWith("banner_app-"));
        assertEquals(1001L, (long) banner.spaceId);
        assertEquals("com.example.advertised", banner.appInfo.packageName);
        List<AdInfo> feed = query(1005);
        assertEquals(2, feed.size());
        assertTrue(feed.get(1).trackId.startsWith("feed_video-"));
        assertEquals(2, feed.get(1).materialInfo.materialType);
        assertEquals(1005, feed.get(1).trackBackData.spaceId);
    }

    @Test
    public void unknownSpaceGivesTheNoAdError() {
        try {
            query(4242);
            fail();
        } catch (AdException e) {
            // No ad for the space arrives as the generic unknown-error code, with the space id
            // kept.
            assertEquals(COMMON_UNKOWN_ERROR.getCode(), e.code);
            assertEquals(4242, e.spaceId);
        }
    }

    @Test
    public void serverErrorCodeReachesTheCallerAsApiException() {
        try {
            query(1009);
            fail();
        } catch (ApiException e) {
            // For space 1009 the server returns its own code and message, passed on unchanged.
            assertEquals(40001, e.code);
            assertEquals("ad space closed", e.getMessage());
        }
    }

    @Test
    public void viewReportAndWinNoticeReachTheServerWithTheirMacrosFilled() throws Exception {
        AdInfo ad = query(1001).get(0);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View view = new View(activity);
        new ExposureHandler(view, () -> { }).setViewTracker(ad.tapADTrackerObject.viewTracker);
        activity.setContentView(view, new ViewGroup.LayoutParams(320, 50));
        // One second of looper time lets the exposure check see the 320 by 50 view on screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        awaitLogged("GET /track/exposure?w=320&h=50");

        Map<String, Object> values = new HashMap<>();
        // Each key fills its capitalised macro in the win notice template, e.g. space_id into
        // __SPACE_ID__.
        values.put("media_id", config.mMediaId);
        values.put("space_id", ad.spaceId);
        values.put("dsp_track_id", ad.trackId);
        MonitorReporter.getInstance().report(NoticeUtils.fillTemplate(ad.winNoticeUrls.get(0), values), null, null);
        awaitLogged("GET /notice/win?media_id=1000&space_id=1001&dsp_track_id=" + ad.trackId);
    }

    @Test
    public void postForStatusHandsItsConnectionBack() throws Exception {
        OkHttpClient client = new OkHttpClient();
        ApiClient api = new ApiClient.ApiClientBuilder().setBaseUrl("http://127.0.0.1:" + AdServer.PORT + "/").setClient(client).build();
        assertEquals(200, api.postForStatus("material/image.png", null, null, new byte[0]));
        // One idle connection shows the response was closed and its connection went back to the
        // pool.
        assertEquals(1, client.connectionPool().idleConnectionCount());
    }

    private static void awaitLogged(String entry) throws InterruptedException {
        // Requests go out on other threads, so this polls the server log for up to 5 s; on failure
        // the message prints the whole log.
        for (int i = 0; i < 100 && !server.log().contains(entry); i++) {
            Thread.sleep(50);
        }
        assertTrue(server.log().toString(), server.log().contains(entry));
    }
}
