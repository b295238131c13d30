/*
 * Shows and updates a system notification for one ad's app download, driven by okdownload's
 * speed-aware listener callbacks. createNotification must run first, since it creates the
 * notification channel and the builder. When custom views are supported, it also creates the
 * RemoteViews layout that later callbacks edit. taskStart assigns a fresh notification id and
 * registers it in a static package-to-id map shared by all instances. infoReady and progress then
 * update the progress bar. taskEnd switches to a final state whose tap either opens an
 * install-or-open activity or sends a broadcast to ApkNotificationReceiver. Each post first checks
 * that this instance's id is still in the map, so once a newer download of the same package takes
 * over, the older instance stops posting.
 */
package com.tapsdk.tapad.internal.ui.views;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.SpeedCalculator;
import com.liulishuo.okdownload.core.breakpoint.BlockInfo;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.listener.assist.Listener4SpeedAssistExtend;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.RemoteViews;

import com.tapsdk.tapad.DrawableIds;
import com.tapsdk.tapad.LayoutIds;
import com.tapsdk.tapad.ResourceIds;
import com.tapsdk.tapad.StringIds;
import com.tapsdk.tapad.constants.Constants;
import com.tapsdk.tapad.internal.ApkNotificationReceiver;
import com.tapsdk.tapad.internal.utils.TapADLogger;
import com.tapsdk.tapad.model.entities.AdInfo;
import com.tapsdk.tapad.stub.activity.Stub_Install_or_OpenApp_Translucent_Activity;

import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import androidx.core.app.NotificationCompat;

import com.bumptech.glide.Glide;
import com.liulishuo.okdownload.core.listener.DownloadListener4WithSpeed;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import app.tracking.ExperimentCache;
import install.Installer;
import util.EnvironmentUtils;
import util.PackageUtils;

public class AdDownloadNotification extends DownloadListener4WithSpeed {

    /**
     * Maps a package name to the id of the notification currently showing its download. The map is
     * static, so all instances see each other's entries. An instance whose id has been replaced
     * here fails the containsValue checks below and stops posting.
     */
    private static final ConcurrentHashMap<String, Integer> activeTaskIds = new ConcurrentHashMap<>();
    /**
     * Process-wide source of notification ids; addAndGet makes the first id 1, so a notifyId of 0
     * means taskStart has not run yet for this instance.
     */
    private static final AtomicInteger notifyIdCounter = new AtomicInteger(0);
    private final Context appContext;
    private final AdInfo adInfo;
    /**
     * Chosen once in the constructor: true edits the custom RemoteViews layout, false uses the
     * builder's standard title, text and progress fields.
     */
    private final boolean useRemoteViews;
    private NotificationManager notificationManager;
    private RemoteViews remoteViews;
    private NotificationCompat.Builder builder;
    /**
     * Set by taskStart; progress and taskEnd check it and call taskStart themselves when a
     * download reports progress or ends without a start callback.
     */
    private volatile boolean started = false;

    /**
     * Divides byte counts so they fit the int progress arguments. It stays 1 unless infoReady sees
     * a total above Integer.MAX_VALUE, and progress reuses whatever infoReady last set.
     */
    private int sizeDivisor = 1;
    private int notifyId = 0;

    public AdDownloadNotification(Context context, AdInfo adInfo) {
        // Keeps only the application context, so this listener does not hold on to the calling
        // Activity.
        this.appContext = context.getApplicationContext();
        this.adInfo = adInfo;
        this.useRemoteViews = shouldUseRemoteViews();
    }

    /**
     * A true result from isCustomViewUnsupported makes this instance use the plain builder layout
     * for its whole lifetime; prepare is called before that query.
     */
    private boolean shouldUseRemoteViews() {
        EnvironmentUtils.prepare();
        return !EnvironmentUtils.isCustomViewUnsupported();
    }

    private void logDebug(String message) {
    }

