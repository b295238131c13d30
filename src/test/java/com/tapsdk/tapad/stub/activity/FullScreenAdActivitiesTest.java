/*
 * Drives each full-screen ad activity under Robolectric against a local AdServer. ad() fetches a
 * real ad for a space through AdLoader and registers its video's media with ShadowMediaPlayer.
 * start() registers a dynamic-proxy callback under its identity hash, packs the extras the
 * activity reads, round-trips them through a Parcel and sets the activity up. The proxy records
 * each callback method name in heard, so tests assert on the order of calls, while server.log()
 * shows which tracking requests arrived. idle() advances the main looper's clock, which drives
 * countdowns and playback; awaitLogged() also waits in real time.
 */
package com.tapsdk.tapad.stub.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.ImageView;

import com.tapsdk.tapad.AdRequest;
import com.tapsdk.tapad.DrawableIds;
import com.tapsdk.tapad.ResourceIds;
import com.tapsdk.tapad.TapAdConfig;
import com.tapsdk.tapad.TapAdSdk;
import com.tapsdk.tapad.internal.InterstitialCallbacks;
import com.tapsdk.tapad.internal.RewardCallbacks;
import com.tapsdk.tapad.model.entities.AdInfo;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import n1.AdLoader;
import standin.ad.AdServer;
import util.EventBus;

