/*
 * Drives the game shell the way the system and the game would. It launches the shell's launcher
 * activity, calls JNIInterface as the game does, and builds each activity the shell starts. It
 * also moves the main looper's clock. Outcomes come from the captured [game] lines, the views the
 * shell adds and logged tags. The ad server lives for the whole class; the login server, the
 * captured output and the preload state are set up again for every test.
 */
package com.selronix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tapsdk.tapad.ResourceIds;
import com.taptap.sdk.stub.StandInServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import standin.ad.AdServer;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The game shell's start and the game's calls through it, with the answers of the
 * native library stand-in (its "[game]" lines) and of the login and ad server stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class GameShellTest {
    /**
     * Static: one ad server serves the whole class, and a test that stops it starts it again.
     */
    private static AdServer adServer;
    /**
     * Captures standard output, where the native side's [game] lines appear.
     */
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private PrintStream systemOut;
    private StandInServer sdkServer;
    private Application application;
    private ActivityController<? extends Activity> game;
    private Activity launcher;

    @BeforeClass
    public static void startAdServer() throws Exception {
        adServer = AdServer.start(AdServer.PORT);
    }

    @AfterClass
    public static void stopAdServer() {
        adServer.stop();
    }

    @Before
    public void startLauncher() throws Exception {
        systemOut = System.out;
        // Autoflush puts each line in the buffer as soon as it is printed; the original stream
        // comes back after each test.
        System.setOut(new PrintStream(out, true));
        application = RuntimeEnvironment.getApplication();
        sdkServer = StandInServer.start(application);
        // The preload state is the process's; each test starts a new game.
        AppGameActivity.openAdPreload.set(AppGameActivity.OpenAdStatus.no_use);
        // The launch intent resolves the shell's launcher activity from the manifest; setup runs
        // it through create, start and resume.
        Intent intent = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        game = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup();
        launcher = game.get();
    }

    @After
    public void stopSdkServer() {
        sdkServer.stop();
        System.setOut(systemOut);
    }

    /** Builds the activity the shell started last, as the system would. */
    private ActivityController<? extends Activity> started() throws Exception {
        // getNextStartedActivity removes the intent it returns, so each started activity is built
        // once. If nothing was started, the intent is null and the next line throws.
        Intent intent = shadowOf(application).getNextStartedActivity();
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup();
    }

    /** The main looper's clock and the real one move on by the given time. */
    private static void pass(long millis) throws InterruptedException {
        // Virtual time runs delayed looper tasks, the real sleep lets server and worker threads
        // answer, and the last idle runs whatever they posted meanwhile.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        Thread.sleep(millis);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the check holds, for at most 10 s. */
    private static void await(BooleanSupplier check) throws InterruptedException {
        // 500 rounds of 20 ms virtual and real time make the 10 s limit; the final assert reports
        // a check that never held.
        for (int i = 0; i < 500 && !check.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertTrue(check.getAsBoolean());
    }

    /** What the native library received, one "[game]" line each. */
    private String game() {
        StringBuilder lines = new StringBuilder();
        for (String line : out.toString().split("\n")) {
            if (line.startsWith("[game] ")) {
                // Drops the 7-character "[game] " prefix, leaving one received call per line.
                lines.append(line.substring(7)).append('\n');
            }
        }
        return lines.toString();
    }

    /** The game's login; the login screen closes once the native side has its answer. */
    private Activity login() throws Exception {
        // The login screen is the activity this call starts.
        JNIInterface.voidPlayerLogin();
        Activity login = started().get();
        await(login::isFinishing);
        return login;
    }

    @Test
    public void loginOfAnAdultVerifiesThePlayerThenLogsIn() throws Exception {
        assertTrue(login().isFinishing());
        assertEquals("verifyPlayerInfo: p1001 Ann  SDK_TAPTAP\nloginSuccess\n", game());
    }

    @Test
    public void loginOfAnUnderAgePlayerExitsWithTheSettingsText() throws Exception {
        // With player p1002 the login answers with an under-age player, so the shell shows the
        // age-limit text and exits.
        sdkServer.setDevicePlayer("p1002");
        assertTrue(login().isFinishing());
        assertEquals("verifyPlayerInfo: p1002 Bob  SDK_TAPTAP\npopConfirmAndExit: "
                + AppApplication.globalStrVar("ANTIADDICTION_AGE_LIMIT") + "\n", game());
    }

    @Test
    public void cancelledLoginLeavesTheLoginScreenOpen() throws Exception {
        // An empty player cancels the login: after 2 s the screen is still open and the native
        // side has received nothing.
        sdkServer.setDevicePlayer("");
        JNIInterface.voidPlayerLogin();
        Activity login = started().get();
        pass(2000);
        assertFalse(login.isFinishing());
        assertEquals("", game());
    }

    @Test
    public void bannerSitsAcrossTheTopUntilRemoved() throws Exception {
        login();
        ViewGroup content = launcher.findViewById(android.R.id.content);
        // The shell adds the banner's container after the existing children, so its index is the
        // old child count.
        int views = content.getChildCount();
        JNIInterface.voidLoadBanner();
        ViewGroup banner = (ViewGroup) content.getChildAt(views);
        await(() -> banner.getChildCount() == 1);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) banner.getLayoutParams();
        assertEquals(Gravity.TOP, params.gravity);
        assertEquals(FrameLayout.LayoutParams.MATCH_PARENT, params.width);
        // Height is 50 dp in pixels: density 2 gives 100.
        assertEquals((int) (50 * launcher.getResources().getDisplayMetrics().density), params.height);
        JNIInterface.voidRemoveBanner();
        assertEquals(views, content.getChildCount());
    }

    @Test
    public void bannerArrivingAfterItsRemovalIsDropped() throws Exception {
        login();
        // Removal comes right after the load request, before the ad can arrive.
        JNIInterface.voidLoadBanner();
        JNIInterface.voidRemoveBanner();
        pass(1000);
        // Neither added nor failed: the shell logs either outcome under its tag.
        assertEquals(0, ShadowLog.getLogsForTag("GameActivity").size());
    }

    /** The splash ad the shell opened: shown in the splash screen, which the skip closes. */
    private void skipSplash() throws Exception {
        ActivityController<? extends Activity> splash = started();
        ViewGroup root = splash.get().findViewById(R.id.portraitSplashRootView);
        // One child: the ad's view inside the splash root.
        assertEquals(1, root.getChildCount());
        root.findViewById(ResourceIds.portraitSplashSkip).performClick();
        assertTrue(splash.get().isFinishing());
        // Runs the rest of the finished splash's lifecycle, as the system would after finish.
        splash.pause().stop().destroy();
    }

    @Test
    public void rewardVideoGivesTheCoinOnlyWhenItCompletes() throws Exception {
        login();
        out.reset();
        // The device's player finds each video (the stand-in's, kept in a file) one second long.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        JNIInterface.voidPlayRewardVideoADCoin("player", "game", "taptap");
        Activity reward = started().get();
        // The reward screen starts one more activity once its ad has loaded; it is built here like
        // the first.
        await(() -> shadowOf(application).peekNextStartedActivity() != null);
        started();
        // The reward comes at the end of the ad's 15 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(14500));
        // Nothing at 14.5 s; the extra second passes the 15 s mark.
        assertEquals("", game());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals("finishRewardADCoin\n", game());
        assertTrue(reward.isFinishing());
    }

    @Test
    public void rewardVideoThatFailsToLoadClosesWithNoReward() throws Exception {
        login();
        out.reset();
        // A stopped server makes the load fail; the finally restarts it on the same port so the
        // class's later tests still reach it.
        adServer.stop();
        try {
            JNIInterface.voidPlayRewardVideoADCoin("player", "game", "taptap");
            Activity reward = started().get();
            await(reward::isFinishing);
        } finally {
            adServer = AdServer.start(AdServer.PORT);
        }
        // A failed load sends nothing to the native side, neither a reward nor any other line.
        assertEquals("", game());
    }

    @Test
    public void splashPreloadedAtLoginShowsAtOnceAndClosesOnSkip() throws Exception {
        login();
        // Login starts the splash preload; waiting for loaded makes the play call show the ad at
        // once.
        await(() -> AppGameActivity.openAdPreload.get() == AppGameActivity.OpenAdStatus.loaded);
        JNIInterface.voidPlaySplashAD("player", "game", "taptap");
        skipSplash();
    }

    @Test
    public void splashShowsOnResumeAfterTheBackgroundTimeNotBefore() throws Exception {
        login();
        await(() -> AppGameActivity.openAdPreload.get() == AppGameActivity.OpenAdStatus.loaded);
        JNIInterface.voidPlaySplashAD("player", "game", "taptap");
        skipSplash();
        // With no ad left, the stop preloads the next one; SPLASH_AD_BACKGROUND_TIME is 3 s.
        game.pause().stop();
        pass(1000);
        game.restart().resume();
        // One second in the background is under the 3 s limit, so this resume starts no activity.
        assertEquals(null, shadowOf(application).getNextStartedActivity());
        game.pause().stop();
        // A full 3 s in the background reaches the limit, so this resume opens the splash that
        // skipSplash expects.
        pass(3000);
        game.restart().resume();
        skipSplash();
    }

    @Test
    public void startCreatesTheLauncherAndLoadsTheGameLibrary() {
        assertTrue(application instanceof AppApplication);
        assertSame(launcher, AppApplication.gameActivity);
        // Answered by the native library from stubs/game/settings.properties.
        assertEquals("1001", AppApplication.globalStrVar("taptap_banner_space_id"));
        // Unknown keys give null, not an empty string.
        assertEquals(null, AppApplication.globalStrVar("no_such_key"));
    }

    @Test
    public void md5HashGivesLowercaseHex() {
        // 32 lowercase hex digits, also for empty input.
        assertEquals("5d41402abc4b2a76b9719d911017c592", AppApplication.md5Hash("hello"));
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", AppApplication.md5Hash(""));
    }

    @Test
    public void networkChecksFollowTheActiveNetwork() {
        ConnectivityManager connectivity = application.getSystemService(ConnectivityManager.class);
        // Cellular with the internet capability: connected, but not on wifi.
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        assertTrue(JNIInterface.isNetworkConnected());
        assertFalse(JNIInterface.isWifiEnabled());

        shadowOf(capabilities).removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // Wifi transport without the internet capability: wifi counts as enabled but not as
        // connected, so the two checks read different things.
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        assertFalse(JNIInterface.isNetworkConnected());
        assertTrue(JNIInterface.isWifiEnabled());

        // With no active network at all, both checks are false.
        shadowOf(connectivity).setDefaultNetworkActive(false);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertFalse(JNIInterface.isNetworkConnected());
        assertFalse(JNIInterface.isWifiEnabled());
    }
}
