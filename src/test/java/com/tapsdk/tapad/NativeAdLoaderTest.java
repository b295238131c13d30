/*
 * Runs each TapAdNative load end to end against a local AdServer that starts once for the class on
 * AdServer.PORT. Each test loads through the loader TapAdManager returns for a fresh activity. The
 * shared Listener appends every answer to one list in arrival order, and answer(n) waits on that
 * list. Loads finish off the main thread, so the helpers sleep in real time and then move
 * Robolectric's main looper by the same span. Most tests end by sending a win notice and a loss
 * notice, then waiting until the server's request log shows each one with its query fully filled
 * in.
 */
package com.tapsdk.tapad;

import static com.tapsdk.tapad.constants.ErrorCodeEnum.COMMON_UNKOWN_ERROR;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.tapsdk.tapad.feed.FeedOption;
import com.tapsdk.tapad.feed.TapFeedAdView;
import com.tapsdk.tapad.internal.ui.views.banner.BannerAdView;
import com.tapsdk.tapad.internal.ui.views.banner.LandscapeBannerView;
import com.tapsdk.tapad.internal.ui.views.banner.PortraitBannerView;
import com.tapsdk.tapad.internal.ui.views.banner.WavesBannerView;
import com.tapsdk.tapad.internal.ui.views.splash.PortraitSplashView;
import com.tapsdk.tapad.stub.activity.ActivityExtras;
import com.tapsdk.tapad.stub.activity.Stub_Interstitial_Graphic_Portrait_Activity;
import com.tapsdk.tapad.stub.activity.Stub_Interstitial_Video_Landscape_Activity;
import com.tapsdk.tapad.stub.activity.Stub_Standard_Portrait_Activity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import app.tracking.ExperimentCache;
import config.AdConfigManager;
import p3.PriceEncoder;
import standin.ad.AdServer;
import util.EventBus;

