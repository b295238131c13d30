/*
 * Builds and enqueues one OkDownload task for a landing-page file, returning it so the caller can
 * cancel it later.
 */
package com.tapsdk.tapad.internal.ui.views.web;

import android.content.Context;
import android.text.TextUtils;

import com.liulishuo.okdownload.DownloadTask;
import com.tapsdk.tapad.internal.ApkFileHelper;

public class DownloadTasks {

    /**
     * Starts downloading the file into the SDK's download folder, under the WebView's user agent.
     * Starting the same file again resumes it.
     */
    public static DownloadTask create(DownloadInfo info, Context context, DownloadListenerAdapter listener) {
        DownloadTask.Builder builder = new DownloadTask.Builder(info.url, ApkFileHelper.getDownloadDir(context))
                .setFilename(info.fileName)
                .setMinIntervalMillisCallbackProcess(300);
        // A null or empty user agent adds no header.
        if (!TextUtils.isEmpty(info.userAgent)) {
            builder.addHeader("User-Agent", info.userAgent);
        }
        DownloadTask task = builder.build();
        task.enqueue(listener);
        return task;
    }
}
