/*
 * Drives the portrait and landscape splash views under Robolectric with real ads for space 1002
 * fetched from a local ad server, checking rendering, the countdown, listener callbacks, video
 * playback and the download button. The server starts once per class. Before each test the SDK is
 * initialized with media id 1000, the ads are loaded synchronously and a fresh created activity is
 * built. Each test configures a view with one ad and the shared listener, which records callback
 * names in arrival order, then shows it and moves time forward on the paused main looper with
 * idle. The private mediaPlayer and downloadPresenter fields are read by reflection.
 */
package com.tapsdk.tapad.internal.ui.views.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tapsdk.tapad.AdRequest;
import com.tapsdk.tapad.ResourceIds;
import com.tapsdk.tapad.TapAdConfig;
import com.tapsdk.tapad.TapAdSdk;
import com.tapsdk.tapad.TapSplashAd;
import com.tapsdk.tapad.internal.DownloadPresenter;
import com.tapsdk.tapad.internal.ui.views.FixedAspectRatioFrameLayout;
import com.tapsdk.tapad.internal.ui.views.PortraitSplashFixedAspectRatioFrameLayout;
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

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import n1.AdLoader;
import standin.ad.AdServer;

/** Portrait and landscape splash views with the stand-in's splash ads. */
@RunWith(RobolectricTestRunner.class)
public class SplashViewTest {
    private static AdServer server;
    /**
     * A new list per test instance, so each test starts empty; assertions compare it by exact
     * order or by size.
     */
    private final List<String> heard = new ArrayList<>();
    private final TapSplashAd.AdInteractionListener listener = new TapSplashAd.AdInteractionListener() {
        @Override
        public void onAdShow() {
            heard.add("show");
        }

        @Override
        public void onAdValidShow() {
            heard.add("valid show");
        }

        @Override
        public void onAdClick() {
            heard.add("click");
        }

        @Override
        public void onAdSkip() {
            heard.add("skip");
        }

        @Override
        public void onAdTimeOver() {
            heard.add("time over");
        }
    };
    // Space 1002: a portrait image, a landscape image, a video and a download ad.
    private List<AdInfo> ads;
    private ActivityController<Activity> controller;
    private Activity activity;

    @BeforeClass
    public static void startServer() throws Exception {
        // Started before any test's load queries ads, and stopped after the last test.
        server = AdServer.start(AdServer.PORT);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void load() {
        // The same config is passed both to init and to queryAds.
        TapAdConfig config = new TapAdConfig.Builder().withMediaId(1000).build();
        TapAdSdk.init(RuntimeEnvironment.getApplication(), config);
        // blockingFirst waits for the first emitted list, so every ad is loaded before any view is
        // made.
        ads = new AdLoader(RuntimeEnvironment.getApplication())
                .queryAds(new AdRequest.Builder().withSpaceId(1002).build(), config).blockingFirst();
        // The activity is only created here; show moves it to started, resumed and visible once
        // content is set.
        newActivity();
    }

    /**
     * Replaces both controller and activity, so a second view in the same test gets an activity
     * with no content and no saved state from the first.
     */
    private void newActivity() {
        controller = Robolectric.buildActivity(Activity.class).create();
        activity = controller.get();
    }

    /** Shows the splash in the activity. Robolectric leaves the window GONE: the views hear it shown, as from the system. */
    private void show(View view) {
        activity.setContentView(view);
        // The lifecycle is driven only after setContentView, so the view is already attached when
        // the activity starts and resumes.
        controller.start().resume().visible();
        activity.getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE);
    }

    @Test
    public void portraitImageSplashRendersAndCountsDownToTimeOver() throws Exception {
        PortraitSplashView view = new PortraitSplashView(activity);
        view.config(ads.get(0), listener);
        countsDownToTimeOver(view, ResourceIds.portraitSplashCover, ResourceIds.portraitSplashCountDown);
    }

    @Test
    public void landscapeImageSplashRendersAndCountsDownToTimeOver() throws Exception {
        LandscapeSplashView view = new LandscapeSplashView(activity);
        view.config(ads.get(1), listener);
        countsDownToTimeOver(view, ResourceIds.landscape_splash_cover_image_view,
                ResourceIds.landscape_splash_count_down_text_view);
    }

