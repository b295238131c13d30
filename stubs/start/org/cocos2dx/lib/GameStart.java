/*
 * The start: a stand-in for the engine's side of the game, run under Robolectric as the host. It
 * builds the Application and the manifest's launcher activity, then takes game commands (as
 * arguments, or one per line on standard input) and makes, on a thread of its own as the engine's
 * GL thread would, the call into the game shell that each command stands for. Between commands it
 * runs the main looper and starts the activities the game asks for; it prints the log, each
 * answer and what the native library received, and saves a PNG of the top activity's window under
 * target/screens/ after each command; then it gives the screens over the game up to 20 s to close.
 */
package org.cocos2dx.lib;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;

import com.selronix.AppApplication;
import com.selronix.JNIInterface;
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
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import standin.ad.AdServer;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameStart {
    /**
     * Each command with its argument, or null for a command that takes none. The test runs in
     * Robolectric's class loader, with statics of its own, so main hands the list over in the
     * system properties.
     */
    private static final String COMMANDS = "game.commands";
    private static final List<String> WITH_ARGUMENT = Arrays.asList("md5", "background");

    private final Deque<ActivityController<? extends Activity>> activities = new ArrayDeque<>();
    private final Set<ActivityController<? extends Activity>> stopped = new HashSet<>();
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
        launch(application.getPackageManager().getLaunchIntentForPackage(application.getPackageName()));
        settle(500);
        for (String[] command : (List<String[]>) System.getProperties().get(COMMANDS)) {
            System.out.println("> " + command[0] + (command[1] == null ? "" : " " + command[1]));
            run(command[0], command[1]);
            settle(1500);
            screen(command[0]);
            // The screens over the game (login, splash, reward) close on their own: up to 20 s more.
            for (long end = System.currentTimeMillis() + 20000; activities.size() > 1 && System.currentTimeMillis() < end; ) {
                step();
            }
        }
    }

    private void run(String command, String argument) throws InterruptedException {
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
            default: System.out.println("unknown command: " + command);
        }
    }

    /** Makes the game's call on a thread of its own and runs the main looper until it returns. */
    private void game(Runnable call) throws InterruptedException {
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
        top.pause().stop();
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (System.currentTimeMillis() < end) {
            step();
        }
        top.restart().resume();
    }

    private void settle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            step();
        }
    }

    /** Runs the main looper for 20 ms of its clock and of real time, then starts and ends activities. */
    private void step() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        Thread.sleep(20);
        for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            launch(intent);
        }
        while (!activities.isEmpty() && activities.peek().get().isFinishing()) {
            activities.pop().pause().stop().destroy();
            if (!activities.isEmpty()) {
                ActivityController<? extends Activity> previous = activities.peek();
                if (stopped.remove(previous)) {
                    previous.restart();
                }
                previous.resume();
            }
        }
    }

    private void launch(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> previous = activities.peek();
            if (previous != null) {
                previous.pause();
            }
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
            activities.push(controller);
            controller.setup();
            // Robolectric leaves the window gone; the views hear it shown, as from the system.
            controller.get().getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE);
            if (previous != null && !controller.get().getTheme()
                    .obtainStyledAttributes(new int[] {android.R.attr.windowIsTranslucent}).getBoolean(0, false)) {
                previous.stop();
                stopped.add(previous);
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace(System.out);
        }
    }

    private void screen(String command) throws IOException {
        if (activities.isEmpty()) {
            return;
        }
        View window = activities.peek().get().getWindow().getDecorView();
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
