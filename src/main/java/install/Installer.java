/*
 * Starts the system installer for one APK file. It builds a content URI under the authority "<app
 * package>.com.tds.ad.fileprovider" and opens it with the APK MIME type and a read grant. The ad's
 * install-start monitor URLs are reported only when the activity started. Any exception while
 * starting becomes a false result for the callback, and everything runs on the caller's thread.
 */
package install;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.tapsdk.tapad.model.entities.AdInfo;

import java.io.File;

import app.report.MonitorReporter;

/**
 * Hands an APK to the system's package installer, through the SDK's FileProvider.
 */
public class Installer {

    public interface InstallCallback {
        /**
         * Whether the installer could be started.
         */
        void onResult(boolean success);
    }

    private final Activity activity;
    private final File apk;
    private final AdInfo adInfo;

    /**
     * adInfo, when given, is the ad whose install-start monitor URLs are reported.
     */
    public Installer(Activity activity, File apk, AdInfo adInfo) {
        this.activity = activity;
        this.apk = apk;
        this.adInfo = adInfo;
    }

    public void install(InstallCallback callback) {
        boolean started;
        try {
            // Example: for app package com.example.game the authority is
            // "com.example.game.com.tds.ad.fileprovider", which must match a provider declared in
            // the manifest.
            Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".com.tds.ad.fileprovider", apk);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            // Without the read grant, the installer app could not open the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivity(intent);
            started = true;
        } catch (Exception e) {
            // No installer, or a file outside the provider's folder.
            started = false;
        }
        if (started && adInfo != null) {
            MonitorReporter.getInstance().report(adInfo.installStartMonitorUrls, null, adInfo.getInstallStartMonitorHeaderListWrapper());
        }
        // The callback may be null; a false result is passed on as well as a true one.
        if (callback != null) {
            callback.onResult(started);
        }
    }
}
