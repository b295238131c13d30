/*
 * The start: a stand-in for the engine's side of the game, run under Robolectric as the host. It
 * builds the Application and the manifest's launcher activity, then takes game commands (as
 * arguments, or one per line on standard input) and makes, on a thread of its own as the engine's
 * GL thread would, the call into the game shell that each command stands for. Between commands it
 * runs the main looper and starts the activities the game asks for, each in the orientation of its
 * manifest entry; it prints the log, each answer and what the native library received, and saves a
 * PNG of the top activity's window under target/screens/ after each command. Before each game
 * command it gives the screens over the game up to 20 s to close. The device's commands (tap, back,
 * notification) act at once on the top window, and the app's commands (interstitial, feed) make the
 * ad SDK's calls on the game activity, printing each listener callback.
 */
package org.cocos2dx.lib;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.selronix.AppApplication;
import com.selronix.JNIInterface;
import com.tapsdk.tapad.AdRequest;
import com.tapsdk.tapad.R;
import com.tapsdk.tapad.TapAdManager;
import com.tapsdk.tapad.TapAdNative;
import com.tapsdk.tapad.TapFeedAd;
import com.tapsdk.tapad.TapInterstitialAd;
import com.tapsdk.tapad.feed.FeedOption;
import com.tapsdk.tapad.feed.TapFeedAdView;
import com.taptap.sdk.stub.StandInServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowViewRootImpl;
import org.robolectric.util.ReflectionHelpers;

