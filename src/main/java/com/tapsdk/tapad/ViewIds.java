/*
 * Binds the bottom download bar's view names to R.id entries of the same names, so a renamed id
 * must be changed here too.
 */
package com.tapsdk.tapad;

/**
 * View ids of the bottom download bar.
 */
public final class ViewIds {
    public static final int actionButtonId = R.id.actionButtonId;
    public static final int cancelButtonId = R.id.cancelButtonId;
    public static final int progressBarId = R.id.progressBarId;
    public static final int sizeViewId = R.id.sizeViewId;
    public static final int titleViewId = R.id.titleViewId;
}
