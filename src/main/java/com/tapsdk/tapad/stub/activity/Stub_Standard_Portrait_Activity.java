/*
 * Plays a rewarded ad's video and runs a reward countdown beside it, reporting each step to the
 * RewardCallbacks listener whose id the Intent carries. onCreate checks the extras, wires the
 * bottom banner to a DownloadPresenter, builds the countdown and the show reporting, and calls
 * initVideoPlayer last. Playback and the countdown start together in resumePlayback once the
 * player is prepared, and onPause stops both. Early exits finish before any view is bound, which
 * is why onResume and onPause test bottomBanner.
 */
package com.tapsdk.tapad.stub.activity;

import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Pair;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import com.tapsdk.tapad.AdRequest;
import com.tapsdk.tapad.CountdownTimer;
import com.tapsdk.tapad.DrawableIds;
import com.tapsdk.tapad.LayoutIds;
import com.tapsdk.tapad.ResourceIds;
import com.tapsdk.tapad.internal.AdExposureTracker;
import com.tapsdk.tapad.internal.CountdownEvents;
import com.tapsdk.tapad.internal.DownloadPresenter;
import com.tapsdk.tapad.internal.RewardCallbacks;
import com.tapsdk.tapad.internal.ui.views.banner.BottomBannerView;
import com.tapsdk.tapad.internal.ui.views.video.VideoSurfaceView;
import com.tapsdk.tapad.internal.utils.TapADLogger;
import com.tapsdk.tapad.model.entities.AdInfo;

import java.io.IOException;

import app.report.ExposureHandler;
import app.report.MonitorReporter;
import app.report.TrackerBundle;
import reward.RewardAdBannerCallback;

/**
 * The reward video: the ad's video plays while the reward counts down from the ad's incentive
 * time. The reward is granted only when that countdown ends; closing earlier skips the video.
 */
public class Stub_Standard_Portrait_Activity extends Activity {
    private VideoSurfaceView videoView;
    private ImageView coverImage;
    private ImageView volumeButton;
    private TextView countdownText;
    private BottomBannerView bottomBanner;
    private DownloadPresenter downloadPresenter;
    private MediaPlayer mediaPlayer;
    private CountdownTimer countdownTimer;
    private RewardCallbacks.AdCallback rewardListener;
    private ExposureHandler exposureHandler;
    private AdInfo adInfo;
    /**
     * Set only in onPrepared. Until then the player must not be started or paused, so
     * resumePlayback and onPause check this flag.
     */
    private boolean prepared = false;
    /**
     * Set when the countdown finishes; the close button reads it to decide whether closing counts
     * as a skip.
     */
    private boolean rewarded = false;
    private boolean muted = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(LayoutIds.rewardVideo);

        Bundle bundle = getIntent().getExtras();
        // The three checks below finish before rewardListener is set, so none of them fires a
        // callback, not even onAdClose from onDestroy.
        if (bundle == null) {
            TapADLogger.d("Stub_Standard_Portrait_Activity 未传入额外信息");
            finish();
            return;
        }
        adInfo = bundle.getParcelable("data");
        AdRequest request = bundle.getParcelable("request");
        if (adInfo == null || request == null) {
            TapADLogger.d("Stub_Standard_Portrait_Activity 未传入广告信息");
            finish();
            return;
        }
        // Returns the listener registered elsewhere under this id; a missing id is looked up as
        // Integer.MIN_VALUE.
        rewardListener = RewardCallbacks.get(bundle.getInt("c_id", Integer.MIN_VALUE));
        if (rewardListener == null) {
            TapADLogger.d("Stub_Standard_Portrait_Activity 获取rewardBridge异常");
            finish();
            return;
        }
        // The listener exists at this point, so the app gets onVideoError and then, from
        // onDestroy, onAdClose.
        if (adInfo.materialInfo.videoInfoList.isEmpty()) {
            videoError();
            return;
        }

        videoView = findViewById(ResourceIds.videoView);
        coverImage = findViewById(ResourceIds.coverImage);
        volumeButton = findViewById(ResourceIds.volumeButton);
        countdownText = findViewById(ResourceIds.titleText);
        bottomBanner = findViewById(ResourceIds.bottomBanner);

