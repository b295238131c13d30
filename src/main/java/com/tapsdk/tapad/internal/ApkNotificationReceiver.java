/*
 * Handles the download notification's broadcasts. Delete and pause find the running download's
 * presenter by its tag and cancel it. Any other action either opens the installer activity for a
 * finished file or restarts the download through a presenter, using an existing one or a new one
 * with no view.
 */
package com.tapsdk.tapad.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tapsdk.tapad.model.entities.AdInfo;
import com.tapsdk.tapad.stub.activity.Stub_Install_or_OpenApp_Translucent_Activity;

import java.io.File;

/**
 * The download notification's buttons and tap (AdDownloadNotification sends them). The actions
 * are spelled as the notification spells them.
 */
public class ApkNotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Both actions are handled alike; when no presenter is registered under the tag, nothing
        // is cancelled.
        if ("notificaton_delete".equals(action) || "notificaton_pause".equals(action)) {
            // OkDownload's cancel keeps what is downloaded, for a later resume.
            DownloadPresenter presenter = DownloadPresenter.get(intent.getStringExtra("download_task_tag"));
            if (presenter != null) {
                presenter.dispatch(new DownloadPresenter.CancelDownloadAction());
            }
            return;
        }
        // The resume button and the tap on a finished notification: install on success (0),
        // else download again.
        AdInfo adInfo = intent.getParcelableExtra("ad");
        if (intent.getIntExtra("success", -1) == 0) {
            Intent install = Stub_Install_or_OpenApp_Translucent_Activity.getNewIntent(context,
                    new File(intent.getStringExtra("filePath")), adInfo, null);
            // A receiver's context is not an Activity, so starting an activity from it needs a new
            // task.
            install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(install);
        } else {
            DownloadPresenter presenter = DownloadPresenter.get(adInfo.btnInteractionInfo.landingUrl);
            if (presenter == null) {
                // A fresh presenter has no view listener, so only the notification that start
                // creates shows the retried download.
                presenter = new DownloadPresenter(context, null);
            }
            presenter.dispatch(new DownloadPresenter.RetryDownloadAction(adInfo));
        }
    }
}
