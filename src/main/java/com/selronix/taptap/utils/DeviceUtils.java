/*
 * Reads the activity's display metrics with getRealMetrics, building a new DisplayMetrics on every
 * call, and returns its width or its height.
 */
package com.selronix.taptap.utils;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * The size of the screen an activity is on, in pixels, system bars included.
 */
public class DeviceUtils {

    public static int getScreenWidth(Activity activity) {
        return getMetrics(activity).widthPixels;
    }

    public static int getScreenHeight(Activity activity) {
        return getMetrics(activity).heightPixels;
    }

    private static DisplayMetrics getMetrics(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        // getRealMetrics counts the whole display, including areas such as the navigation bar,
        // unlike getMetrics.
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        return metrics;
    }
}
