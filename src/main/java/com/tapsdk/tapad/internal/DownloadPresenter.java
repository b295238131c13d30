/*
 * Each presenter owns at most one OkDownload task at a time. start builds that task into the ad's
 * APK path, registers the presenter in the static map under the landing URL, and enqueues the task
 * with its own listener and a notification. The task listener moves state between STARTED, PAUSED,
 * FINISHED and ERROR and calls the view listener only while one is attached. A DetachEvent drops
 * the listener and the map entry but leaves the download running.
 */
package com.tapsdk.tapad.internal;

import android.content.Context;
import android.content.Intent;

import com.liulishuo.okdownload.DownloadListener;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.listener.DownloadListenerBunch;
import com.tapsdk.tapad.internal.ui.views.AdDownloadNotification;
import com.tapsdk.tapad.internal.ui.views.web.AppContexts;
import com.tapsdk.tapad.internal.ui.views.web.DownloadListenerAdapter;
import com.tapsdk.tapad.internal.ui.views.web.DownloadTaskListener;
import com.tapsdk.tapad.model.entities.AdInfo;
import com.tapsdk.tapad.model.entities.UninstalledAdInfo;
import com.tapsdk.tapad.stub.activity.Stub_Install_or_OpenApp_Translucent_Activity;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.report.MonitorReporter;
import config.UninstalledAdStore;
import install.Installer;

/**
 * Downloads one ad's APK with OkDownload, mirrors the download in a notification and installs the
 * APK. Views send it actions through dispatch and hear back through their DownloadViewListener;
 * OkDownload calls back on the main thread.
 */
public class DownloadPresenter {

    /**
     * PAUSED follows a cancel, FINISHED a complete download.
     */
    public enum DownloadState {
        DEFAULT, STARTED, PAUSED, FINISHED, ERROR
    }

    public interface DownloadViewListener {
        void onInstallSuccess();

        void onProgressUpdate(int progress);

        void onStateChanged();

        void onInstallFail();

        void onDownloadError();

        void onDownloadComplete();
    }

    public static class StartDownloadAction {
        final AdInfo adInfo;

        public StartDownloadAction(AdInfo adInfo) {
            this.adInfo = adInfo;
        }
    }

    /**
     * Handled exactly like StartDownloadAction; the notification receiver sends it when the
     * download did not succeed.
     */
    public static class RetryDownloadAction {
        final AdInfo adInfo;

        public RetryDownloadAction(AdInfo adInfo) {
            this.adInfo = adInfo;
        }
    }

    public static class InstallAction {
        final AdInfo adInfo;

        public InstallAction(AdInfo adInfo) {
            this.adInfo = adInfo;
        }
    }

    /**
     * Cancels the current task, which the adapter reports back as a pause; with no task yet it
     * does nothing.
     */
    public static class CancelDownloadAction {
    }

    /**
     * The presenter of each download, by task tag, so the notification's buttons reach the
     * presenter whose views show the download. A presenter leaves when its view is detached.
     */
    private static final Map<String, DownloadPresenter> presenters = new ConcurrentHashMap<>();

    private final Context context;
    private DownloadViewListener listener;
    /**
     * Being volatile, a write here is seen at once by a reader on another thread.
     */
    private volatile DownloadState state = DownloadState.DEFAULT;
    private volatile int progress;
    /**
     * Set by each start before its task is enqueued, so the task listener's monitor reports always
     * use the ad of the latest start.
     */
    private AdInfo adInfo;
    private DownloadTask task;

    private final DownloadTaskListener taskListener = new DownloadTaskListener() {
        @Override
        public void onStart(DownloadTask task) {
            MonitorReporter.getInstance().report(adInfo.downloadStartMonitorUrls, null, adInfo.getDownloadStartMonitorHeaderListWrapper());
        }

        @Override
        public void onProgress(DownloadTask task, int percent) {
            // Only the percent is stored; the state stays STARTED while progress arrives.
            progress = percent;
            if (listener != null) {
                listener.onProgressUpdate(percent);
            }
        }

        @Override
        public void onComplete(DownloadTask task) {
            state = DownloadState.FINISHED;
            // Set to 100 because the throttled, length-dependent progress callbacks may never have
            // reported 100 themselves.
            progress = 100;
            MonitorReporter.getInstance().report(adInfo.downloadFinishUrls, null, adInfo.getDownloadFinishMonitorHeaderListWrapper());
            // The monitor report and this store entry happen before the view callback, so they run
            // even when no view listens.
            UninstalledAdStore.putUninstalledAd(new UninstalledAdInfo(adInfo, task.getFile().getAbsolutePath()));
            if (listener != null) {
                listener.onDownloadComplete();
            }
        }

        @Override
        public void onError(DownloadTask task, Exception e) {
            // A later Start or Retry action can begin again from ERROR, because start refuses only
            // STARTED.
            state = DownloadState.ERROR;
            if (listener != null) {
                listener.onDownloadError();
            }
        }

        @Override
        public void onPause(DownloadTask task) {
            // PAUSED makes a later InstallAction resume the download instead of installing.
            state = DownloadState.PAUSED;
            if (listener != null) {
                listener.onStateChanged();
            }
        }
    };