    /**
     * Shared check for both orientations: a 5 second countdown, show and valid show by 4.3 s of
     * looper time, then time over by 5.3 s.
     */
    private void countsDownToTimeOver(View view, int coverId, int countDownId) throws Exception {
        show(view);
        // Lets the view's posted work run so the image load can start.
        idle(300);
        ImageView cover = view.findViewById(coverId);
        // The image arrives off the main thread, so real time passes with sleep and idle(0) runs
        // whatever was posted back; at most 100 tries of 50 ms, about 5 s, and no looper time is
        // added.
        for (int i = 0; i < 100 && cover.getDrawable() == null; i++) {
            Thread.sleep(50);
            idle(0);
        }
        assertNotNull(cover.getDrawable());
        // Only 300 ms of looper time have passed, so the label still shows 5 seconds left.
        assertEquals("跳过 5", ((TextView) view.findViewById(countDownId)).getText().toString());
        idle(4000);
        // At 300 + 4000 = 4.3 s, exactly show and valid show have arrived, in either order.
        assertTrue(heard.toString(), heard.size() == 2 && heard.containsAll(List.of("show", "valid show")));
        // This step takes the total to 5.3 s, past the 5 s countdown.
        idle(1000);
        assertEquals(3, heard.size());
        assertEquals("time over", heard.get(2));
    }

    @Test
    public void skipReportsSkipAndTheFirstSkipConvertsWithCloseTransfer() {
        AdInfo ad = ads.get(0);
        // Set before config, so the view is configured with the flag already on.
        ad.isCloseTransferEnable = true;
        PortraitSplashView view = new PortraitSplashView(activity);
        view.config(ad, listener);
        show(view);
        idle(100);
        View skip = view.findViewById(ResourceIds.portraitSplashSkip);
        skip.performClick();
        // At 100 ms only show has fired, and the first tap adds click rather than skip.
        assertEquals(List.of("show", "click"), heard);
        skip.performClick();
        assertEquals(List.of("show", "click", "skip"), heard);
    }

    @Test
    public void videoSplashPlaysItsMaterialMutedAndLooping() {
        AdInfo ad = ads.get(2);
        String url = ad.materialInfo.videoInfoList.get(0).videoUrl;
        // Registers a 1000 ms media with no preparation delay for this URL, so the shadow player
        // can open it instead of failing on an unknown source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(1000, 0));
        PortraitSplashView view = new PortraitSplashView(activity);
        view.config(ad, listener);
        show(view);
        // Robolectric never creates the surface itself, so it is created by hand before playback
        // is checked.
        createSurface(view, ResourceIds.portraitSplashCoverSurface);
        idle(100);

        MediaPlayer player = ReflectionHelpers.getField(view, "mediaPlayer");
        assertEquals(DataSource.toDataSource(url), shadowOf(player).getDataSource());
        assertTrue(player.isPlaying());
        assertTrue(player.isLooping());
        // A left volume of 0 shows that the player was muted.
        assertEquals(0f, shadowOf(player).getLeftVolume(), 0f);
    }

    @Test
    public void videoSplashSurfaceBackAfterADetachFindsNoPlayerAndGoesOn() {
        AdInfo ad = ads.get(2);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(ad.materialInfo.videoInfoList.get(0).videoUrl),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        PortraitSplashView portrait = new PortraitSplashView(activity);
        portrait.config(ad, listener);
        reattachWithSurface(portrait, ResourceIds.portraitSplashCoverSurface);
        // A fresh activity keeps the landscape view from being added beside the portrait one.
        newActivity();
        LandscapeSplashView landscape = new LandscapeSplashView(activity);
        landscape.config(ad, listener);
        reattachWithSurface(landscape, ResourceIds.landscape_splash_cover_surface_view);
    }

    private void reattachWithSurface(View view, int surfaceId) {
        show(view);
        createSurface(view, surfaceId);
        idle(300);
        // Removing the view and adding it back runs its detach and attach handling while the
        // parent stays the same.
        ViewGroup parent = (ViewGroup) view.getParent();
        parent.removeView(view);
        parent.addView(view);
        createSurface(view, surfaceId);
        idle(300);
        // Still null after the second surfaceCreated, so no player was made after the detach.
        assertNull(ReflectionHelpers.getField(view, "mediaPlayer"));
    }

