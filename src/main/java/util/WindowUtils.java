/*
 * Turns on immersive full-screen mode for a window through its decor view's system UI flags.
 */
package util;

import android.view.View;
import android.view.Window;

public final class WindowUtils {

    /**
     * Lays the window out under the status and navigation bars and hides both; a swipe from an
     * edge shows them for a moment.
     */
    public static void applyFullScreen(Window window) {
        // Replaces any earlier flags on the decor view; LAYOUT_STABLE keeps the content insets
        // fixed while the bars come and go.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