    /**
     * The listener may be null, for a download that no view shows.
     */
    public DownloadPresenter(Context context, DownloadViewListener listener) {
        // Only the application context is kept, so neither the presenter nor its download holds a
        // view's activity.
        this.context = AppContexts.wrap(context);
        this.listener = listener;
    }

    /**
     * The presenter that runs the download with this tag, or null.
     */
    public static DownloadPresenter get(String tag) {
        // The tag is the landing URL that start used, so a lookup by an ad's landing URL finds the
        // presenter of that ad's download.
        return presenters.get(tag);
    }

    public DownloadState getState() {
        return state;
    }

    /**
     * Percent downloaded, 0 to 100.
     */
    public int getProgress() {
        return progress;
    }

    /**
     * Takes the actions above and DetachEvent. Any other event, such as the player's, changes
     * nothing here.
     */
    public void dispatch(Object action) {
        if (action instanceof StartDownloadAction) {
            start(((StartDownloadAction) action).adInfo);
        } else if (action instanceof RetryDownloadAction) {
            start(((RetryDownloadAction) action).adInfo);
        } else if (action instanceof CancelDownloadAction) {
            if (task != null) {
                task.cancel();
            }
        } else if (action instanceof InstallAction) {
            // A paused download has left part of the APK at its path: it goes on instead.
            if (state == DownloadState.PAUSED) {
                start(((InstallAction) action).adInfo);
            } else {
                // Every other state, including DEFAULT and ERROR, goes straight to the installer
                // with the APK path.
                install(((InstallAction) action).adInfo);
            }
        } else if (action instanceof DetachEvent) {
            listener = null;
            if (task != null) {
                // remove(key, value) drops the entry only if it still maps to this presenter, so a
                // newer presenter for the same URL stays registered.
                presenters.remove(task.getTag(), this);
            }
        }
    }

    /**
     * Starts the download, or resumes it from where OkDownload stopped it. A download under way is
     * left alone.
     */
    private void start(AdInfo adInfo) {
        if (state == DownloadState.STARTED) {
            return;
        }
        this.adInfo = adInfo;
        // The same ad always maps to the same folder and file name, which lets a new task pick up
        // a partly downloaded APK.
        File apk = ApkFileHelper.getApkFile(context, adInfo);
        String url = adInfo.btnInteractionInfo.landingUrl;
        task = new DownloadTask.Builder(url, apk.getParentFile())
                .setFilename(apk.getName())
                .setMinIntervalMillisCallbackProcess(300)
                .build();
        task.setTag(url);
        // Any presenter already registered under this URL is replaced by this one.
        presenters.put(url, this);

        AdDownloadNotification notification = new AdDownloadNotification(context, adInfo);
        // Each start makes a new notification, which listens to the task through the bunch below.
        notification.createNotification();
        DownloadListener taskListeners = new DownloadListenerBunch.Builder()
                .append(new DownloadListenerAdapter(taskListener))
                .append(notification)
                .build();
        // State and view are updated before enqueue, so the view sees STARTED before any task
        // callback.
        state = DownloadState.STARTED;
        if (listener != null) {
            listener.onStateChanged();
        }
        task.enqueue(taskListeners);
    }

    /**
     * Opens the app when it is installed, else hands the APK to the installer.
     */
    private void install(AdInfo adInfo) {
        // The callback passes the installer's result to the view, or drops it if the view has
        // detached meanwhile.
        Intent intent = Stub_Install_or_OpenApp_Translucent_Activity.getNewIntent(context, ApkFileHelper.getApkFile(context, adInfo), adInfo,
                new Installer.InstallCallback() {
                    @Override
                    public void onResult(boolean success) {
                        if (listener == null) {
                            return;
                        }
                        if (success) {
                            listener.onInstallSuccess();
                        } else {
                            listener.onInstallFail();
                        }
                    }
                });
        // The presenter's context is the application, not an Activity, so the activity needs a new
        // task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