/** Every call of TapAdNative through the loader the app gets, against the ad server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NativeAdLoaderTest {
    /**
     * Static because one server serves every test in the class. startServer creates it and
     * stopServer ends it.
     */
    private static AdServer server;
    /**
     * Holds loaded ads, feed lists and "code message" strings in the order the callbacks came.
     * answer indexes this list from 1.
     */
    private final List<Object> answers = new ArrayList<>();
    private final Listener listener = new Listener();
    private Activity activity;
    private TapAdNative loader;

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
        // The banner views animate without end; frames come only as the clock moves.
        ShadowChoreographer.setPaused(true);
        // Clears experiment switches that earlier tests set, such as the dismiss and
        // passive-connection switches, so each test starts with none.
        ExperimentCache.getInstance().clear();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Media id 1000 and key "key" are what the notice URLs and the encrypted price in
        // assertNotices are matched against.
        TapAdSdk.init(activity.getApplication(), new TapAdConfig.Builder().withMediaId(1000).withMediaKey("key").build());
        loader = TapAdManager.get().createAdNative(activity);
    }

    /** Each answer of a load: the ad, the feed list, or "code message". */
    private class Listener implements TapAdNative.BannerAdListener, TapAdNative.SplashAdListener,
            TapAdNative.RewardVideoAdListener, TapAdNative.InterstitialAdListener, TapAdNative.FeedAdListener {
        public void onError(int code, String message) { answers.add(code + " " + message); }
        public void onBannerAdLoad(TapBannerAd ad) { answers.add(ad); }
        public void onSplashAdLoad(TapSplashAd ad) { answers.add(ad); }
        public void onRewardVideoAdLoad(TapRewardVideoAd ad) { answers.add(ad); }
        public void onRewardVideoCached(TapRewardVideoAd ad) { answers.add(ad); }
        public void onInterstitialAdLoad(TapInterstitialAd ad) { answers.add(ad); }
        public void onFeedAdLoad(List<TapFeedAd> ads) { answers.add(ads); }
    }

    /**
     * Every request asks for a 320 by 480 express view. Only the space id decides which ad the
     * server answers with.
     */
    private static AdRequest request(long spaceId) {
        return new AdRequest.Builder().withSpaceId(spaceId).withExpressViewAcceptedSize(320, 480).build();
    }

    /**
     * Polls up to 500 times in 20 ms steps, about ten seconds of real time. It fails only if the
     * condition still does not hold after the last step.
     */
    private static void await(BooleanSupplier done) {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            idleFor(20);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Runs the main looper's tasks for that many real milliseconds. */
    private static void idleFor(long millis) {
        // The real sleep lets work on other threads move on. The looper idle that follows runs
        // what that work posted to the main thread.
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The n-th answer (from 1) of the loads so far. */
    @SuppressWarnings("unchecked")
    private <T> T answer(int n) {
        // For example, answer(2) waits until two answers have arrived and returns the second one.
        // The cast is unchecked, so a wrong T fails only where the caller uses the result.
        await(() -> answers.size() >= n);
        return (T) answers.get(n - 1);
    }

    private TapBannerAd banner(long spaceId) {
        loader.loadBannerAd(request(spaceId), listener);
        // Asks for the answer after the ones already present, so banner also works in the middle
        // of a test. If an error string arrives instead of an ad, the cast to TapBannerAd fails
        // here.
        return answer(answers.size() + 1);
    }

    private static void awaitLogged(String regex) {
        // Each log entry is a whole request line checked with String.matches, so the regex must
        // cover the entire entry.
        await(() -> server.log().stream().anyMatch(e -> e.matches(regex)));
    }

    /** The win notice carries the encrypted price, the loss notice the request's ids, all macros filled. */
    private static void assertNotices(Consumer<Map<String, Object>> win, Consumer<Map<String, Object>> loss, String ad, long spaceId) {
        // Waits until the ad configuration holds a loss notice template before either notice is
        // sent.
        await(() -> AdConfigManager.getInstance().getAdConfiguration().loseNoticeTemplate != null);
        Map<String, Object> extras = new HashMap<>();
        // The win extras carry a price of 250. The expected log line has
        // PriceEncoder.encrypt("250", "key") as its price, so the price travels encrypted with the
        // media key.
        extras.put("expect_cost_price", 250);
        win.accept(extras);
        // The track id must be the ad's name, a dash and digits, for example banner_app- followed
        // by a number.
        awaitLogged("GET /notice/win\\?media_id=1000&space_id=" + spaceId + "&dsp_track_id=" + ad + "-\\d+&price="
                + PriceEncoder.encrypt("250", "key"));
        loss.accept(new HashMap<>());
        // The loss notice is sent with empty extras and must still carry request_id and req_uuid.
        // Each must be a run with no underscore or ampersand.
        awaitLogged("GET /notice/loss\\?media_id=1000&space_id=" + spaceId + "&request_id=[^_&]+&req_uuid=[^_&]+");
    }

    private String nextStarted(Intent[] intent) {
        // A one-element array lets the caller also inspect the started Intent's extras. If no
        // activity was started, this throws a NullPointerException.
        intent[0] = shadowOf(activity).getNextStartedActivity();
        return intent[0].getComponent().getClassName();
    }

    @Test
    public void bannerViewFollowsStyleAndOrientationAndShowsAtTheTop() {
        // Spaces 1006, 1007 and 1008 each give a different view class. Space 1001, shown below,
        // gives PortraitBannerView.
        assertEquals(BannerAdView.class, banner(1006).getBannerView().getClass());
        assertEquals(WavesBannerView.class, banner(1007).getBannerView().getClass());
        assertEquals(LandscapeBannerView.class, banner(1008).getBannerView().getClass());
        TapBannerAd ad = banner(1001);
        // The third argument, 12, shows up as the top margin of the layout params checked below.
        ad.show(activity, 0, 12);
        View view = ad.getBannerView();
        assertEquals(PortraitBannerView.class, view.getClass());
        assertSame(activity.findViewById(android.R.id.content), view.getParent());
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        assertEquals(Gravity.TOP, params.gravity);
        assertEquals(12, params.topMargin);
        // dispose takes the view out of the content frame, which is checked just after.
        ad.dispose();
        assertNull(view.getParent());
        assertNotices(ad::sendWinNotification, ad::sendLossNotification, "banner_app", 1001);
    }

    @Test
    public void splashOfACachedAdShowsItsViewUntilDestroyed() {
        loader.loadSplashAd(request(1002), listener);
        // The splash listener answers once. show then attaches the view from getSplashView to the
        // activity's content frame.
        TapSplashAd ad = answer(1);
        ad.show(activity);
        View view = ad.getSplashView(activity);
        assertEquals(PortraitSplashView.class, view.getClass());
        assertSame(activity.findViewById(android.R.id.content), view.getParent());
        ad.destroyView();
        assertNull(view.getParent());
        assertNotices(ad::sendWinNotification, ad::sendLossNotification, "splash_image", 1002);
    }

    @Test
    public void rewardVideoComesLoadedThenCachedAndShowsInTheRewardActivity() {
        loader.loadRewardVideoAd(request(1003), listener);
        // The reward listener is called twice, once on load and once when the ad is cached. Each
        // call carries its own ad object, and the cached one is the one shown.
        TapRewardVideoAd loaded = answer(1);
        TapRewardVideoAd cached = answer(2);
        assertNotSame(loaded, cached);
        cached.showRewardVideoAd(activity);
        Intent[] intent = new Intent[1];
        assertEquals(Stub_Standard_Portrait_Activity.class.getName(), nextStarted(intent));
        // The reward activity's intent must carry the c_id, data and request extras.
        assertTrue(intent[0].hasExtra("c_id") && intent[0].hasExtra("data") && intent[0].hasExtra("request"));
        // The win notice goes through the loaded object and the loss notice through the cached
        // one. Both must name reward_video and space 1003.
        assertNotices(loaded::sendWinNotification, cached::sendLossNotification, "reward_video", 1003);
    }

    @Test
    public void interstitialShowsInTheActivityItsMaterialAndStyleChooseAndDisposeClosesIt() {
        loader.loadInterstitialAd(request(1004), listener);
        TapInterstitialAd image = answer(1);
        // Space 1004 answers with an image interstitial and space 1010 with a video one. The
        // activity each one starts is checked in turn.
        loader.loadInterstitialAd(request(1010), listener);
        TapInterstitialAd video = answer(2);
        Intent[] intent = new Intent[1];
        image.show(activity);
        assertEquals(Stub_Interstitial_Graphic_Portrait_Activity.class.getName(), nextStarted(intent));
        assertEquals("InterstitialAd", intent[0].getStringExtra("adType"));
        video.show(activity);
        assertEquals(Stub_Interstitial_Video_Landscape_Activity.class.getName(), nextStarted(intent));

        List<ActivityExtras> closes = new ArrayList<>();
        // The close is observed through EventBus: dispose posts an ActivityExtras whose data holds
        // the ad's track id.
        EventBus.getInstance().ofType(ActivityExtras.class).subscribe(closes::add);
        // The dismiss switch is turned on just before dispose. The close event is then expected to
        // be in the list at once, with no looper idle between.
        ExperimentCache.getInstance().putValue("interstitial_dismiss_enable_switch", 1);
        image.dispose();
        assertTrue(String.valueOf(closes.get(0).getData().get("track_id")).startsWith("interstitial_image-"));
        assertNotices(image::sendWinNotification, image::sendLossNotification, "interstitial_image", 1004);
    }

    @Test
    public void loaderOfTheApplicationLoadsInterstitialsAndShowsBannersOnTheGivenActivity() {
        // A loader created from the Application, not from the activity, must still load ads. Its
        // banner must still attach to the activity passed to show.
        loader = TapAdManager.get().createAdNative(activity.getApplication());
        loader.loadInterstitialAd(request(1004), listener);
        assertTrue(answer(1) instanceof TapInterstitialAd);
        TapBannerAd ad = banner(1001);
        ad.show(activity, 0, 0);
        assertSame(activity.findViewById(android.R.id.content), ad.getBannerView().getParent());
    }

    @Test
    public void feedAnswersAllAdsOrAtMostTheCount() {
        loader.loadFeedAd(request(1005), listener);
        List<TapFeedAd> all = answer(1);
        // The second load asks for at most one ad from the same space, which holds two.
        loader.loadFeedAd(request(1005), 1, listener);
        assertEquals(2, all.size());
        // The explicit type argument is needed because answer's T cannot be inferred inside
        // assertEquals.
        assertEquals(1, this.<List<?>>answer(2).size());
        assertNotices(all.get(0)::sendWinNotification, all.get(0)::sendLossNotification, "feed_app", 1005);
    }

    @Test
    public void pausedLoaderReportsNoFeedExposureUntilResumed() {
        loader.loadFeedAd(request(1005), listener);
        // Takes the second of the space's two feed ads.
        TapFeedAd ad = this.<List<TapFeedAd>>answer(1).get(1);
        List<String> shows = new ArrayList<>();
        ad.setInteractionListener(new TapFeedAd.AdInteractionListener() {
            public void onAdShow(TapFeedAd a) { shows.add("show"); }
            public void onDistinctAdShow(TapFeedAd a) { shows.add("distinct"); }
        });
        TapFeedAdView card = (TapFeedAdView) LayoutInflater.from(activity).inflate(R.layout.tapad_feed_ad, null);
        card.render(ad, new FeedOption.Builder().build(), null, null);
        ScrollView scroll = new ScrollView(activity);
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        // A 2000-pixel spacer puts the card below the visible area, so it shows only after
        // scrolling.
        list.addView(new View(activity), new LinearLayout.LayoutParams(1, 2000));
        list.addView(card);
        scroll.addView(list);
        activity.setContentView(scroll);
        // While the loader is paused, scrolling the card into view (2000, then 1990 to make a
        // change) must report nothing.
        loader.pause();
        scrollTo(scroll, 2000);
        scrollTo(scroll, 1990);
        assertEquals(0, shows.size());
        // After resume, the card is scrolled out to 0 and 10 and back in. The listener must then
        // hear onDistinctAdShow before onAdShow, exactly once each.
        loader.resume();
        scrollTo(scroll, 0);
        scrollTo(scroll, 10);
        scrollTo(scroll, 2000);
        scrollTo(scroll, 1990);
        assertEquals("[distinct, show]", shows.toString());
    }

    private static void scrollTo(ScrollView scroll, int y) {
        // The choreographer is paused in init, so no frame comes on its own. A layout request plus
        // 50 ms of looper time lets the layout pass run, and visibility is checked after it.
        scroll.scrollTo(0, y);
        scroll.requestLayout();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    @Test
    public void disposeDropsTheRunningLoadButNotTheNextOne() {
        loader.loadBannerAd(request(1001), listener);
        // Disposing must drop the banner load already in flight, even after 500 ms of real time
        // and looper time.
        loader.dispose();
        idleFor(500);
        assertEquals(0, answers.size());
        // The same loader still loads a banner after dispose.
        assertTrue(banner(1001).getBannerView() instanceof PortraitBannerView);
    }

    @Test
    public void trackBackLossNoticeAndPassiveConnectionSwitch() {
        await(() -> AdConfigManager.getInstance().getAdConfiguration().loseNoticeTemplate != null);
        // The loss notice is built from a JSON string. Its request_id, req_uuid and space_id must
        // appear in the logged notice URL.
        loader.sendLossNotification("{\"request_id\":\"r1\",\"req_uuid\":\"u1\",\"space_id\":1005}", new HashMap<>());
        awaitLogged("GET /notice/loss\\?media_id=1000&space_id=1005&request_id=r1&req_uuid=u1");
        ExperimentCache.getInstance().putValue("tapfeedad_passive_native_support_switch", 1);
        // Once the experiment switch is set to 1, canSwitchPassiveConnection returns 1.
        assertEquals(1, loader.canSwitchPassiveConnection());
    }

    @Test
    public void noAdAndServerErrorReachOnError() {
        // Space 4242 gets no ad and reaches onError as COMMON_UNKOWN_ERROR's code and description.
        // Space 1009's error passes its own code and message through.
        loader.loadBannerAd(request(4242), listener);
        assertEquals(COMMON_UNKOWN_ERROR.getCode() + " " + COMMON_UNKOWN_ERROR.getDesc(), answer(1));
        loader.loadRewardVideoAd(request(1009), listener);
        assertEquals("40001 ad space closed", answer(2));
    }
}
