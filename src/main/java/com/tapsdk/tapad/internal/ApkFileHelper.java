/*
 * Builds download paths inside the app's private files folder; nothing here creates the folder or
 * touches disk.
 */
package com.tapsdk.tapad.internal;

import android.content.Context;

import com.tapsdk.tapad.model.entities.AdInfo;

import java.io.File;

/**
 * Where downloads land: one folder in the app's files, shared with the installer through the
 * FileProvider (res/xml/tapad_file_paths.xml names it).
 */
public class ApkFileHelper {

    public static File getDownloadDir(Context context) {
        return new File(context.getFilesDir(), "tapad_download");
    }

    /**
     * The APK of the ad's app, named after its package.
     */
    public static File getApkFile(Context context, AdInfo adInfo) {
        // A package named a.b gives tapad_download/a.b.apk, so every ad for one app resolves to
        // the same file.
        return new File(getDownloadDir(context), adInfo.appInfo.packageName + ".apk");
    }
}
