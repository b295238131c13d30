/*
 * A title-less dialog pinned to the bottom at full width, whose only content is a
 * BottomDownloadingView. The view gets its file, monitor URLs and listener only when the dialog is
 * shown, and the listener dismisses the dialog when the download finishes or is cancelled.
 */
package com.tapsdk.tapad.internal.ui.views.web;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import java.util.List;

/**
 * A bar at the bottom of the landing page that downloads the file it was given as soon as it
 * shows. Cancel stops the download and closes the bar, and so does the end of the download.
 */
public class DownloadDialog extends Dialog {

    private final BottomDownloadingView downloadingView;
    private final DownloadInfo info;
    private final List<String> monitorUrls;

    public DownloadDialog(Context context, DownloadInfo info, List<String> monitorUrls) {
        super(context);
        this.info = info;
        this.monitorUrls = monitorUrls;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        downloadingView = new BottomDownloadingView(context, null);
        setContentView(downloadingView);
        // The window feature was requested before setContentView, as the platform requires; the
        // window settings can follow it.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void show() {
        super.show();
        // Bound after super.show, so the download begins only once the dialog is on screen; each
        // show binds again.
        downloadingView.bind(info, monitorUrls, new BottomDownloadingView.DownloadStateListener() {
            @Override
            public void onFinished() {
                dismiss();
            }

            // Progress and pause reports change nothing in this dialog.
            @Override
            public void onProgress(int current) {
            }

            @Override
            public void onCancel() {
                downloadingView.downloadTask.cancel();
                dismiss();
            }

            @Override
            public void onPaused() {
            }
        });
    }
}