    /**
     * Must be called before any listener callback, because builder, notificationManager and
     * remoteViews are assigned only here.
     */
    public synchronized void createNotification() {
        notificationManager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationChannel notificationChannel = new NotificationChannel("TapAdNotificationChannelID",
                "TapAdNotification", NotificationManager.IMPORTANCE_DEFAULT);
        // A null sound makes the channel silent, and setOnlyAlertOnce keeps the many progress
        // re-posts from alerting again.
        notificationChannel.setSound(null, null);
        notificationManager.createNotificationChannel(notificationChannel);

        builder = new NotificationCompat.Builder(appContext, "TapAdNotificationChannelID")
                .setDefaults(Notification.DEFAULT_LIGHTS)
                .setOnlyAlertOnce(true)
                .setPriority(NotificationCompat.PRIORITY_HIGH);
        // The plain layout is marked ongoing; the custom layout is wrapped by the decorated style
        // so the system header surrounds the download layout.
        if (!useRemoteViews) {
            builder.setOngoing(true);
        } else {
            builder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
            remoteViews = new RemoteViews(appContext.getPackageName(), LayoutIds.downloadNotification);
            builder.setCustomContentView(remoteViews);
        }
    }

    /**
     * Does nothing when isFinished is false or taskStart has not assigned an id yet. Otherwise it
     * hides the progress bar, shows the unfinished-download text, and re-posts once after a delay.
     */
    public void showOpenButton(boolean isFinished) {
        if (isFinished && notifyId > 0) {
            if (useRemoteViews) {
                remoteViews.setViewVisibility(ResourceIds.progressBar, View.GONE);
                remoteViews.setTextViewText(ResourceIds.statusText, appContext.getString(StringIds.downloadUnfinished));
            } else {
                builder.setContentText(appContext.getString(StringIds.downloadUnfinished));
                builder.setProgress(0, 0, false);
            }

            if (activeTaskIds.containsValue(notifyId)) {
                // The post is delayed 1s and the id is checked again when the timer fires, so a
                // download restarted in the meantime is not overwritten. Each call starts a new
                // Timer, whose thread ends after this one post.
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        timer.cancel();
                        if (activeTaskIds.containsValue(notifyId)) {
                            notificationManager.notify(notifyId, builder.build());
                        }
                    }
                }, 1000);
            }
        }
    }

    @Override
    public void taskStart(DownloadTask task) {
        // Set first, so taskEnd and progress, which call taskStart when this is unset, do not start
        // the notification again.
        started = true;
        // An icon id of 0 or below falls back to the bundled default icon, since the notification
        // manager rejects notifications without a small icon.
        int iconId = PackageUtils.getAppIcon(appContext);
        if (iconId <= 0) {
            iconId = DrawableIds.defaultIcon;
        }
        // Before any progress arrives, the plain layout shows an indeterminate bar.
        if (!useRemoteViews) {
            builder.setOngoing(true);
            builder.setProgress(0, 0, true);
        }
        builder.setSmallIcon(iconId)
                .setAutoCancel(false)
                .setShowWhen(true)
                .setWhen(System.currentTimeMillis());

        // A previous download of the same package loses its notification: it is cancelled and its
        // id removed, so that instance's later posts are skipped.
        Integer oldTaskId = activeTaskIds.get(adInfo.appInfo.packageName);
        if (oldTaskId != null) {
            TapADLogger.d("NotificationActivity find ad oldTaskId = " + oldTaskId);
            notificationManager.cancel(oldTaskId);
            activeTaskIds.remove(adInfo.appInfo.packageName);
        }
        // The new id is registered before posting, because each notify below requires it to be
        // present in the map.
        notifyId = notifyIdCounter.addAndGet(1);
        activeTaskIds.put(adInfo.appInfo.packageName, notifyId);

        // The experiment value turns on the delete and pause actions; -1 is passed as the fallback
        // value.
        if (ExperimentCache.getInstance().getValue("download_cancelable_switch", Integer.class, -1) == Constants.DownloadSwitch.ENABLED) {
            Intent closeIntent = new Intent(appContext, ApkNotificationReceiver.class);
            closeIntent.setAction("notificaton_delete");
            closeIntent.putExtra("download_task_tag", (String) task.getTag());
            closeIntent.putExtra("download_task_id", task.getId());
            // Request code notifyId keeps this download's intents apart from other downloads'. The
            // close, pause and resume intents share that code but differ in action, so
            // PendingIntent treats them as distinct. FLAG_UPDATE_CURRENT refreshes their extras.
            PendingIntent closePendingIntent = PendingIntent.getBroadcast(appContext, notifyId, closeIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setDeleteIntent(closePendingIntent);

            if (useRemoteViews) {
                Intent pauseIntent = new Intent(appContext, ApkNotificationReceiver.class);
                pauseIntent.setAction("notificaton_pause");
                pauseIntent.putExtra("download_task_tag", (String) task.getTag());
                PendingIntent pausePendingIntent = PendingIntent.getBroadcast(appContext, notifyId, pauseIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

                remoteViews.setViewVisibility(ResourceIds.resumeButton, View.GONE);
                remoteViews.setViewVisibility(ResourceIds.pauseButton, View.VISIBLE);
                remoteViews.setOnClickPendingIntent(ResourceIds.pauseButton, pausePendingIntent);

            } else {
                Intent pauseIntent = new Intent(appContext, ApkNotificationReceiver.class);
                pauseIntent.setAction("notificaton_pause");
                pauseIntent.putExtra("download_task_tag", (String) task.getTag());
                PendingIntent pausePendingIntent = PendingIntent.getBroadcast(appContext, notifyId, pauseIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                // Without custom views there is no pause button, so tapping the notification body
                // sends the pause broadcast.
                builder.setContentIntent(pausePendingIntent);
            }

        } else if (useRemoteViews) {
            // With the switch off, both buttons stay hidden in the custom layout.
            remoteViews.setViewVisibility(ResourceIds.pauseButton, View.GONE);
            remoteViews.setViewVisibility(ResourceIds.resumeButton, View.GONE);
        }


        TapADLogger.d("NotificationActivity taskStart id = " + notifyId + " apk = " + adInfo.appInfo.packageName);
        Notification notification = builder.build();
        // FLAG_NO_CLEAR keeps the in-progress notification from being cleared by the user.
        notification.flags = Notification.FLAG_NO_CLEAR;
        // Glide fetches the ad's icon synchronously on an io thread, and the result is applied on
        // the main thread. The notification is re-posted with the icon only if this id is still
        // registered. A failed load is ignored, leaving the notification without that icon.
        Observable
                .create(new ObservableOnSubscribe<Bitmap>() {
                    @Override
                    public void subscribe(ObservableEmitter<Bitmap> emitter) {
                        try {
                            Bitmap bitmap = Glide.with(appContext).asBitmap()
                                    .load(adInfo.appInfo.appIconImage.imageUrl).submit().get();
                            emitter.onNext(bitmap);
                            emitter.onComplete();
                        } catch (Throwable t) {
                            emitter.onError(t);
                        }
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap value) {
                        if (value != null) {
                            if (useRemoteViews) {
                                remoteViews.setImageViewBitmap(ResourceIds.appIcon, value);
                            } else {
                                builder.setLargeIcon(value);
                            }

                            if (activeTaskIds.containsValue(notifyId)) {
                                notificationManager.notify(notifyId, builder.build());
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {

                    }
                });

        // This first post normally happens before the icon arrives, because the load above runs
        // asynchronously.
        if (activeTaskIds.containsValue(notifyId)) {
            notificationManager.notify(notifyId, notification);
        }
    }

    @Override
    public void infoReady(DownloadTask task, BreakpointInfo info, boolean fromBreakpoint, Listener4SpeedAssistExtend.Listener4SpeedModel model) {
        TapADLogger.d("NotificationActivity infoReady " + info + " id = " + notifyId);
        // Scale sizes down so they fit into the int range of the progress bar.
        if (info.getTotalLength() > Integer.MAX_VALUE) {
            // Example: a total of 5,000,000,000 bytes gives 5,000,000,000 / 2,147,483,647 = 2,
            // plus 1 = 3, and 5,000,000,000 / 3 = 1,666,666,666 fits in an int.
            sizeDivisor = (int) (info.getTotalLength() / Integer.MAX_VALUE) + 1;
            sizeDivisor = Math.max(sizeDivisor, 1);
        }

        // The bar stays indeterminate here; the first progress callback makes it determinate.
        if (!useRemoteViews) {
            builder.setProgress((int) (info.getTotalLength() / sizeDivisor), (int) (info.getTotalOffset() / sizeDivisor),
                    true);
        } else {
            remoteViews.setProgressBar(ResourceIds.progressBar, (int) (info.getTotalLength() / sizeDivisor), (int) (info.getTotalOffset() / sizeDivisor),
                    true);
        }

        if (activeTaskIds.containsValue(notifyId)) {
            notificationManager.notify(notifyId, builder.build());
        }
    }

    @Override
    public void taskEnd(DownloadTask task, EndCause cause, Exception realCause, SpeedCalculator taskSpeed) {
        // Runs taskStart if no start was seen, so a notification and an id exist before the final
        // state is posted.
        if (!started) {
            taskStart(task);
        }
        TapADLogger.d("NotificationActivity taskEnd "+ cause + " id = " + notifyId);
        updateDownloadSuccessState(cause, task);
    }

    @Override
    public void blockEnd(DownloadTask task, int blockIndex, BlockInfo info, SpeedCalculator speed) {

    }

    @Override
    public void progress(DownloadTask task, long currentOffset, SpeedCalculator taskSpeed) {
        TapADLogger.d("NotificationActivity progress "+ currentOffset + " id = " + notifyId);
        if (!started) {
            taskStart(task);
        }
        // Total falls back to 1 without info, and speed is floored at 1. Example: total
        // 10,000,000, offset 4,000,000 and a speed of 200,000 give 30 remaining and 40%.
        long total = task.getInfo() == null ? 1 : task.getInfo().getTotalLength();
        int remainingSeconds = (int) ((total - currentOffset) / Math.max(taskSpeed.getBytesPerSecondAndFlush(), 1L));

        if (useRemoteViews) {
            remoteViews.setTextViewText(ResourceIds.titleText, adInfo.materialInfo.title);
            // Percent uses the unscaled byte counts; the guard skips it when the info reports a
            // total of 0.
            if (total != 0) {
                remoteViews.setTextViewText(ResourceIds.percentText, 100 * currentOffset / total + "%");
            }
            // The bar uses the same sizeDivisor as infoReady, so both arguments stay in int range.
            remoteViews.setProgressBar(ResourceIds.progressBar, (int) (total / sizeDivisor),
                    (int) (currentOffset / sizeDivisor), false);
            remoteViews.setTextViewText(ResourceIds.statusText, taskSpeed.getSpeedWithBinaryAndFlush());
            remoteViews.setTextViewText(ResourceIds.remainingText, appContext.getString(StringIds.remainingTime) + " " + remainingSeconds + appContext.getString(StringIds.secondsUnit));
        } else {
            builder.setContentTitle(adInfo.materialInfo.title);
            builder.setProgress((int) (total / sizeDivisor),
                    (int) (currentOffset / sizeDivisor), false);
            if (total != 0) {
                builder.setContentInfo(currentOffset * 100 / total + "%");
            }
            builder.setContentText(appContext.getString(StringIds.remainingTime) + " " + remainingSeconds + appContext.getString(StringIds.secondsUnit));
        }

        Notification notification = builder.build();
        // Each progress post is non-clearable, like the start post.
        notification.flags = Notification.FLAG_NO_CLEAR;

        if (activeTaskIds.containsValue(notifyId)) {
            notificationManager.notify(notifyId, notification);
        }
    }

    @Override
    public void progressBlock(DownloadTask task, int cause, long currentOffset, SpeedCalculator taskSpeed) {

    }

    @Override
    public void connectEnd(DownloadTask task, int blockIndex, int responseCode, Map<String, List<String>> header) {

    }

    @Override
    public void connectStart(DownloadTask task, int responseCode, Map<String, List<String>> header) {

    }


    /**
     * EndCause.COMPLETED counts as success (state 0) and any other cause as unfinished (-1). On
     * success with a task and appInfo, the tap opens an install-or-open activity; otherwise it
     * sends a broadcast to ApkNotificationReceiver. The final post is delayed.
     */
    public void updateDownloadSuccessState(EndCause status, DownloadTask task) {
        // The final notification is no longer ongoing and is cancelled on tap, so the user can
        // dismiss it.
        builder.setOngoing(false);
        builder.setAutoCancel(true);
        logDebug("NotificationDownloadListener updateDownloadSuccessState:cause" + status + ",Task:" + (task != null ? "id:" + task.getId() + ", url:" + task.getUrl() : ""));
        int cancelableSwitch = ExperimentCache.getInstance().getValue("download_cancelable_switch", Integer.class, -1);
        if (useRemoteViews) {
            remoteViews.setTextViewText(ResourceIds.titleText, adInfo.materialInfo.title);
            remoteViews.setTextViewText(ResourceIds.percentText, "");
            remoteViews.setTextViewText(ResourceIds.statusText, appContext.getString(status == EndCause.COMPLETED ? StringIds.downloadComplete : StringIds.downloadUnfinished));
            remoteViews.setTextViewText(ResourceIds.remainingText, "");
            remoteViews.setViewVisibility(ResourceIds.progressBar, View.GONE);

            // With the switch on, the resume button replaces the pause button and sends a resume
            // broadcast carrying the ad, notifyId, file path and success code. For a completed
            // download, its label is also changed.
            if (cancelableSwitch == Constants.DownloadSwitch.ENABLED) {
                Intent intent = new Intent(appContext, ApkNotificationReceiver.class);
                intent.setAction("notificaton_resume");
                intent.putExtra("download_task_tag", (String) task.getTag());
                intent.putExtra("ad", adInfo);
                intent.putExtra("notifyId", notifyId);
                if (task.getFile() != null) {
                    intent.putExtra("filePath", task.getFile().getAbsolutePath());
                }
                intent.putExtra("success", status == EndCause.COMPLETED ? 0 : -1);
                PendingIntent pendingIntent = PendingIntent.getBroadcast(appContext, notifyId, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

                remoteViews.setViewVisibility(ResourceIds.pauseButton, View.GONE);
                remoteViews.setViewVisibility(ResourceIds.resumeButton, View.VISIBLE);
                if (status == EndCause.COMPLETED) {
                    remoteViews.setTextViewText(ResourceIds.resumeButton, "安装");
                }
                remoteViews.setOnClickPendingIntent(ResourceIds.resumeButton, pendingIntent);
            }
        } else {
            builder.setContentTitle(adInfo.materialInfo.title);
            builder.setProgress(0, 0, false);
            builder.setContentText(appContext.getString(status == EndCause.COMPLETED ? StringIds.downloadComplete : StringIds.downloadUnfinished));
        }
        // The fallback broadcast has no action, which keeps it apart from the resume PendingIntent
        // that uses the same request code.
        Intent intent = new Intent(appContext, ApkNotificationReceiver.class);
        intent.putExtra("ad", adInfo);
        intent.putExtra("notifyId", notifyId);

        if (task != null && task.getFile() != null) {
            String filePath = task.getFile().getAbsolutePath();
            logDebug("NotificationDownloadListener filePath:" + filePath);
            intent.putExtra("filePath", filePath);
        } else {
            logDebug("NotificationDownloadListener no file found");
        }

        int state = status == EndCause.COMPLETED ? 0 : -1;
        PendingIntent pendingIntent = null;

        // Only a completed download with a task tries the install-or-open activity. A missing
        // appInfo, or any Throwable while building the intent, leaves pendingIntent null.
        if (state == 0 && task != null) {
            try {
                if (adInfo.appInfo != null) {
                    Intent originalIntent = Stub_Install_or_OpenApp_Translucent_Activity.getNewIntent(
                            appContext,
                            task.getFile(),
                            adInfo,
                            new Installer.InstallCallback() {
                                @Override
                                public void onResult(boolean success) {
                                    logDebug("NotificationDownloadListener install callback onResult");
                                }
                            }
                    );

                    pendingIntent = PendingIntent.getActivity(appContext, notifyId, originalIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                    logDebug("NotificationDownloadListener get (install app)/(open app) pendingIntent success");
                }
            } catch (Throwable t) {
                // ignore
            }
        }

        // Fallback: the receiver gets success 0 or -1, along with the ad, id and file path
        // gathered above.
        if (pendingIntent == null) {
            intent.putExtra("success", state);
            pendingIntent = PendingIntent.getBroadcast(appContext, notifyId, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            logDebug("NotificationDownloadListener use origin logic to send broadcast");
        }

        builder.setContentIntent(pendingIntent);
        Notification notification = builder.build();
        // A completed download can be cleared on tap; an unfinished one stays non-clearable.
        notification.flags = state == 0 ? Notification.FLAG_AUTO_CANCEL : Notification.FLAG_NO_CLEAR;
        if (activeTaskIds.containsValue(notifyId)) {
            // The post is delayed 1s and the id is checked again when the timer fires. A newer
            // download of the same package therefore suppresses this final state. The timer's
            // thread ends after this one post.
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    timer.cancel();
                    if (activeTaskIds.containsValue(notifyId)) {
                        notificationManager.notify(notifyId, notification);
                    }
                }
            }, 1000);
        }
    }
}
