/*
 * Converts dp to pixels by the display density, where adding 0.5 before the int cast rounds the
 * result, so 10 dp at density 2.75 gives 28.
 */
package com.selronix.taptap.utils;

import android.content.Context;

public class UIUtils {

    /**
     * Density-independent pixels to pixels, rounded.
     */
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