        downloadPresenter = new DownloadPresenter(this, new DownloadPresenter.DownloadViewListener() {
            @Override
            public void onInstallSuccess() {
                bottomBanner.updateInteractionLayout();
            }

            @Override
            public void onProgressUpdate(int percent) {
                bottomBanner.updateInteractionLayout();
            }

            @Override
            public void onStateChanged() {
                bottomBanner.updateInteractionLayout();
            }

            @Override
            public void onInstallFail() {
                bottomBanner.updateInteractionLayout();
            }

            @Override
            public void onDownloadError() {
                bottomBanner.updateInteractionLayout();
            }

            @Override
            public void onDownloadComplete() {
                bottomBanner.updateInteractionLayout();
                // Once a download completes, the install is dispatched at once, without another
                // tap.
                downloadPresenter.dispatch(new DownloadPresenter.InstallAction(adInfo));
            }
        });
        bottomBanner.render(this, adInfo, downloadPresenter, false, new RewardAdBannerCallback() {
            @Override
            public void onInteractionClick(int type) {
                // Every banner interaction is reported as a click; the type is not used.
                rewardListener.onAdClick();
            }
        });

        // The reward comes after the incentive time; an ad without one rewards a full play.
        int seconds = adInfo.incentiveTime > 0 ? adInfo.incentiveTime : adInfo.materialInfo.videoInfoList.get(0).duration;
        // Example: incentiveTime 15 gives 15000 ms, and incentiveTime 0 with a first video of
        // duration 30 gives 30000 ms.
        countdownTimer = new CountdownTimer(this, new CountdownTimer.CountdownListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                updateCountdownText();
            }

