/*
 * Six public constants all alias the single tapad_green colour resource, so changing that resource
 * changes every name at once.
 */
package com.tapsdk.tapad;

/**
 * Colour ids of the SDK's views: the green of "open" labels and of the tinted shake icon, under
 * the names their callers use.
 */
public final class ColorIds {
    public static final int accentColor = R.color.tapad_green;
    public static final int colorAccent = R.color.tapad_green;
    public static final int green = R.color.tapad_green;
    public static final int interaction_green = R.color.tapad_green;
    public static final int openButtonText = R.color.tapad_green;
    public static final int primaryGreen = R.color.tapad_green;
}