    private static void createSurface(View view, int surfaceId) {
        SurfaceView surface = view.findViewById(surfaceId);
        // Fires every callback registered on the fake holder directly, passing the surface's own
        // holder, as the system would when a surface appears.
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surface.getHolder());
        }
    }

    @Test
    public void videoSplashWhoseSourceCannotOpenReleasesThePlayer() {
        AdInfo ad = ads.get(2);
        ShadowMediaPlayer.addException(DataSource.toDataSource(ad.materialInfo.videoInfoList.get(0).videoUrl),
                new IOException("no such video"));
        // As on a device: a call in the wrong state throws.
        ShadowMediaPlayer.setCreateListener((player, shadow) ->
                shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
        // Checked right after config, with no show and no surface, so the release must happen
        // during config.
        PortraitSplashView portrait = new PortraitSplashView(activity);
        portrait.config(ad, listener);
        assertNull(ReflectionHelpers.getField(portrait, "mediaPlayer"));
        LandscapeSplashView landscape = new LandscapeSplashView(activity);
        landscape.config(ad, listener);
        assertNull(ReflectionHelpers.getField(landscape, "mediaPlayer"));
    }

    @Test
    public void framesMadeInCodeOrGivenNoSizeMeasureWithoutCrashing() {
        View frame = new FixedAspectRatioFrameLayout(activity);
        frame.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        assertEquals(300, frame.getMeasuredHeight());
        frame = new PortraitSplashFixedAspectRatioFrameLayout(activity);
        frame.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        assertEquals(300, frame.getMeasuredHeight());

        // A splash request without withExpressViewAcceptedSize passes 0 x 0.
        PortraitSplashView view = new PortraitSplashView(activity);
        // A width and height of 0 must not break the ratio math; the view still shows and reports
        // show by 100 ms.
        view.resetExpectedAspectRatio(0, 0);
        view.config(ads.get(0), listener);
        show(view);
        idle(100);
        assertEquals(List.of("show"), heard);
    }

    @Test
    public void downloadTapWhoseDialogCannotShowLeavesTheCountdownRunning() {
        PortraitSplashView portrait = new PortraitSplashView(activity);
        portrait.config(ads.get(3), listener);
        countsDownPastAFailedDialog(portrait, ResourceIds.portraitSplashDownloadBtn);
        // Cleared so the landscape run is judged by its own last callback, not the portrait's.
        heard.clear();
        newActivity();
        LandscapeSplashView landscape = new LandscapeSplashView(activity);
        landscape.config(ads.get(3), listener);
        countsDownPastAFailedDialog(landscape, ResourceIds.download_btn);
    }

    private void countsDownPastAFailedDialog(View view, int buttonId) {
        show(view);
        // The tap comes 1.5 s into the countdown.
        idle(1500);
        // Once the activity has saved its state, the dialog's commit throws.
        controller.saveInstanceState(new Bundle());
        view.findViewById(buttonId).performClick();
        // No fragment was added, so nothing is holding the countdown.
        assertNull(activity.getFragmentManager().findFragmentByTag("FloatingDialogFragment"));
        // 1.5 s plus 4 s passes the 5 s countdown, so time over must be the last callback.
        idle(4000);
        assertEquals("time over", heard.get(heard.size() - 1));
    }

    @Test
    public void downloadButtonStartsTheDownloadAndTheDialogHoldsTheCountdown() {
        PortraitSplashView view = new PortraitSplashView(activity);
        view.config(ads.get(3), listener);
        show(view);
        idle(1500);
        TextView countDown = view.findViewById(ResourceIds.portraitSplashCountDown);
        // 1.5 s have elapsed, so 4 whole seconds remain on the label.
        assertEquals("跳过 4", countDown.getText().toString());

        view.findViewById(ResourceIds.portraitSplashDownloadBtn).performClick();
        DownloadPresenter presenter = ReflectionHelpers.getField(view, "downloadPresenter");
        assertEquals(DownloadPresenter.DownloadState.STARTED, presenter.getState());
        assertEquals(View.VISIBLE, view.findViewById(ResourceIds.portraitSplashProgressBar).getVisibility());
        // Ten more seconds with the dialog open: the label must stay at 4 and no time over may
        // arrive.
        idle(10000);
        DialogFragment dialog = (DialogFragment) activity.getFragmentManager().findFragmentByTag("FloatingDialogFragment");
        assertTrue(dialog.isAdded());
        assertEquals("跳过 4", countDown.getText().toString());
        assertFalse(heard.contains("time over"));

        dialog.dismiss();
        // After dismissal the countdown resumes from under 4 s, so it ends within this 4 s idle.
        idle(4000);
        assertEquals("time over", heard.get(heard.size() - 1));
    }

    private static void idle(long millis) {
        // The main looper is paused in these tests, so idleFor advances its clock and runs every
        // task due in that span; idle(0) runs only tasks that are already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
