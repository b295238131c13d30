/*
 * Builds each banner view class directly with an ad from the local AdServer, then checks its
 * texts, its button action, its close and its impression report. The listener is a dynamic proxy
 * that records method names in heard. ShadowChoreographer is paused, so animations move only as
 * far as the looper clock is advanced. Later tests cover download state on floating cards, the
 * wave animator ending on a view that was never attached, and shake-to-click. For shake, synthetic
 * accelerometer events are sent through a shadowed sensor manager.
 */
package com.tapsdk.tapad.internal.ui.views.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tapsdk.tapad.AdRequest;
import com.tapsdk.tapad.R;
import com.tapsdk.tapad.TapAdConfig;
import com.tapsdk.tapad.TapAdSdk;
import com.tapsdk.tapad.TapBannerAd;
import com.tapsdk.tapad.internal.DownloadPresenter;
import com.tapsdk.tapad.model.entities.AdInfo;
import com.tapsdk.tapad.model.entities.InteractionInfo;
import com.tapsdk.tapad.stub.activity.Stub_WebView_Activity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.tracking.ExperimentCache;
import n1.AdLoader;
import standin.ad.AdServer;

/** Each banner view the SDK builds or inflates, with an ad from the ad server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BannerViewsTest {
    private static AdServer server;
    private final TapAdConfig config = new TapAdConfig.Builder().withMediaId(1000).build();
    /** The banner listener's calls, by method name. */
    private final List<String> heard = new ArrayList<>();
    /**
     * Returns null for every call. Names such as onAdShow, onAdClose and onDownloadClick are
     * checked against heard.
     */
    private final TapBannerAd.BannerInteractionListener listener = (TapBannerAd.BannerInteractionListener) Proxy.newProxyInstance(
            getClass().getClassLoader(), new Class<?>[] {TapBannerAd.BannerInteractionListener.class}, (proxy, method, args) -> {
                heard.add(method.getName());
                return null;
            });
    private Activity activity;
    /**
     * Set only by showShakeBanner. swing uses it, so swing must run after showShakeBanner.
     */
    private ShadowSensorManager sensors;
    private Sensor accelerometer;

    /**
     * Lets show and check build each view class in its own way, because the classes take bind or
     * render with different arguments.
     */
    private interface Builder {
        View build(Activity activity, AdInfo ad);
    }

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
        // Initializing in every test resets the config that the shake switch test replaces.
        TapAdSdk.init(RuntimeEnvironment.getApplication(), config);
        ExperimentCache.getInstance().clear();
        // The wave style's animation never ends: frames run only as far as a test moves the clock.
        ShadowChoreographer.setPaused(true);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private AdInfo ad(long spaceId) {
        return new AdLoader(activity).queryAds(new AdRequest.Builder().withSpaceId(spaceId).build(), config).blockingFirst().get(0);
    }

    private View show(AdInfo ad, Builder builder) {
        FrameLayout parent = new FrameLayout(activity);
        activity.setContentView(parent);
        View view = builder.build(activity, ad);
        parent.addView(view);
        // 100 ms of looper time lets the view attach and run its first posted work.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return view;
    }

    /**
     * Shows the ad in the view as the SDK does (the loader for the banner styles, the video
     * activity's layout for the others), then taps its button and its close. close is 0 for a view
     * without one.
     */
    private void check(long spaceId, Builder builder, int title, int button, int close) throws Exception {
        // Clears both logs, so the view request awaited below belongs to this ad.
        heard.clear();
        server.log().clear();
        AdInfo ad = ad(spaceId);
        View view = show(ad, builder);
        assertEquals(ad.materialInfo.title, ((TextView) view.findViewById(title)).getText().toString());

        // The train style's label keeps its layout text for other than app downloads.
        TextView label = view.findViewById(button == R.id.clickArea ? R.id.progressText : button);
        boolean download = ad.btnInteractionInfo.interactionType == 1;
        // For a download button (interactionType 1) the label is tapad_download_size with the app
        // size. For the clickArea style it is the details string. Otherwise it is the ad's
        // btnName.
        String expected = download ? activity.getString(R.string.tapad_download_size, ad.appInfo.appSize)
                : button == R.id.clickArea ? activity.getString(R.string.tapad_details) : ad.btnName;
        assertEquals(expected, label.getText().toString());

        view.findViewById(button).performClick();
        if (download) {
            // DownloadPresenter.get looks up the presenter by landing URL, and the click must have
            // started that presenter.
            assertEquals(DownloadPresenter.DownloadState.STARTED, DownloadPresenter.get(ad.btnInteractionInfo.landingUrl).getState());
        } else {
            assertEquals(Stub_WebView_Activity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        if (close != 0) {
            // Close is tapped only after the view tracking request is logged, so onAdShow should
            // be heard before onAdClose.
            awaitLogged("GET /track/view");
            view.findViewById(close).performClick();
            assertNull(view.getParent());
            assertTrue(heard.toString(), heard.contains("onAdShow") && heard.contains("onAdClose"));
        }
    }

    @Test
    public void eachBannerShowsItsAdActsOnItsButtonAndCloses() throws Exception {
        check(1006, (a, ad) -> {
            BannerAdView v = new BannerAdView(a);
            v.bind(a, ad, listener);
            return v;
        }, R.id.titleText, R.id.clickArea, R.id.closeView);
        check(1007, (a, ad) -> {
            WavesBannerView v = new WavesBannerView(a);
            v.bind(a, ad, listener);
            return v;
        }, R.id.titleText, R.id.actionButton, R.id.closeButton);
        check(1008, (a, ad) -> {
            LandscapeBannerView v = new LandscapeBannerView(a);
            v.render(a, ad, null, listener, true);
            return v;
        }, R.id.landscapeTitleTextView, R.id.landscapeInteractionTextView, R.id.landscapeCloseBannerImageView);
        check(1001, (a, ad) -> {
            PortraitBannerView v = new PortraitBannerView(a, ad);
            v.render(a, ad, null, listener, true);
            return v;
        }, R.id.title_text, R.id.interaction_text, R.id.close_image);
        check(1010, (a, ad) -> {
            PortraitBannerWithoutTagView v = new PortraitBannerWithoutTagView(a);
            v.render(a, ad, null, listener, false);
            return v;
        }, R.id.portraitTitle, R.id.portraitInteraction, R.id.portraitCloseBanner);
        // BottomBannerView takes no listener and has no close, so close 0 skips the close checks.
        check(1010, (a, ad) -> {
            BottomBannerView v = new BottomBannerView(a);
            v.render(a, ad, null, false);
            return v;
        }, R.id.bannerTitle, R.id.bannerInteraction, 0);
    }

    @Test
    public void cardTapOnADownloadCardDrivesTheBannersOwnDownload() {
        AdInfo ad = ad(1001);
        // Sets the card body's interaction type to 1, the value check treats as a download.
        // Tapping the card then shows the banner's download layout.
        ad.viewInteractionInfo.interactionType = 1;
        View view = show(ad, (a, info) -> {
            PortraitBannerView v = new PortraitBannerView(a, info);
            v.render(a, info, null, listener, false);
            return v;
        });
        view.findViewById(R.id.ads_layout).performClick();
        assertEquals(View.VISIBLE, view.findViewById(R.id.download_layout).getVisibility());
    }

    @Test
    public void floatingCardsShowTheirOpenButtonOnceTheDownloadedAppIsInstalled() throws Exception {
        AdInfo ad = ad(1001);
        // This presenter has no view listener, and both cards share it.
        DownloadPresenter presenter = new DownloadPresenter(activity, null);
        FloatBottomLandscapeBannerView landscape = new FloatBottomLandscapeBannerView(activity, null);
        FloatBottomPortraitBannerView portrait = new FloatBottomPortraitBannerView(activity, null);
        landscape.render(activity, ad, presenter);
        portrait.render(activity, ad, presenter);
        presenter.dispatch(new DownloadPresenter.StartDownloadAction(ad));
        // Refreshes both cards once while the download is running.
        landscape.updateInteractionLayout();
        portrait.updateInteractionLayout();

        // The download ends and the app is installed before the cards' next refresh.
        for (int i = 0; i < 500 && presenter.getState() == DownloadPresenter.DownloadState.STARTED; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        PackageInfo app = new PackageInfo();
        app.packageName = ad.appInfo.packageName;
        // Registering the ad's package name with the shadow package manager makes the app count as
        // installed.
        shadowOf(activity.getPackageManager()).installPackage(app);
        landscape.updateInteractionLayout();
        portrait.updateInteractionLayout();
        for (TextView button : new TextView[] {landscape.findViewById(R.id.landscapeInteractionText), portrait.findViewById(R.id.portraitInteractionText)}) {
            assertEquals(View.VISIBLE, button.getVisibility());
            // After the refresh, both cards' buttons are visible and show the open text.
            assertEquals(activity.getString(R.string.tapad_open), button.getText().toString());
        }
    }

    @Test
    public void waveAnimationOfABannerNeverAttachedEndsAfterOneRun() throws Exception {
        WavesBannerView view = new WavesBannerView(activity);
        // Reads the private waveAnimator field through reflection. The constructor has already
        // started it.
        Field field = WavesBannerView.class.getDeclaredField("waveAnimator");
        field.setAccessible(true);
        ValueAnimator waves = (ValueAnimator) field.get(view);
        assertTrue(waves.isStarted());
        // Its first frame, then the frame past its 3000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        // A view that was never attached stops after one run, and its animator is no longer
        // started.
        assertFalse(waves.isStarted());
    }

    /** The 1001 download banner with a shake button, on a device with an accelerometer. */
    private View showShakeBanner(AdInfo ad) throws Exception {
        // The stand-in's inventory has no shake ad: its button gets trigger style shake here.
        Field triggerStyle = InteractionInfo.class.getField("triggerStyle");
        triggerStyle.setAccessible(true);
        // Writes 1 into the button's triggerStyle field through reflection.
        triggerStyle.setInt(ad.btnInteractionInfo, 1);
        accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        sensors = shadowOf((SensorManager) activity.getSystemService(Context.SENSOR_SERVICE));
        // Adding the sensor gives the banner an accelerometer to listen to.
        sensors.addSensor(accelerometer);
        return show(ad, (a, info) -> {
            PortraitBannerView v = new PortraitBannerView(a, info);
            v.render(a, info, null, listener, true);
            return v;
        });
    }

    /** One swing of a strong shake, from rest to the device upside down, starting at the given time. */
    private void swing(long millis) {
        // Two events 100 ms apart, with z going from 9.8 to −9.8. Timestamps are in nanoseconds,
        // so the milliseconds are multiplied by 1,000,000.
        for (float z : new float[] {9.8f, -9.8f}) {
            sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                    .setTimestamp(millis * 1_000_000L).setValues(new float[] {0, -2f, z}).build());
            millis += 100;
        }
    }

    @Test
    public void theAppsShakeSwitchOffLeavesShakeBannersWithoutIconOrClick() throws Exception {
        // Shake is turned off for this test only. The finally block restores the default config.
        TapAdSdk.init(RuntimeEnvironment.getApplication(), new TapAdConfig.Builder().withMediaId(1000).shakeEnabled(false).build());
        try {
            AdInfo ad = ad(1001);
            View view = showShakeBanner(ad);
            swing(0);
            // No download click is heard, and the label keeps the plain download-size text.
            assertFalse(heard.contains("onDownloadClick"));
            assertEquals(activity.getString(R.string.tapad_download_size, ad.appInfo.appSize),
                    ((TextView) view.findViewById(R.id.interaction_text)).getText().toString());
        } finally {
            TapAdSdk.init(RuntimeEnvironment.getApplication(), config);
        }
    }

    @Test
    public void oneShakeClicksOnceThoughTheDownloadAddsTheDetectorAgainMidShake() throws Exception {
        AdInfo ad = ad(1001);
        showShakeBanner(ad);
        // The first swing at 0 ms clicks once.
        swing(0);
        // The click's download finishes during the shake, and the banner adds its detector again.
        DownloadPresenter presenter = DownloadPresenter.get(ad.btnInteractionInfo.landingUrl);
        for (int i = 0; i < 500 && presenter.getState() != DownloadPresenter.DownloadState.FINISHED; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        // A swing at 300 ms belongs to the same shake, even after the detector is added again, so
        // the count stays at one.
        swing(300);
        assertEquals(1, heard.stream().filter("onDownloadClick"::equals).count());
        // A shake after a pause clicks again.
        swing(2000);
        // The swing at 2000 ms counts as a new shake and gives the second click.
        assertEquals(2, heard.stream().filter("onDownloadClick"::equals).count());
    }

    private static void awaitLogged(String entry) throws InterruptedException {
        // Polls up to 100 times at 50 ms. It matches by exact string equality, not by regex.
        for (int i = 0; i < 100 && !server.log().contains(entry); i++) {
            Thread.sleep(50);
        }
        assertTrue(server.log().toString(), server.log().contains(entry));
    }
}
