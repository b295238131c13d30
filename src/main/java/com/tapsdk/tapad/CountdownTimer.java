/*
 * Posts one tick Runnable per second on a main-looper Handler. Each tick takes a second off the
 * remaining time, posts the next tick and notifies the listener. dispatch starts and stops that
 * chain on resume and pause events, and nextTick with waitStart carries the unfinished part of a
 * second across a pause. getLabels turns the remaining time into display text.
 */
package com.tapsdk.tapad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Pair;

import com.tapsdk.tapad.internal.CountdownEvents;
import com.tapsdk.tapad.model.entities.AdInfo;

/**
 * Counts an ad's showing time down in one-second ticks on the main thread. It runs only between a
 * ResumeEvent and a PauseEvent, and a pause keeps the part of the second already gone.
 */
public class CountdownTimer {

    private static final long TICK = 1000L;

    private final Activity activity;
    private final CountdownListener listener;
    private final AdInfo adInfo;
    private final int duration;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long remaining;
    // The time left until the next tick, and when the wait for it started (uptime).
    private long nextTick = TICK;
    private long waitStart;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Clamped at 0, so a duration that is not whole seconds ends on the tick that would go
            // below zero. For example, 2,500 ms ticks at 1,500 and 500, then finishes.
            remaining = Math.max(0, remaining - TICK);
            nextTick = TICK;
            // An activity that is going away gets no more ticks.
            if (activity.isFinishing()) {
                running = false;
                return;
            }
            // onFinish is always passed 0.
            if (remaining == 0) {
                running = false;
                listener.onFinish(0);
                return;
            }
            waitStart = SystemClock.uptimeMillis();
            // The next tick is posted before onTick, so a listener that pauses inside onTick
            // removes it again.
            handler.postDelayed(this, TICK);
            listener.onTick(remaining);
        }
    };

    /**
     * @param duration showing time in milliseconds
     */
    public CountdownTimer(Activity activity, CountdownListener listener, int duration, AdInfo adInfo) {
        this.activity = activity;
        this.listener = listener;
        this.duration = duration;
        this.adInfo = adInfo;
        this.remaining = duration;
    }

    /**
     * Takes a CountdownEvents.ResumeEvent or PauseEvent; other events are ignored.
     */
    public void dispatch(Object event) {
        // A resume while running, or with no time left, does nothing, so repeated resumes never
        // post two chains.
        if (event instanceof CountdownEvents.ResumeEvent && !running && remaining > 0) {
            running = true;
            waitStart = SystemClock.uptimeMillis();
            handler.postDelayed(tick, nextTick);
        } else if (event instanceof CountdownEvents.PauseEvent && running) {
            running = false;
            handler.removeCallbacks(tick);
            // Example: a pause 400 ms into a 1,000 ms wait leaves nextTick at 600, and the next
            // resume waits only that long.
            nextTick = Math.max(0, nextTick - (SystemClock.uptimeMillis() - waitStart));
        }
    }

    /**
     * first: the whole seconds left, "5 秒". second: for an ad with a reward time, how long until
     * the reward, or that it is earned; empty for other ads.
     */
    public Pair<String, String> getLabels() {
        // Rounds up, so 4,300 ms left shows 5 seconds.
        long seconds = (remaining + TICK - 1) / TICK;
        String description = "";
        if (adInfo.incentiveTime > 0) {
            // Elapsed time counts in whole seconds. With an incentiveTime of 5, a duration of
            // 15,000 and 12,000 left, 3 seconds have passed and the reward is 2 seconds away.
            long rewardIn = adInfo.incentiveTime - (duration - remaining) / TICK;
            description = rewardIn > 0 ? rewardIn + " 秒后可获得奖励" : "已获得奖励";
        }
        return new Pair<>(seconds + " 秒", description);
    }

    public interface CountdownListener {

        void onTick(long millisUntilFinished);

        void onFinish(long millisUntilFinished);
    }
}
