/*
 * prepare computes device facts once into static fields, guarded by a volatile flag.
 * isCustomViewUnsupported reads that stored result. isNetworkAvailable asks the
 * ConnectivityManager on every call.
 */
package util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

/**
 * Facts about the device that decide how the SDK shows things.
 */
public final class EnvironmentUtils {

    private static volatile boolean prepared;
    private static boolean customViewUnsupported;

    /**
     * Reads the facts once; the checks below answer from what it read.
     */
    public static void prepare() {
        if (prepared) {
            return;
        }
        // From Android 12 the system draws a custom notification view only inside its own
        // template, cut down to a small height, so the standard notification layout is used there.
        customViewUnsupported = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
        prepared = true;
    }

    public static boolean isCustomViewUnsupported() {
        // Returns false until prepare has run, whatever the device.
        return customViewUnsupported;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // A missing connectivity service and the lack of an active network both count as offline.
        return info != null && info.isConnected();
    }
}