/** The interstitial and reward video activities, started as the loader starts them. */
@RunWith(RobolectricTestRunner.class)
public class FullScreenAdActivitiesTest {
    /**
     * Started once before the first test and stopped after the last, so its log builds up across
     * tests; a test that asserts on the log clears it first.
     */
    private static AdServer server;
    /**
     * The same config goes to TapAdSdk.init and to every queryAds call, so the SDK and the
     * requests carry one media id.
     */
    private final TapAdConfig config = new TapAdConfig.Builder().withMediaId(1000).build();
    /** The callbacks' calls, by method name. */
    private final List<String> heard = new ArrayList<>();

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
        // Runs before every test, since Robolectric gives each test a fresh application.
        TapAdSdk.init(RuntimeEnvironment.getApplication(), config);
    }

    /** Space 1004: an image interstitial, 1010: a video one, 1012: a video in the graphic style, 1003: a reward video. */
    private AdInfo ad(long spaceId) {
        // Blocks until the loader's first emission and takes its first ad; an empty list would
        // throw IndexOutOfBoundsException here.
        AdInfo ad = new AdLoader(RuntimeEnvironment.getApplication())
                .queryAds(new AdRequest.Builder().withSpaceId(spaceId).build(), config).blockingFirst().get(0);
        // Only the first video entry is used; an image ad with no video info gives null and
        // registers no media.
        String url = ad.materialInfo.videoInfoList.isEmpty() ? null : ad.materialInfo.videoInfoList.get(0).videoUrl;
        if (url != null) {
            // ShadowMediaPlayer needs MediaInfo for a data source before a player can use it; 1000
            // is the duration in ms and 0 the preparation delay.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(1000, 0));
        }
        return ad;
    }

    /** Starts the activity with the loader's extras, carried through a parcel as across processes. */
    private <T extends Activity> ActivityController<T> start(Class<T> type, AdInfo ad) {
        // The interface is picked by class name: Stub_Standard activities get a
        // RewardCallbacks.AdCallback, all others an InterstitialCallbacks.AdCallback. The handler
        // sends Object methods such as hashCode and toString to the test itself and records every
        // other call's name, returning null, so callback methods must return void or an object.
        Object callback = Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {
                type.getSimpleName().startsWith("Stub_Standard") ? RewardCallbacks.AdCallback.class : InterstitialCallbacks.AdCallback.class},
                (proxy, method, args) -> {
                    if (method.getDeclaringClass() == Object.class) {
                        return method.invoke(this, args);
                    }
                    heard.add(method.getName());
                    return null;
                });
        // This number is the registry key and is also put under c_id below, so the callback and
        // the extra always agree.
        int id = System.identityHashCode(callback);
        if (callback instanceof RewardCallbacks.AdCallback) {
            RewardCallbacks.register(id, (RewardCallbacks.AdCallback) callback);
        } else {
            InterstitialCallbacks.register(id, (InterstitialCallbacks.AdCallback) callback);
        }
        // The request's space id 1 and the adType are fixed whatever the ad is.
        Bundle extras = new Bundle();
        extras.putInt("c_id", id);
        extras.putParcelable("data", ad);
        extras.putParcelable("request", new AdRequest.Builder().withSpaceId(1).build());
        extras.putString("adType", "InterstitialAd");
        // Writing and re-reading the bundle breaks object identity, so the activity gets a copy of
        // AdInfo; the class loader lets the copy unparcel the app's classes.
        Parcel parcel = Parcel.obtain();
        extras.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Bundle copy = Bundle.CREATOR.createFromParcel(parcel);
        copy.setClassLoader(getClass().getClassLoader());
        parcel.recycle();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtras(copy);
        // setup() takes the activity through create, start and resume and makes it visible, so
        // views can report isShown.
        return Robolectric.buildActivity(type, intent).setup();
    }

    @Test
    public void eachActivityShowsItsAdAndReportsShow() throws Exception {
        // Each row is the activity class, the space id and the view that must be visible; the two
        // graphic layouts use different image view ids.
        Object[][] cases = {
                {Stub_Interstitial_Graphic_Portrait_Activity.class, 1004L, ResourceIds.ks_ad_image},
                {Stub_Interstitial_Graphic_Landscape_Activity.class, 1004L, ResourceIds.materialImage},
                {Stub_Interstitial_Video_Portrait_Activity.class, 1010L, ResourceIds.videoView},
                {Stub_Interstitial_Video_Landscape_Activity.class, 1010L, ResourceIds.videoView},
                {Stub_Standard_Portrait_Activity.class, 1003L, ResourceIds.videoView},
                {Stub_Standard_Landscape_Activity.class, 1003L, ResourceIds.videoView}};
        for (Object[] c : cases) {
            @SuppressWarnings("unchecked") Class<? extends Activity> type = (Class<? extends Activity>) c[0];
            // Clearing both per case makes index 0 this activity's first callback and any view
            // request this case's.
            heard.clear();
            server.log().clear();
            Activity activity = start(type, ad((Long) c[1])).get();
            // Advances the main looper 100 ms so posted tasks run before the checks.
            idle(100);
            assertFalse(type.getSimpleName(), activity.isFinishing());
            assertEquals(type.getSimpleName(), "onAdShow", heard.get(0));
            View shown = activity.findViewById((Integer) c[2]);
            assertTrue(type.getSimpleName(), shown != null && shown.isShown());
            // The request may arrive after the looper idles, so this polls instead of asserting
            // once.
            awaitLogged("GET /track/view");
        }
    }

    @Test
    public void graphicInterstitialsCloseWithOnAdCloseWhenTheirCountdownEnds() {
        for (Class<? extends Activity> type : List.of(Stub_Interstitial_Graphic_Portrait_Activity.class,
                Stub_Interstitial_Graphic_Landscape_Activity.class)) {
            heard.clear();
            Activity activity = start(type, ad(1012)).get();
            // 3000 ms of looper time must run out the countdown; whatever came before, the last
            // callback must be onAdClose.
            idle(3000);
            assertTrue(type.getSimpleName(), activity.isFinishing());
            assertEquals(type.getSimpleName(), "onAdClose", heard.get(heard.size() - 1));
        }
    }

    @Test
    public void imageInterstitialsClosedBeforeTheirBubbleTimerEndsOpenNothing() {
        Object[][] cases = {
                {Stub_Interstitial_Graphic_Portrait_Activity.class, ResourceIds.ks_ad_wait_view_id},
                {Stub_Interstitial_Graphic_Landscape_Activity.class, ResourceIds.waitBubbleLayout}};
        for (Object[] c : cases) {
            @SuppressWarnings("unchecked") Class<? extends Activity> type = (Class<? extends Activity>) c[0];
            AdInfo ad = ad(1004);
            // With the auto wait transfer on and a bubbleWaitTime of 2, the wait bubble must show;
            // the close comes at 1000 ms.
            ad.isAutoWaitTransferEnable = true;
            ad.bubbleWaitTime = 2;
            ActivityController<? extends Activity> controller = start(type, ad);
            idle(1000);
            assertTrue(type.getSimpleName(), controller.get().findViewById((Integer) c[1]).isShown());
            controller.get().findViewById(ResourceIds.closeButton).performClick();
            // A finishing activity is not destroyed on its own under Robolectric, so the
            // controller drives the rest of the lifecycle; the 3000 ms after it would let a
            // surviving timer fire.
            controller.pause().stop().destroy();
            idle(3000);
            // getNextStartedActivity is null when nothing was started, so no redirect followed the
            // close.
            assertNull(type.getSimpleName(), shadowOf(controller.get()).getNextStartedActivity());
        }
    }

    @Test
    public void videoVolumeStartsLowWithTheSoundIconAndTheFirstTapMutes() {
        // The two layouts use different ids for the sound button; the graphic landscape activity
        // plays the video of space 1012.
        Object[][] cases = {
                {Stub_Interstitial_Video_Portrait_Activity.class, 1013L, ResourceIds.volumeButton},
                {Stub_Interstitial_Graphic_Landscape_Activity.class, 1012L, ResourceIds.soundToggle}};
        for (Object[] c : cases) {
            @SuppressWarnings("unchecked") Class<? extends Activity> type = (Class<? extends Activity>) c[0];
            Activity activity = start(type, ad((Long) c[1])).get();
            idle(100);
            // Reads the private field mediaPlayer by reflection, so both activity classes must
            // keep that name.
            MediaPlayer player = ReflectionHelpers.getField(activity, "mediaPlayer");
            ImageView button = activity.findViewById((Integer) c[2]);
            // Traces two taps: 0.09 with soundOn, a tap to 0 with soundOff, a tap back to 0.09
            // with soundOn; the third click is not checked. Only the left channel is compared,
            // with no tolerance.
            for (float volume : new float[] {0.09f, 0f, 0.09f}) {
                assertEquals(type.getSimpleName(), volume, shadowOf(player).getLeftVolume(), 0f);
                assertEquals(type.getSimpleName(), volume > 0 ? DrawableIds.soundOn : DrawableIds.soundOff,
                        shadowOf(button.getDrawable()).getCreatedFromResId());
                button.performClick();
            }
        }
    }

    @Test
    public void videoInterstitialWithoutAVideoUrlClosesUnshown() {
        AdInfo ad = ad(1013);
        // An empty URL rather than null; ad() has already registered media for the URL it had.
        ad.materialInfo.videoInfoList.get(0).videoUrl = "";
        Activity activity = start(Stub_Interstitial_Video_Portrait_Activity.class, ad).get();
        // No idle is needed: the activity is already finishing when setup returns.
        assertTrue(activity.isFinishing());
        assertFalse(heard.toString(), heard.contains("onAdShow"));
    }

    @Test
    public void disposeClosesTheInterstitialOfItsTrackId() {
        AdInfo first = ad(1004);
        AdInfo second = ad(1004);
        // The dispose event picks its activity by trackId, so two queries must give different
        // ones.
        assertFalse(first.trackId.equals(second.trackId));
        Activity older = start(Stub_Interstitial_Graphic_Portrait_Activity.class, first).get();
        Activity newer = start(Stub_Interstitial_Graphic_Portrait_Activity.class, second).get();
        // Drops both activities' show callbacks so only what the post causes is left.
        heard.clear();
        // The assertions follow with no idle, so the event is handled during post; a single
        // onAdClose shows the newer activity ignored it.
        EventBus.getInstance().post(new ActivityExtras().put("track_id", first.trackId));
        assertTrue(older.isFinishing());
        assertFalse(newer.isFinishing());
        assertEquals(List.of("onAdClose"), heard);
    }

    @Test
    public void rewardVideoRunToItsEndGrantsTheReward() {
        ActivityController<Stub_Standard_Portrait_Activity> controller = start(Stub_Standard_Portrait_Activity.class, ad(1003));
        // No reward at 14500 ms, yet both calls by 15500 ms, which brackets when the reward is
        // granted.
        idle(14500);
        assertFalse(heard.contains("onRewardVerify"));
        idle(1000);
        assertTrue(heard.toString(), heard.containsAll(List.of("onRewardVerify", "onVideoComplete")));
        controller.get().findViewById(ResourceIds.closeLayout).performClick();
        controller.pause().stop().destroy();
        // A completed video must not also report a skip, and onAdClose comes last.
        assertFalse(heard.contains("onSkippedVideo"));
        assertEquals("onAdClose", heard.get(heard.size() - 1));
    }

    @Test
    public void rewardVideoClosedEarlyGrantsNothing() {
        ActivityController<Stub_Standard_Portrait_Activity> controller = start(Stub_Standard_Portrait_Activity.class, ad(1003));
        // Closed at 5000 ms, well before the reward; the 15000 ms after would let a surviving
        // reward timer fire.
        idle(5000);
        controller.get().findViewById(ResourceIds.closeLayout).performClick();
        controller.pause().stop().destroy();
        idle(15000);
        // Whether onAdValidShow came by 5000 ms is not part of this rule; remove drops only its
        // first occurrence.
        heard.remove("onAdValidShow");
        assertEquals(List.of("onAdShow", "onSkippedVideo", "onAdClose"), heard);
    }

    private static void awaitLogged(String entry) throws InterruptedException {
        // Polls up to 100 times with 50 ms sleeps, about 5 s of real time, idling the looper each
        // round so main-thread work can proceed.
        for (int i = 0; i < 100 && !server.log().contains(entry); i++) {
            Thread.sleep(50);
            idle(0);
        }
        assertTrue(server.log().toString(), server.log().contains(entry));
    }

    private static void idle(long millis) {
        // idleFor moves the paused main looper's clock forward and runs every task due by then, so
        // delays in the code pass at once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