import standin.ad.AdServer;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BiConsumer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameStart {
    /**
     * Each command with its argument, or null for a command that takes none. The test runs in
     * Robolectric's class loader, with statics of its own, so main hands the list over in the
     * system properties.
     */
    private static final String COMMANDS = "game.commands";
    private static final List<String> WITH_ARGUMENT = Arrays.asList("md5", "background", "tap", "interstitial", "feed");
    private static final List<String> DEVICE = Arrays.asList("tap", "back", "notification");

    private final Deque<ActivityController<? extends Activity>> activities = new ArrayDeque<>();
    private final Set<ActivityController<? extends Activity>> stopped = new HashSet<>();
    /** The orientation that each activity was made in. */
    private final Map<ActivityController<? extends Activity>, Integer> orientations = new HashMap<>();
    private int screens;

    public static void main(String[] args) throws IOException {
        List<String[]> commands = new ArrayList<>();
        System.getProperties().put(COMMANDS, commands);
        if (args.length > 0) {
            for (int i = 0; i < args.length; i++) {
                boolean takesArgument = WITH_ARGUMENT.contains(args[i]) && i + 1 < args.length;
                commands.add(new String[] {args[i], takesArgument ? args[++i] : null});
            }
        } else {
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
            for (String line; (line = in.readLine()) != null; ) {
                String[] words = line.trim().split("\\s+", 2);
                if (!words[0].isEmpty()) {
                    commands.add(new String[] {words[0], words.length > 1 ? words[1] : null});
                }
            }
        }
        Result result = new JUnitCore().run(GameStart.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void play() throws Exception {
        ShadowLog.stream = System.out;
        Application application = RuntimeEnvironment.getApplication();
        // The login SDK's server, at the address the application's meta-data gives the SDK.
        StandInServer.start(application);
        // The device is on a Wi-Fi network with internet access.
        ConnectivityManager connectivity = application.getSystemService(ConnectivityManager.class);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), wifi);
        AdServer.start(AdServer.PORT);
        // The device's player finds each video (the stand-in's, kept in a file) one second long.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Frames follow the looper's clock, so an animation that restarts itself lets each step end.
        ShadowChoreographer.setPaused(true);
        launch(application.getPackageManager().getLaunchIntentForPackage(application.getPackageName()));
        settle(500);
        for (String[] command : (List<String[]>) System.getProperties().get(COMMANDS)) {
            if (!DEVICE.contains(command[0])) {
                backToGame();
            }
            System.out.println("> " + command[0] + (command[1] == null ? "" : " " + command[1]));
            run(command[0], command[1]);
            settle(1500);
            screen(command[0]);
        }
        backToGame();
    }

    /** The screens over the game (login, splash, reward) close on their own: up to 20 s. */
    private void backToGame() throws InterruptedException {
        for (long end = System.currentTimeMillis() + 20000; activities.size() > 1 && System.currentTimeMillis() < end; ) {
            step();
        }
    }

    private void run(String command, String argument) throws Exception {
        switch (command) {
            case "login": game(JNIInterface::voidPlayerLogin); break;
            case "banner": game(JNIInterface::voidLoadBanner); break;
            case "nobanner": game(JNIInterface::voidRemoveBanner); break;
            case "splash": game(() -> JNIInterface.voidPlaySplashAD("player", "game", "taptap")); break;
            case "reward-coin": game(() -> JNIInterface.voidPlayRewardVideoADCoin("player", "game", "taptap")); break;
            case "reward-game": game(() -> JNIInterface.voidPlayRewardVideoAD("player", "game", "taptap", 1, 1, 1)); break;
            case "review": game(JNIInterface::voidRequestReview); break;
            case "network": game(() -> System.out.println("isNetworkConnected: " + JNIInterface.isNetworkConnected())); break;
            case "wifi": game(() -> System.out.println("isWifiEnabled: " + JNIInterface.isWifiEnabled())); break;
            case "md5": game(() -> System.out.println("md5Hash: " + AppApplication.md5Hash(argument))); break;
            case "background": background(Integer.parseInt(argument)); break;
            case "tap": tap(argument); break;
            case "back": back(); break;
            case "notification": notification(); break;
            case "interstitial": interstitial(Long.parseLong(argument)); break;
            case "feed": feed(Long.parseLong(argument)); break;
            default: System.out.println("unknown command: " + command);
        }
    }

    /** Makes the game's call on a thread of its own and runs the main looper until it returns. */
    private void game(Runnable call) throws InterruptedException {
        // Each command gets a new thread named GLThread, while the engine makes its calls from one
        // GL thread that lives as long as the game, so nothing set on the thread, such as a
        // Looper, outlasts one call.
        Thread thread = new Thread(() -> {
            try {
                call.run();
            } catch (RuntimeException e) {
                e.printStackTrace(System.out);
            }
        }, "GLThread");
        thread.start();
        while (thread.isAlive()) {
            step();
        }
    }

    /** The top activity goes to the background, and comes back after the given seconds. */
    private void background(int seconds) throws InterruptedException {
        ActivityController<? extends Activity> top = activities.peek();
        // Only the top activity stops; on a device, leaving for the home screen also stops an
        // activity still shown under a translucent top, which here stays paused.
        top.pause().stop();
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (System.currentTimeMillis() < end) {
            step();
        }
        top.restart().resume();
    }

    /** The top window: a dialog shown over the top activity, else the top activity's. */
    private View topWindow() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : activityWindow();
    }

    /** The window of the top activity that shows one: an activity with no window of its own shows the one under it. */
    private View activityWindow() {
        return activities.stream().map(controller -> controller.get().getWindow().getDecorView())
                .filter(decor -> decor.getViewRootImpl() != null).findFirst().orElse(null);
    }

    /** A finger's tap, down and up through the window, at the centre of the shown view of that id name. */
    private void tap(String name) {
        View window = topWindow();
        View view = shown(window, window.getResources().getIdentifier(name, "id", window.getContext().getPackageName()));
        if (view == null) {
            System.out.println("tap: no view " + name + " is shown");
            return;
        }
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        // The view that took the touch: the last along the groups' touch targets.
        View reached = window;
        for (Object target; reached instanceof ViewGroup && (target = ReflectionHelpers.getField(reached, "mFirstTouchTarget")) != null; ) {
            reached = ReflectionHelpers.getField(target, "child");
        }
        System.out.println("tap at " + (int) x + "," + (int) y + " reached " + reached);
        window.dispatchTouchEvent(MotionEvent.obtain(time, time + 80, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static View shown(View view, int id) {
        if (view.getId() == id && view.isShown()) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = shown(((ViewGroup) view).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private void back() {
        View window = topWindow();
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /** Taps the newest notification: its content intent is sent. */
    private void notification() throws Exception {
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        Notification newest = shadowOf(manager).getAllNotifications().stream()
                .max(Comparator.comparingLong(notification -> notification.when)).orElse(null);
        if (newest == null) {
            System.out.println("notification: none");
            return;
        }
        System.out.println("notification: " + newest.extras.getCharSequence(Notification.EXTRA_TITLE)
                + (newest.contentIntent == null ? ", which does nothing on a tap" : ""));
        if (newest.contentIntent != null) {
            // Unlike the system, this leaves an auto-cancel notification posted after its intent
            // is sent, so it stays the newest until a newer one arrives.
            newest.contentIntent.send();
        }
    }

    /** The app's calls: an interstitial for the space, shown once loaded. */
    private void interstitial(long space) {
        Activity game = activities.peekLast().get();
        TapAdManager.get().createAdNative(game).loadInterstitialAd(new AdRequest.Builder().withSpaceId(space).build(),
                listener(TapAdNative.InterstitialAdListener.class, (callback, arguments) -> {
                    if (callback.equals("onInterstitialAdLoad")) {
                        TapInterstitialAd ad = (TapInterstitialAd) arguments[0];
                        ad.setInteractionListener(listener(TapInterstitialAd.InterstitialAdInteractionListener.class, null));
                        ad.show(game);
                    }
                }));
    }

    /** The app's calls: the feed ads of the space, each in its own card, the cards in a scrolling list over the game. */
    @SuppressWarnings("unchecked")
    private void feed(long space) {
        Activity game = activities.peekLast().get();
        TapAdManager.get().createAdNative(game).loadFeedAd(new AdRequest.Builder().withSpaceId(space).build(),
                listener(TapAdNative.FeedAdListener.class, (callback, arguments) -> {
                    if (!callback.equals("onFeedAdLoad")) {
                        return;
                    }
                    LinearLayout list = new LinearLayout(game);
                    list.setOrientation(LinearLayout.VERTICAL);
                    for (TapFeedAd ad : (List<TapFeedAd>) arguments[0]) {
                        TapFeedAdView card = (TapFeedAdView) LayoutInflater.from(game).inflate(R.layout.tapad_feed_ad, list, false);
                        card.render(ad, new FeedOption.Builder().build(), listener(TapFeedAd.ExpressRenderListener.class, null),
                                listener(TapFeedAd.VideoAdListener.class, null));
                        card.setClickViews(Collections.singletonList(card.getBtnInteraction()));
                        ad.setInteractionListener(listener(TapFeedAd.AdInteractionListener.class, null));
                        list.addView(card);
                    }
                    ScrollView scroll = new ScrollView(game);
                    scroll.addView(list);
                    game.addContentView(scroll, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                }));
    }

    /** A listener of the SDK's type that prints each callback as it arrives, then hands it to the app's part. */
    @SuppressWarnings("unchecked")
    private static <T> T listener(Class<T> type, BiConsumer<String, Object[]> then) {
        Object self = new Object();
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, arguments) -> {
            if (method.getDeclaringClass() == Object.class) {
                return method.invoke(self, arguments);
            }
            System.out.println("[app] " + type.getSimpleName() + "." + method.getName() + (arguments == null ? "" : Arrays.toString(arguments)));
            if (then != null) {
                then.accept(method.getName(), arguments);
            }
            return null;
        });
    }

    private void settle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            step();
        }
    }

    /** Runs the main looper for 20 ms of its clock and of real time, then starts and ends activities. */
    private void step() throws InterruptedException {
        // On a device the main looper runs all the time; here it runs only inside step, 20 ms of
        // its clock at a time, so between steps nothing posted to it is handled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        Thread.sleep(20);
        for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            launch(intent);
        }
        while (!activities.isEmpty() && activities.peek().get().isFinishing()) {
            // A device resumes the activity underneath before it stops and destroys the finishing
            // one; here the finishing one is stopped and destroyed first.
            activities.pop().pause().stop().destroy();
            if (!activities.isEmpty()) {
                ActivityController<? extends Activity> previous = activities.peek();
                if (stopped.remove(previous)) {
                    previous.restart();
                }
                // The device turns back to the orientation that the activity was made in.
                RuntimeEnvironment.setQualifiers(orientations.get(previous) == Configuration.ORIENTATION_LANDSCAPE ? "+land" : "+port");
                ((ShadowViewRootImpl) Shadow.extract(previous.get().getWindow().getDecorView().getViewRootImpl())).callDispatchResized();
                previous.resume();
            }
        }
    }

    private void launch(Intent intent) {
        // No intent filters are matched here, so an implicit intent counts as another app even
        // where a device would start an activity of this app.
        if (intent.getComponent() == null) {
            System.out.println("[device] another app is started: " + intent);
            return;
        }
        try {
            orient(RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(intent.getComponent(), 0).screenOrientation);
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> previous = activities.peek();
            if (previous != null) {
                previous.pause();
            }
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
            activities.push(controller);
            orientations.put(controller, RuntimeEnvironment.getApplication().getResources().getConfiguration().orientation);
            controller.setup();
            // Robolectric leaves the window gone; the views hear it shown, as from the system.
            controller.get().getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE);
            if (previous != null && !controller.get().getTheme()
                    .obtainStyledAttributes(new int[] {android.R.attr.windowIsTranslucent}).getBoolean(0, false)) {
                previous.stop();
                stopped.add(previous);
            }
        } catch (ClassNotFoundException | PackageManager.NameNotFoundException e) {
            e.printStackTrace(System.out);
        }
    }

    /** Turns the device to the orientation of the activity's manifest entry; none keeps it as it is. */
    private static void orient(int orientation) {
        if (ActivityInfo.isFixedOrientationLandscape(orientation)) {
            RuntimeEnvironment.setQualifiers("+land");
        } else if (ActivityInfo.isFixedOrientationPortrait(orientation)) {
            RuntimeEnvironment.setQualifiers("+port");
        }
    }

    private void screen(String command) throws IOException {
        View window = activityWindow();
        if (window == null) {
            return;
        }
        DisplayMetrics metrics = window.getResources().getDisplayMetrics();
        if (window.getWidth() == 0) {
            window.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY));
            window.layout(0, 0, metrics.widthPixels, metrics.heightPixels);
        }
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        File file = new File("target/screens", String.format("%02d-%s.png", ++screens, command));
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + file);
    }
}
