/*
 * Wraps an Android CountDownTimer, and only one runs at a time. start cancels any earlier timer
 * and records both the time left and the absolute end time, and each tick updates millisLeft for
 * getCountDownText. pause cancels and works out what remains from the end time; resume restarts
 * with that amount, and a DetachEvent cancels and forgets any pause.
 */
package com.tapsdk.tapad.internal;

import android.os.CountDownTimer;
import android.os.SystemClock;

import com.tapsdk.tapad.AppContextHolder;
import com.tapsdk.tapad.StringIds;
import com.tapsdk.tapad.model.entities.AdInfo;

/**
 * Counts a splash ad's showing time down for its view, ticking each second on the main thread. A
 * pause holds the time left and resume continues from it.
 */
public class SplashPresenter {

    private static final long TICK = 1000L;

    public interface CountDownListener {
        void onTick(long millisUntilFinished);

        void onFinish();
    }

    /**
     * The showing time: the ad's keep time when the server gives one, else 5 seconds.
     */
    public static class CountDownConfig {
        final long millis;

        public CountDownConfig(AdInfo adInfo) {
            // A keep time of 3 gives 3000 ms; 0 or a negative value gives 5000 ms.
            millis = (adInfo.interstitialAdKeepTime > 0 ? adInfo.interstitialAdKeepTime : 5) * TICK;
        }
    }

    private final CountDownListener listener;
    private CountDownTimer timer;
    private long millisLeft;
    // When the running countdown ends (elapsed realtime).
    private long endTime;
    private boolean paused;

    public SplashPresenter(CountDownListener listener) {
        this.listener = listener;
    }

    /**
     * Starts the countdown afresh.
     */
    public void dispatch(CountDownConfig config) {
        start(config.millis);
    }

    /**
     * The view has left the window: the countdown stops and calls back no more.
     */
    public void dispatch(DetachEvent event) {
        cancel();
        // Cleared so that a resume after detach does nothing.
        paused = false;
    }

    /**
     * The skip label with the whole seconds left, rounded up.
     */
    public CharSequence getCountDownText() {
        // With 4300 ms left this is (4300 + 999) / 1000 = 5; with 0 ms it is 0.
        return AppContextHolder.appContext.getString(StringIds.skipText) + " " + (millisLeft + TICK - 1) / TICK;
    }

    public void pause() {
        if (timer != null) {
            cancel();
            // Uses the end time rather than the last tick, which can be nearly a second old. A
            // countdown ending at 105000 and paused at 102300 keeps 2700 ms; the clamp keeps the
            // value from going negative.
            millisLeft = Math.max(0, endTime - SystemClock.elapsedRealtime());
            paused = true;
        }
    }

    /**
     * Continues a paused countdown of the ad with the time it had left; otherwise does nothing.
     */
    public void resume(AdInfo adInfo) {
        if (paused) {
            paused = false;
            start(millisLeft);
        }
    }

    private void start(long millis) {
        cancel();
        millisLeft = millis;
        endTime = SystemClock.elapsedRealtime() + millis;
        timer = new CountDownTimer(millis, TICK) {
            @Override
            public void onTick(long millisUntilFinished) {
                millisLeft = millisUntilFinished;
                listener.onTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                // Cleared so that a pause after the end does nothing.
                timer = null;
                millisLeft = 0;
                listener.onFinish();
            }
        };
        timer.start();
    }

    private void cancel() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
