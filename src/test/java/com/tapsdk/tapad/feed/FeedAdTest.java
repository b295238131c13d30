/*
 * Checks rendering and interaction of feed cards built straight from the ads of space 1005,
 * without going through the loader's listener. Before each test, AdLoader.queryAds fetches those
 * ads from the local AdServer and waits with blockingFirst. render then wraps one ad in a
 * FeedAdImpl tied to a shared FeedAdContainer, which tracks which cards are visible.
 * renderListener appends show, click and closed to events, so a test can compare the whole
 * sequence.
 */
package com.tapsdk.tapad.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tapsdk.tapad.AdRequest;
import com.tapsdk.tapad.R;
import com.tapsdk.tapad.ResourceIds;
import com.tapsdk.tapad.TapAdConfig;
import com.tapsdk.tapad.TapAdSdk;
import com.tapsdk.tapad.TapFeedAd;
import com.tapsdk.tapad.model.entities.AdInfo;
import com.tapsdk.tapad.stub.activity.Stub_WebView_Activity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import adimpl.FeedAdImpl;
import n1.AdLoader;
import standin.ad.AdServer;
import t2.RequestTracker;
import w2.FeedAdContainer;

/** Feed cards of the ad server stand-in's feed space. */
@RunWith(RobolectricTestRunner.class)
public class FeedAdTest {
    private static AdServer server;
    private final TapAdConfig config = new TapAdConfig.Builder().withMediaId(1000).build();
    private final List<String> events = new ArrayList<>();
    /**
     * onAdValidShow records nothing, so events lists only show, click and closed.
     */
    private final TapFeedAd.ExpressRenderListener renderListener = new TapFeedAd.ExpressRenderListener() {
        public void onAdShow(View view) { events.add("show"); }
        public void onAdValidShow(View view) { }
        public void onAdClicked(View view) { events.add("click"); }
        public void onAdClosed(View view) { events.add("closed"); }
    };
    private Activity activity;
    private FeedAdContainer<TapFeedAd> container;
    private List<AdInfo> ads;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AdServer.start(AdServer.PORT);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void load() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // One container per test, so every card rendered in that test reports its visibility to
        // the same place.
        container = new FeedAdContainer<>(activity);
        TapAdSdk.init(activity.getApplication(), config);
        // blockingFirst waits for the first list queryAds emits, so the ads are ready when a test
        // starts. The tests treat index 0 as an image ad and index 1 as a video ad.
        ads = new AdLoader(activity).queryAds(new AdRequest.Builder().withSpaceId(1005).build(), config).blockingFirst();
    }

    /** Renders ad i of the space into a new card, as the loader's feed ads are built. */
    private TapFeedAdView render(int i) {
        TapFeedAdView card = (TapFeedAdView) LayoutInflater.from(activity).inflate(R.layout.tapad_feed_ad, null);
        // The last argument returns the same shared container for any ad it is given.
        FeedAdImpl ad = new FeedAdImpl(ads.get(i), new WeakReference<>(activity), container, new HashMap<>(),
                new RequestTracker(activity), null, null, a -> container);
        card.render(ad, new FeedOption.Builder().build(), renderListener, null);
        return card;
    }

    private String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    @Test
    public void imageCardShowsTheAdsTexts() {
        TapFeedAdView card = render(0);
        activity.setContentView(card);
        // The version and the interaction button texts are built from string resources around the
        // ad's values. The button text includes the app's size.
        assertEquals("Advertised|An image ad|版本 1.0|Example Studio|4.5|下载 (1KB)",
                String.join("|", text(card, ResourceIds.appName), text(card, ResourceIds.description),
                        text(card, ResourceIds.appVersion), text(card, ResourceIds.developerName),
                        text(card, ResourceIds.score), text(card, ResourceIds.interactionButton)));
        assertEquals(View.VISIBLE, card.findViewById(ResourceIds.adImage).getVisibility());
        // A card for an image ad shows the image and hides the video view.
        assertEquals(View.GONE, card.getAdVideoView().getVisibility());
        // Showing the card on screen reports onAdShow exactly once.
        assertEquals("[show]", events.toString());
    }

    @Test
    public void cardClickReportsAndOpensTheLandingPage() throws Exception {
        TapFeedAdView card = render(0);
        activity.setContentView(card);
        // With an empty click-view list, performClick on the card itself must still open the
        // landing page and report the click.
        card.setClickViews(new ArrayList<>());
        card.performClick();
        assertEquals(Stub_WebView_Activity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("[show, click]", events.toString());
        // The click tracking request is sent on another thread, so the log is polled up to 100
        // times at 50 ms each.
        for (int i = 0; i < 100 && !server.log().contains("GET /track/click?event=3"); i++) {
            Thread.sleep(50);
        }
        assertTrue(server.log().toString(), server.log().contains("GET /track/click?event=3"));
    }

    @Test
    public void videoCardScrolledIntoViewIsReportedVisibleOnce() {
        List<Set<FeedAdContainer.FeedItem<?>>> changes = new ArrayList<>();
        // Only the set of newly visible items from each change is kept; the hidden set is ignored.
        container.setViewChangeListener((visible, hidden) -> changes.add(visible));
        ScrollView scroll = new ScrollView(activity);
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        list.addView(new View(activity), new LinearLayout.LayoutParams(1, 2000));
        TapFeedAdView card = render(1);
        list.addView(card);
        scroll.addView(list);
        activity.setContentView(scroll);
        // The card sits below a 2000-pixel spacer, so no change is reported while it is off
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, changes.size());

        scrollTo(scroll, 2000);
        // Two scrolls bring the card into view, yet there must be exactly one change, so a card is
        // reported visible once.
        scrollTo(scroll, 1990);
        assertEquals(1, changes.size());
        FeedAdContainer.FeedItem<?> item = changes.get(0).iterator().next();
        // The tracked view is the card's video view, not the card itself. The tracked ad wraps
        // ads.get(1).
        assertSame(card.getAdVideoView(), item.view);
        assertSame(ads.get(1), ((FeedAdImpl) item.ad).getAdInfo());
    }

    /** Robolectric draws no frame after a scroll; a layout pass brings the frame's pre-draw. */
    private static void scrollTo(ScrollView scroll, int y) {
        scroll.scrollTo(0, y);
        scroll.requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void closeRemovesTheCardAndCallsOnAdClosed() {
        TapFeedAdView card = render(0);
        activity.setContentView(card);
        // Tapping the close button removes the card from its parent and reports onAdClosed after
        // the earlier show.
        card.findViewById(ResourceIds.closeButton).performClick();
        assertNull(card.getParent());
        assertEquals("[show, closed]", events.toString());
    }
}
