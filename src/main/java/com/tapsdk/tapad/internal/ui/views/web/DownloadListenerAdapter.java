/*
 * Extends OkDownload's DownloadListener1, which condenses a download into start, retry, connected,
 * progress and end callbacks. The adapter forwards start, progress and end to a
 * DownloadTaskListener.
 */
package com.tapsdk.tapad.internal.ui.views.web;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.liulishuo.okdownload.core.listener.DownloadListener1;
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist;

/**
 * Turns OkDownload's callbacks into a DownloadTaskListener's. A cancel ends the task as a pause
 * (OkDownload resumes it from there); every end other than complete and cancel is an error.
 */
public class DownloadListenerAdapter extends DownloadListener1 {

    private final DownloadTaskListener listener;

    public DownloadListenerAdapter(DownloadTaskListener listener) {
        this.listener = listener;
    }

    @Override
    public void taskStart(DownloadTask task, Listener1Assist.Listener1Model model) {
        listener.onStart(task);
    }

    @Override
    public void retry(DownloadTask task, ResumeFailedCause cause) {
    }

    @Override
    public void connected(DownloadTask task, int blockCount, long currentOffset, long totalLength) {
    }

    @Override
    public void progress(DownloadTask task, long currentOffset, long totalLength) {
        // A server that sends no length gives no percentage.
        if (totalLength > 0) {
            // The product is a long before the division, so large files don't overflow; 512 of
            // 2048 bytes gives 51200 / 2048 = 25.
            listener.onProgress(task, (int) (currentOffset * 100 / totalLength));
        }
    }

    @Override
    public void taskEnd(DownloadTask task, EndCause cause, Exception realCause, Listener1Assist.Listener1Model model) {
        if (cause == EndCause.COMPLETED) {
            listener.onComplete(task);
        } else if (cause == EndCause.CANCELED) {
            listener.onPause(task);
        } else {
            // Covers every other EndCause and passes on OkDownload's underlying exception.
            listener.onError(task, realCause);
        }
    }
}
