/*
 * Five callbacks, each given the OkDownload task it concerns, so one listener can tell tasks
 * apart.
 */
package com.tapsdk.tapad.internal.ui.views.web;

import com.liulishuo.okdownload.DownloadTask;

/**
 * A download's course as DownloadListenerAdapter reports it: progress in percent, and a cancel
 * reported as a pause.
 */
public interface DownloadTaskListener {
    void onStart(DownloadTask task);

    /**
     * progress is a percent the adapter computes from bytes.
     */
    void onProgress(DownloadTask task, int progress);

    void onComplete(DownloadTask task);

    void onError(DownloadTask task, Exception e);

    void onPause(DownloadTask task);
}
