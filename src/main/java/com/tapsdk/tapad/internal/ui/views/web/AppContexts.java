/*
 * Turns any context into its application context and, if OkDownload's provider has no context yet,
 * gives it that application.
 */
package com.tapsdk.tapad.internal.ui.views.web;

import android.content.Context;

import com.liulishuo.okdownload.OkDownloadProvider;

public class AppContexts {

    /**
     * The application behind a context, for downloads that outlive the view. OkDownload builds
     * itself on it too when no provider has handed it one (the provider runs only where the
     * system starts the process).
     */
    public static Context wrap(Context context) {
        Context appContext = context.getApplicationContext();
        // A context already set is kept, so only the first call fills it.
        if (OkDownloadProvider.context == null) {
            OkDownloadProvider.context = appContext;
        }
        return appContext;
    }
}
