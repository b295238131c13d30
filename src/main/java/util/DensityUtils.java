/*
 * Converts dp to pixels using the screen density. Adding 0.5 before truncating rounds non-negative
 * values to the nearest pixel.
 */
package util;

import android.content.Context;

public final class DensityUtils {

    /**
     * Density-independent pixels to pixels, rounded: 4dp at density 2.75 gives 11.
     */
    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
