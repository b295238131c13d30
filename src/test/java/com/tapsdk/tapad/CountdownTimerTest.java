/*
 * Drives CountdownTimer on Robolectric's main looper, where idleFor moves the fake clock and runs
 * the tasks due by then. The test checks that ticks come only between a resume and a pause, and
 * that the time left is kept across a pause.
 */
package com.tapsdk.tapad;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import com.tapsdk.tapad.internal.CountdownEvents;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The interstitial video's countdown. */
@RunWith(RobolectricTestRunner.class)
public class CountdownTimerTest {

    @Test
    public void ticksWhileResumedAndEnds() {
        // Each callback is recorded as text, so one equality check covers the whole order of ticks
        // and the finish.
        List<String> heard = new ArrayList<>();
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        CountdownTimer timer = new CountdownTimer(activity, new CountdownTimer.CountdownListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                heard.add("tick " + millisUntilFinished);
            }

            @Override
            public void onFinish(long millisUntilFinished) {
                heard.add("finish " + millisUntilFinished);
            }
        }, 3000, null);
        // Two seconds pass with no ResumeEvent dispatched, and the timer must stay silent.
        idle(2000);
        assertEquals(List.of(), heard); // nothing starts it but a resume

        timer.dispatch(new CountdownEvents.ResumeEvent());
        // Resuming gives a 1500 ms run. After 1000 ms there is one tick at 3000 − 1000 = 2000. The
        // pause then keeps 1500 ms left, so five idle seconds must add nothing.
        idle(1500);
        timer.dispatch(new CountdownEvents.PauseEvent());
        idle(5000);
        assertEquals(List.of("tick 2000"), heard);

        timer.dispatch(new CountdownEvents.ResumeEvent());
        idle(500); // the half second left before the pause
        // The last second runs out with a finish at 0 and no tick at 0 before it, since the list
        // must match exactly.
        idle(1000);
        assertEquals(List.of("tick 2000", "tick 1000", "finish 0"), heard);
    }

    private static void idle(long millis) {
        // Runs every main-looper task due within that span on the fake clock, without waiting in
        // real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
