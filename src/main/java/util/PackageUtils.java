/*
 * Static package-manager helpers that take the caller's context and keep no state. isInstalled
 * probes for package info. openApp resolves the app's launch intent and starts it. getAppIcon
 * reads the host app's icon resource id.
 */
package util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

/**
 * Installed-app checks and launches through the package manager.
 */
public final class PackageUtils {

    public static boolean isInstalled(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            // Flags of 0 ask for basic info only. A missing package shows up as
            // NameNotFoundException, which is caught below.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Starts the app's launcher activity. False when the app has none (not installed, or no
     * launcher entry) or it cannot be started.
     */
    public static boolean openApp(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            return false;
        }
        // Outside an activity the launch needs a task of its own.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    /**
     * The host app's icon resource, 0 when it has none.
     */
    public static int getAppIcon(Context context) {
        // The id comes from the application's own manifest entry, with no package-manager lookup.
        return context.getApplicationInfo().icon;
    }
}
