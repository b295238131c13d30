/*
 * Polls the view with postDelayed while it is attached. Attaching schedules run, and each run
 * either declares the exposure or schedules itself again, after the tracker's interval or after
 * 200 ms. Callers set the image-loaded and video-started flags, and those flags gate when the
 * ViewTracker's image and video timers may start. Once exposed is set, scheduling stops for good
 * and detaching reports nothing more.
 */
package app.report;

import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;

/**
 * Watches a view while it is attached and decides when its ad counts as validly exposed: the
 * visible part must meet the ViewTracker's area and width thresholds, and the ad, the image and
 * the video must have stayed visible for their display times. Then the tracker's exposure URLs are
 * sent and the listener is told, once. Without a tracker the first visible check counts.
 */
public class ExposureHandler implements Runnable {
    private static final long DEFAULT_INTERVAL_MILLIS = 200;
    private final View view;
    private final ExposureListener listener;
    private ViewTracker viewTracker;
    private boolean imageLoaded;
    private boolean videoStarted;
    private boolean exposed;

    public ExposureHandler(View view, ExposureListener listener) {
        this.view = view;
        this.listener = listener;
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                schedule();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Leaving before a valid exposure counts as an invalid one, reported through the
                // tracker's event URLs when its flag is on.
                view.removeCallbacks(ExposureHandler.this);
                // After a valid exposure, or when there is no tracker, detaching only stops the
                // polling.
                if (viewTracker == null || exposed) return;
                viewTracker.resetTimers();
                viewTracker.reportEvents(null);
            }
        });
        // A view already attached when the handler is built never gets the attach callback, so
        // polling starts here.
        if (view.isAttachedToWindow()) schedule();
    }

    /**
     * The tracker may be null.
     */
    public void setViewTracker(ViewTracker viewTracker) {
        // The tracker is read at each schedule and check, so a tracker set later takes effect from
        // the next run. The first delay, set in the constructor, is 200 ms when no tracker is set
        // yet.
        this.viewTracker = viewTracker;
    }

    public void onImageLoaded() {
        imageLoaded = true;
    }

    public void onVideoStart() {
        videoStarted = true;
    }

    private void schedule() {
        if (exposed) return;
        // Removing first keeps at most one pending check, even when both an attach and a run
        // schedule one.
        view.removeCallbacks(this);
        // exposureIntervalMillis holds the ad's check interval (AdInfo.getExposureIntervalMilli).
        view.postDelayed(this, viewTracker == null ? DEFAULT_INTERVAL_MILLIS : viewTracker.exposureIntervalMillis);
    }

    /**
     * One check. Losing visibility restarts the display times.
     */
    @Override
    public void run() {
        if (isVisibleEnough()) {
            if (viewTracker == null || displayTimesMet()) {
                exposed = true;
                if (viewTracker != null) viewTracker.reportExposure(view);
                listener.onValidExposure();
                return;
            }
        } else if (viewTracker != null) {
            viewTracker.resetTimers();
        }
        schedule();
    }

    private boolean isVisibleEnough() {
        Rect visible = new Rect();
        // A hidden view, or one with no part on screen, fails at once. Without a tracker, any
        // visible part is enough.
        if (!view.isShown() || !view.getGlobalVisibleRect(visible)) return false;
        if (viewTracker == null) return true;

        // Long products keep the area comparisons from overflowing int. Example: with
        // screenAreaPercent 50 on a 1080 x 2400 screen, a visible 1080 x 1000 part gives
        // 108,000,000 against 129,600,000 and fails.
        long visibleArea = (long) visible.width() * visible.height();
        DisplayMetrics screen = view.getResources().getDisplayMetrics();
        if (viewTracker.screenAreaEnabled
                && visibleArea * 100 < (long) viewTracker.screenAreaPercent * screen.widthPixels * screen.heightPixels)
            return false;
        // The ad-area test compares against the view's full laid-out size, not against the screen.
        if (viewTracker.adAreaEnabled
                && visibleArea * 100 < (long) viewTracker.adAreaPercent * view.getWidth() * view.getHeight())
            return false;
        // The width test uses the visible part's width in pixels.
        return !viewTracker.adWidthEnabled || visible.width() >= viewTracker.adWidthPixels;
    }

    /**
     * Starts the timers that apply now; the image and video timers start only once the image is
     * loaded or the video plays.
     */
    private boolean displayTimesMet() {
        viewTracker.markAdDisplayStarted();
        if (imageLoaded) viewTracker.markImageDisplayStarted();
        if (videoStarted) viewTracker.markVideoPlayStarted();

        long now = System.currentTimeMillis();
        // All three timers must pass, and a disabled timer always passes.
        return passed(viewTracker.adDisplayEnabled, viewTracker.adDisplayStartTime, viewTracker.adDisplayMillis, now)
                && passed(viewTracker.imageDisplayEnabled, viewTracker.imageDisplayStartTime, viewTracker.imageDisplayMillis, now)
                && passed(viewTracker.videoPlayEnabled, viewTracker.videoPlayStartTime, viewTracker.videoPlayMillis, now);
    }

    private static boolean passed(boolean enabled, long startTime, int millis, long now) {
        // A start time of 0 means the timer never started, so an enabled timer fails until it is
        // marked. Example: started at 10,000, required 1,000, checked at 11,100: 1,100 is at least
        // 1,000, so it passes.
        return !enabled || (startTime != 0 && now - startTime >= millis);
    }

    public interface ExposureListener {
        void onValidExposure();
    }
}
