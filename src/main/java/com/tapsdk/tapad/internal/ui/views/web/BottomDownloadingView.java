/*
 * Shows a single file download in a bottom bar. bind fills in the file name and size, wires the
 * cancel and play/pause buttons, and starts a task through DownloadTasks. The inner listener
 * throttles progress updates to the UI and hides the bar on error. On completion it reports
 * monitor events, then either installs an APK through Installer or opens the file through a
 * FileProvider URI. The DownloadStateListener passed to bind hears about progress, finish, pause
 * and cancel; bind starts the task last, so the listener and download info are already set when
 * callbacks arrive.
 */
package com.tapsdk.tapad.internal.ui.views.web;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tapsdk.tapad.DrawableIds;
import com.tapsdk.tapad.LayoutIds;
import com.tapsdk.tapad.ViewIds;
import com.tapsdk.tapad.constants.Constants;
import com.liulishuo.okdownload.StatusUtil;
import com.liulishuo.okdownload.DownloadTask;
import io.reactivex.functions.Consumer;
import install.Installer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.report.MonitorReporter;
import androidx.core.content.FileProvider;
import util.ActivityUtils;
import util.ApkInfoLoader;
import util.PackageUtils;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class BottomDownloadingView extends LinearLayout {

    /**
     * Callbacks for the owner of the bar. onCancel comes only from the cancel button and onPaused
     * only from the action button. This view does not stop the task itself on cancel.
     */
    public interface DownloadStateListener {
        void onFinished();
        void onProgress(int current);
        void onCancel();
        void onPaused();
    }

    ProgressBar progressBar;
    ImageView cancelButton;
    TextView titleView;
    TextView sizeView;
    ImageView actionButton;
    /**
     * Set by bind. On completion, its fileName decides whether the file is installed as an APK or
     * opened.
     */
    DownloadInfo downloadInfo;
    /**
     * Replaced on every startDownload call, so the action button always checks and cancels the
     * latest task.
     */
    DownloadTask downloadTask;

    /**
     * Replaced by the list passed to bind, which is stored as given rather than copied.
     */
    private List<String> monitorUrls = new ArrayList<>();


    private DownloadStateListener listener = null;

    DownloadTaskListener downloadListener = new DownloadTaskListener() {
        // Starts at the moment the listener is created, so progress within 500 ms of the view
        // being built is also dropped.
        private long lastUpdate = System.currentTimeMillis();

        @Override
        public void onStart(DownloadTask task) {
        }

        @Override
        public void onProgress(DownloadTask task, final int progress) {
            long update = System.currentTimeMillis();
            // Allows at most one UI update per 500 ms. For events at 0.3 s, 0.6 s and 0.8 s after
            // creation, only the 0.6 s one is shown. The last progress before completion may be
            // dropped, which is why onComplete sets 100 itself.
            if (update - lastUpdate < 500) {
                return;
            } else {
                lastUpdate = update;
            }
            // Posted so that the bar and the listener are touched on the UI thread, whatever
            // thread the download reports from.
            progressBar.post(new Runnable() {
                @Override
                public void run() {
                    if (progressBar != null) {
                        progressBar.setProgress(progress);
                    }
                    listener.onProgress(progress);
                }
            });
        }

        @Override
        public void onComplete(final DownloadTask task) {
            listener.onFinished();

            // One map is shared by every report for this download. Each later report overwrites
            // event_type but keeps the same timestamp and URL.
            final Map<String, String> map = new HashMap<>();
            progressBar.setProgress(100);

            if (!monitorUrls.isEmpty()) {
                map.put("timestamp", String.valueOf(System.currentTimeMillis()));
                map.put("inner_browser_action_url", task.getUrl());
                map.put("interaction_type", String.valueOf(1));
                map.put("event_type", String.valueOf(Constants.EventType.DOWNLOAD_FINISH));
                MonitorReporter.getInstance().report(monitorUrls, map);
            }

            if (task == null) {
                return;
            }

            // When the file is missing, nothing is reported after DOWNLOAD_FINISH and nothing is
            // installed or opened.
            final File file = task.getFile();
            if (file == null || !file.exists()) {
                return;
            }

            try {
                // The choice rests on the name in DownloadInfo, not on the content of the
                // downloaded file.
                if (downloadInfo.fileName.endsWith(".apk")) {
                    if (!monitorUrls.isEmpty()) {
                        map.put("event_type", String.valueOf(Constants.EventType.INSTALL_START));
                        MonitorReporter.getInstance().report(monitorUrls, map);
                        // Resolves the APK's package name on an io thread, then checks on the main
                        // thread whether that package is already installed and reports
                        // INSTALL_FINISH right away if so. The installer callback below checks
                        // again after a successful install.
                        ApkInfoLoader.load(getContext(), file)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<String>() {
                                    @Override
                                    public void accept(final String packageName) {
                                        boolean isInstalled = PackageUtils.isInstalled(getContext(), packageName);
                                        if (isInstalled) {
                                            map.put("event_type", String.valueOf(Constants.EventType.INSTALL_FINISH));
                                            MonitorReporter.getInstance().report(monitorUrls, map);
                                        }
                                    }
                                });
                    }

                    // Installer needs the hosting Activity. After a reported success,
                    // INSTALL_FINISH is sent only if the package is then found installed.
                    Installer installer = new Installer(ActivityUtils.getActivity(getContext()), file, null);
                    installer.install(new Installer.InstallCallback() {
                        @Override
                        public void onResult(boolean success) {
                            if (success && !monitorUrls.isEmpty()) {
                                ApkInfoLoader.load(getContext(), file)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Consumer<String>() {
                                            @Override
                                            public void accept(final String packageName) {
                                                boolean isInstalled = PackageUtils.isInstalled(getContext(), packageName);
                                                if (isInstalled) {
                                                    map.put("event_type", String.valueOf(Constants.EventType.INSTALL_FINISH));
                                                    MonitorReporter.getInstance().report(monitorUrls, map);
                                                }
                                            }
                                        });
                            }
                        }
                    });
                } else {
                    // The authority is the app's package name plus a fixed suffix, and it must
                    // match a FileProvider declared for the app. Otherwise getUriForFile throws
                    // and the catch below swallows the error. Read permission is granted so that
                    // the viewer can open the content URI.
                    Uri uri = FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".com.tds.ad.fileprovider", file);
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.setDataAndType(uri, "resource/folder");
                    getContext().startActivity(intent);
                }
            } catch (Throwable ignore) {
            }
        }

        @Override
        public void onError(DownloadTask task, final Exception e) {
            // A failed download only hides the bar; the state listener is not told.
            setVisibility(GONE);
        }

        @Override
        public void onPause(DownloadTask task) {

        }
    };

    public BottomDownloadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        // Inflates the layout into this LinearLayout, so the lookups that follow search the merged
        // children.
        View view = View.inflate(getContext(), LayoutIds.bottomDownloadingLayout, this);

        progressBar = view.findViewById(ViewIds.progressBarId);
        cancelButton = findViewById(ViewIds.cancelButtonId);
        titleView = findViewById(ViewIds.titleViewId);
        sizeView = findViewById(ViewIds.sizeViewId);
        actionButton = findViewById(ViewIds.actionButtonId);
    }

    private void startDownload() {
        // Uses the wrapped application context and a DownloadListenerAdapter around
        // downloadListener. The resulting task replaces any previous downloadTask.
        downloadTask = DownloadTasks.create(
                downloadInfo,
                AppContexts.wrap(getContext().getApplicationContext()),
                new DownloadListenerAdapter(downloadListener)
        );
    }

    public void bind(DownloadInfo downloadInfo, List<String> monitorUrls, final DownloadStateListener listener) {
        this.monitorUrls = monitorUrls;
        this.downloadInfo = downloadInfo;
        this.listener = listener;

        if (titleView != null) {
            titleView.setText(downloadInfo.fileName);
        }

        if (sizeView != null) {
            // fileSize is divided by 1024 twice and shown with two decimals, so 5,242,880 becomes
            // "5.00MB". Locale.CHINA keeps a dot as the decimal separator.
            String sizeStr = String.format(Locale.CHINA, "%.2f", downloadInfo.fileSize / 1024.0 / 1024.0) + "MB";
            sizeView.setText(sizeStr);
        }

        if (cancelButton != null) {
            cancelButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onCancel();
                }
            });
        }

        if (actionButton != null) {
            actionButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (downloadTask != null) {
                        // Cancelling a running task stands in for pausing it. Resuming does not
                        // restart the old task; it builds a new one through startDownload.
                        if (StatusUtil.getStatus(downloadTask) == StatusUtil.Status.RUNNING) {
                            downloadTask.cancel();
                            actionButton.setImageResource(DrawableIds.playIconId);
                            listener.onPaused();
                        } else {
                            startDownload();
                            actionButton.setImageResource(DrawableIds.pauseIconId);
                        }
                    }
                }
            });
        }

        // Started last, so every field the download listener reads is already set.
        startDownload();
    }
}