            @Override
            public void onFinish(long millisUntilFinished) {
                // rewarded is set before the callbacks, so a close tapped afterwards is not
                // reported as a skip.
                rewarded = true;
                updateCountdownText();
                // The reward is always reported as verified, with zero amounts and empty strings.
                rewardListener.onRewardVerify(true, 0, "", 0, "");
                rewardListener.onVideoComplete();
            }
        }, seconds * 1000, adInfo);
        // Shows the first label before the timer's first tick.
        updateCountdownText();

        // Skipping is closing before the reward: the app hears the skip and no reward.
        findViewById(ResourceIds.closeLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!rewarded) {
                    rewardListener.onSkippedVideo();
                }
                // finish leads to onDestroy, which reports onAdClose.
                finish();
            }
        });
        // The sound-on icon matches the initial muted = false.
        volumeButton.setImageResource(DrawableIds.soundOn);
        volumeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                muted = !muted;
                applyVolume();
                volumeButton.setImageResource(muted ? DrawableIds.soundOff : DrawableIds.soundOn);
            }
        });

        // The cover image stays in view until onPrepared hides it.
        Glide.with(this).load(adInfo.materialInfo.videoInfoList.get(0).coverImage.imageUrl).into(coverImage);

        // onAdShow fires at creation, before the video is prepared.
        rewardListener.onAdShow();
        TrackerBundle trackerBundle = adInfo.tapADTrackerObject;
        // When the tracker has the new view monitor, it reports the show itself; otherwise the
        // ad's view monitor URLs are reported directly.
        if (trackerBundle != null && trackerBundle.viewTracker != null && trackerBundle.viewTracker.newViewMonitor) {
            trackerBundle.viewTracker.reportShow(null);
        } else {
            MonitorReporter.getInstance().report(adInfo.viewMonitorUrls, null, adInfo.getViewMonitorHeaderListWrapper());
        }
        if (trackerBundle != null) {
            // Valid exposure is measured on the content view, and only for ads with a tracker
            // bundle. The null check skips the callback after onDestroy cleared the listener.
            exposureHandler = new ExposureHandler(findViewById(android.R.id.content), new ExposureHandler.ExposureListener() {
                @Override
                public void onValidExposure() {
                    if (rewardListener != null) {
                        rewardListener.onAdValidShow();
                    }
                }
            });
            exposureHandler.setViewTracker(trackerBundle.viewTracker);
        }
        // Runs last, so the countdown and exposure handler already exist when onPrepared calls
        // resumePlayback.
        initVideoPlayer();
    }

    private void initVideoPlayer() {
        // A cached copy of the video plays before the remote one.
        String videoUrl = adInfo.cachedVideoUri != null && adInfo.cachedVideoUri.length() > 0
                ? adInfo.cachedVideoUri : adInfo.materialInfo.videoInfoList.get(0).videoUrl;
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(this, Uri.parse(videoUrl));
        } catch (IOException e) {
            // A bad data source finishes the activity before any player listener is set.
            videoError();
            return;
        }
        videoView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // Attaches the display whenever the surface is created; the null check skips a
                // player that was already released.
                if (mediaPlayer != null) {
                    mediaPlayer.setDisplay(holder);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {

            }
        });
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Setting prepared lets resumePlayback and onPause act on the player.
                prepared = true;
                // The video repeats until the reward countdown ends.
                mp.setLooping(true);
                applyVolume();
                videoView.setVisibility(View.VISIBLE);
                coverImage.setVisibility(View.GONE);
                // The video view monitor URLs are reported when the video is prepared, not when it
                // completes.
                MonitorReporter.getInstance().report(adInfo.videoViewMonitorUrls, null, adInfo.getVideoViewMonitorHeaderListWrapper());
                // If onResume ran before preparation it did nothing, so playback starts here.
                resumePlayback();
            }
        });
        mediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                // A width or height of 0 means the size is unknown, and it is ignored.
                if (width > 0 && height > 0) {
                    videoView.adjustSize(width, height);
                }
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                videoError();
                // Returning true marks the error as handled, so MediaPlayer does not also call a
                // completion listener.
                return true;
            }
        });
        mediaPlayer.prepareAsync();
    }

    private void videoError() {
        TapADLogger.e("Stub_Standard_Portrait_Activity 获取视频资源异常");
        // finish then triggers onDestroy, so the app hears onVideoError before onAdClose.
        rewardListener.onVideoError();
        finish();
    }

    private void applyVolume() {
        if (mediaPlayer != null) {
            // Muting sets both channels to 0; otherwise both get the same fixed level.
            mediaPlayer.setVolume(muted ? 0f : 0.09f, muted ? 0f : 0.09f);
        }
    }

    private void updateCountdownText() {
        // The reward label ("N 秒后可获得奖励", then "已获得奖励"), else the seconds left.
        Pair<String, String> labels = countdownTimer.getLabels();
        countdownText.setText(labels.second.length() > 0 ? labels.second : labels.first);
    }

    /**
     * The video and the reward countdown run together, and only once the video is prepared.
     */
    private void resumePlayback() {
        // Called from both onPrepared and onResume, and only the call that finds the player
        // prepared starts it. isFinishing blocks a start after close was tapped.
        if (prepared && mediaPlayer != null && !isFinishing()) {
            mediaPlayer.start();
            countdownTimer.dispatch(new CountdownEvents.ResumeEvent());
            if (exposureHandler != null) {
                exposureHandler.onVideoStart();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // bottomBanner is null when onCreate exited early, so nothing here runs in that case.
        if (bottomBanner != null) {
            resumePlayback();
            bottomBanner.updateInteractionLayout();
            // Exposure is tracked on every resume, not only the first.
            AdExposureTracker.getInstance().track(this, adInfo, true);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (prepared && mediaPlayer != null) {
            mediaPlayer.pause();
            // The countdown pauses with the video, so reward time does not pass while the activity
            // is hidden.
            countdownTimer.dispatch(new CountdownEvents.PauseEvent());
        }
        if (bottomBanner != null) {
            bottomBanner.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        // onAdClose fires once, whatever closed the activity.
        if (rewardListener != null) {
            rewardListener.onAdClose();
            // Cleared so the exposure callback stops reporting after the close.
            rewardListener = null;
        }
        if (mediaPlayer != null) {
            // Nulling the player makes applyVolume and the surface callback skip the released
            // player.
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    /**
     * Back is ignored, so the user leaves through the close button.
     */
    @Override
    public void onBackPressed() {

    }
}
