/*
 * getNewIntent packs an APK path, an ad and an optional install callback into an Intent for a
 * translucent activity. The callback cannot be put in the Intent, so it waits in a static map
 * under a fresh integer key that the Intent carries. onCreate takes the callback out, then either
 * opens the ad's app or starts the Installer, and finishes at once.
 */
package com.tapsdk.tapad.stub.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tapsdk.tapad.model.entities.AdInfo;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import install.Installer;
import util.PackageUtils;

/**
 * Shows nothing (its theme is translucent): it opens the ad's app when that is installed, else
 * starts installing the downloaded APK, and finishes.
 */
public class Stub_Install_or_OpenApp_Translucent_Activity extends Activity {

    private static final String EXTRA_AD = "ad";
    private static final String EXTRA_FILE_PATH = "filePath";
    private static final String EXTRA_CALLBACK_KEY = "callbackKey";

    /**
     * A callback cannot travel in an Intent: it waits here under the key the Intent carries. After
     * the process died the key finds none, and the install goes on without it.
     */
    private static final Map<Integer, Installer.InstallCallback> callbacks = new ConcurrentHashMap<>();
    private static final AtomicInteger callbackKeys = new AtomicInteger(0);

    public static Intent getNewIntent(Context context, File apk, AdInfo adInfo, Installer.InstallCallback callback) {
        Intent intent = new Intent(context, Stub_Install_or_OpenApp_Translucent_Activity.class);
        intent.putExtra(EXTRA_AD, adInfo);
        intent.putExtra(EXTRA_FILE_PATH, apk.getAbsolutePath());
        if (callback != null) {
            // Keys start at 1, so the default 0 that onCreate reads when no key was put finds no
            // callback.
            int key = callbackKeys.incrementAndGet();
            callbacks.put(key, callback);
            intent.putExtra(EXTRA_CALLBACK_KEY, key);
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        AdInfo adInfo = intent.getParcelableExtra(EXTRA_AD);
        // Uses remove rather than get, so each callback is used at most once and its entry does
        // not stay in the map.
        Installer.InstallCallback callback = callbacks.remove(intent.getIntExtra(EXTRA_CALLBACK_KEY, 0));
        // When openApp returns false the app was not opened, so the APK is installed instead; the
        // callback may be null here.
        if (!PackageUtils.openApp(this, adInfo.appInfo.packageName)) {
            new Installer(this, new File(intent.getStringExtra(EXTRA_FILE_PATH)), adInfo).install(callback);
        }
        finish();
    }
}
