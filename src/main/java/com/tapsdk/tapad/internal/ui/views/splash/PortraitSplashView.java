/*
 * Shows a portrait splash ad, with a muted looping video or an image, a skip countdown, a logo and
 * a shake, button or hot-zone way to interact. config() stores the ad and listener, prepares shake
 * detection, and for video material builds a MediaPlayer that starts only once its surface exists
 * and it is prepared. Attaching posts work that starts the countdown presenter, reports the show,
 * loads the material, and wires click handlers for the skip, button, hot zone and media areas.
 * Each click reports a tracker event or a click monitor URL with a trigger code, then goes through
 * onInteractionClick, which either hands off to AdActionHandler or opens a floating download
 * dialog that pauses the countdown. The posted attach work reads adInfo without a null check, so
 * config() must run before the view is attached.
 */
package com.tapsdk.tapad.internal.ui.views.splash;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Keep;

import action.AdActionHandler;

import com.tapsdk.tapad.LayoutIds;
import com.tapsdk.tapad.ResourceIds;
import com.tapsdk.tapad.StringIds;
import com.tapsdk.tapad.TapSplashAd;
import com.tapsdk.tapad.internal.AdExposureTracker;
import com.tapsdk.tapad.internal.DetachEvent;
import com.tapsdk.tapad.internal.DownloadPresenter;
import com.tapsdk.tapad.internal.SplashPresenter;
import com.tapsdk.tapad.internal.ui.views.HotZoneFrameLayout;
import com.tapsdk.tapad.internal.ui.views.PortraitSplashFixedAspectRatioFrameLayout;
import com.tapsdk.tapad.internal.ui.views.video.VideoSurfaceView;
import com.tapsdk.tapad.internal.utils.TapADLogger;
import com.tapsdk.tapad.model.entities.AdInfo;
import com.tapsdk.tapad.model.entities.ImageInfo;
import com.tapsdk.tapad.model.entities.InteractionInfo;
import com.tapsdk.tapad.model.entities.VideoInfo;

import config.AdConfigManager;

import com.bumptech.glide.load.engine.GlideException;

import floating.FloatingDialogFragment;

import com.bumptech.glide.Glide;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import motion.AccelerationShakeDetector;
import motion.RotationShakeDetector;

import app.report.ExposureHandler;
import app.report.MonitorReporter;

import com.bumptech.glide.request.RequestListener;

import shake.ShakeAnimatable;
import shake.ShakeController;
import shake.ShakeDetector;
import shake.ShakeListener;

import com.bumptech.glide.load.DataSource;

import com.bumptech.glide.request.target.Target;

import util.ActivityUtils;
import util.AppSizeChecker;
import util.InteractionUtils;
import util.PackageUtils;
import util.UrlUtils;

/**
 * 竖版开屏广告视图
 */
@Keep
public class PortraitSplashView extends RelativeLayout {

    /**
     * Fed by onVideoStart when playback begins and by onImageLoaded when image material arrives;
     * when the handler judges the exposure valid, it forwards that to the listener's
     * onAdValidShow.
     */
    private final ExposureHandler exposureHandler = new ExposureHandler(this, new ExposureHandler.ExposureListener() {
        @Override
        public void onValidExposure() {
            if (adInteractionListener != null) {
                adInteractionListener.onAdValidShow();
            }
        }
    });
    private TextView portraitSplashCountDownTextView;
    private ImageView portraitSplashCoverImageView;
    private ImageView portraitSplashBackgroundImageView;
    private VideoSurfaceView portraitSplashCoverSurfaceView;
    private FrameLayout portraitSplashInteractionFrameLayout;
    private TextView portraitSplashInteractionTextView;
    private FrameLayout portraitSplashSkipFrameLayout;
    private PortraitSplashFixedAspectRatioFrameLayout portraitSplashFixedAspectRatioFrameLayout;
    private HotZoneFrameLayout hotZoneFrameLayout;
    private TextView adLogoTextView;
    private ImageView adLogoImageView;
    private AdInfo adInfo;
    private ShakeAnimatable shakeView;
    private MediaPlayer mediaPlayer;
    /**
     * These three flags gate callTimeOverIfDue: the countdown finished, the window is visible, and
     * onAdTimeOver has not yet been sent.
     */
    private final AtomicBoolean countDownTimerOver = new AtomicBoolean(false);
    private final AtomicBoolean isViewVisible = new AtomicBoolean(false);
    private final AtomicBoolean isTimerOverInterfaceCalled = new AtomicBoolean(false);
    /**
     * Field initializers run after super(context), so getContext() here already returns the
     * constructor's context. Every state callback rebuilds the button through initInteractionBtn,
     * and a completed download makes this view dispatch the install itself.
     */
    private final DownloadPresenter downloadPresenter = new DownloadPresenter(getContext(), new DownloadPresenter.DownloadViewListener() {
        @Override
        public void onInstallSuccess() {
            initInteractionBtn();
        }

        @Override
        public void onProgressUpdate(int progress) {
            TapADLogger.d("updateDownloadProgress:" + progress);
            // Progress of MIN_PROGRESS or less is ignored, so for example an update of 5 leaves
            // the bar at the value it already had.
            if (progress > MIN_PROGRESS && progressBar != null) {
                progressBar.setProgress(progress);
            }
        }

        @Override
        public void onStateChanged() {
            initInteractionBtn();
        }

        @Override
        public void onInstallFail() {
            initInteractionBtn();
        }

        @Override
        public void onDownloadError() {
            initInteractionBtn();
        }

        @Override
        public void onDownloadComplete() {
            initInteractionBtn();
            downloadPresenter.dispatch(new DownloadPresenter.InstallAction(adInfo));
        }
    });
    private Button downloadBtn;
    private ProgressBar progressBar;
    private TapSplashAd.AdInteractionListener adInteractionListener;
    private ShakeController shakeController;
    private ViewGroup shakeViewContainer;
    /**
     * Stays null until the posted attach work calls initPresenter, which is why every use checks
     * for null.
     */
    SplashPresenter splashPresenter;
    /**
     * Playback needs both isSurfaceCreated and isPrepared, and the two are set by separate
     * callbacks in either order.
     */
    private boolean isSurfaceCreated = false;
    private boolean isPrepared = false;
    /**
     * Set when the surface is created; startPlayMedia only logs the time elapsed from it.
     */
    private long startTime = 0;

    private static final  int MIN_PROGRESS = 10;
    /**
     * Keeps resumeShake from binding the view and adding detectors twice. stopShake, onShake,
     * detach and a GONE window clear it, so the next resume registers again.
     */
    private AtomicBoolean shakeIsRegister = new AtomicBoolean(false);

    /**
     * Mirrors isViewVisible; the shake callback reads it to tag triggers that happen while the
     * window is not visible.
     */
    private AtomicBoolean isWindowVisibility = new AtomicBoolean(false);


    /**
     * Each constructor calls initView, so the layout is inflated and its views bound whichever
     * constructor creates the view.
     */
    public PortraitSplashView(Context context) {
        super(context);
        initView();
    }

    public PortraitSplashView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PortraitSplashView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Uses the ad's own button name when it is non-empty, otherwise the default string resource.
     */
    private String getBtnString(AdInfo adInfo) {
        if (adInfo != null && adInfo.btnName != null && adInfo.btnName.length() != 0) {
            return adInfo.btnName;
        }
        return getResources().getString(StringIds.btnDefaultText);
    }

    /**
     * Picks what the interaction area shows. Any interaction type other than 1 gets the text
     * label; type 1 gets the download button or the progress bar, depending on install and
     * download state. It runs on attach and on every download callback, so each branch sets the
     * visibility of the widgets it uses.
     */
    private void initInteractionBtn() {

        if (adInfo == null) {
            return;
        }
        InteractionInfo interactionInfo = adInfo.btnInteractionInfo;
        if (interactionInfo == null) {
            return;
        }

        if (interactionInfo.interactionType != 1) {
            portraitSplashInteractionTextView.setVisibility(VISIBLE);
            portraitSplashInteractionTextView.setText(getBtnString(adInfo));
            progressBar.setVisibility(GONE);
            downloadBtn.setVisibility(GONE);
            return;
        }

        portraitSplashInteractionTextView.setVisibility(GONE);

        DownloadPresenter.DownloadState downloadState = downloadPresenter.getState();

        // While a download is STARTED, the installed check is skipped so the progress bar stays
        // visible. Type 1 ads are read as having appInfo.
        if (downloadState != DownloadPresenter.DownloadState.STARTED && PackageUtils.isInstalled(getContext(), adInfo.appInfo.packageName)) {
            downloadBtn.setText(StringIds.btnInstalledText);
            progressBar.setVisibility(GONE);
            downloadBtn.setVisibility(VISIBLE);

            return;
        }

        int progress = downloadPresenter.getProgress();
        if (downloadState == DownloadPresenter.DownloadState.DEFAULT || downloadState == DownloadPresenter.DownloadState.ERROR) {
            // The size text is used only when apkSize is positive and appSize passes
            // AppSizeChecker; appSize is formatted into the size string.
            if (adInfo.appInfo.apkSize > 0 && AppSizeChecker.isValid(adInfo.appInfo.appSize)) {
                downloadBtn.setText(String.format(getContext().getString(StringIds.btnDownloadSizeText), adInfo.appInfo.appSize));
            } else {
                downloadBtn.setText(StringIds.btnDownloadText);
            }
            downloadBtn.setVisibility(VISIBLE);
            progressBar.setVisibility(GONE);
        } else if (downloadState == DownloadPresenter.DownloadState.STARTED) {
            // The bar never shows less than MIN_PROGRESS: a progress of 3 is drawn as 10, while 40
            // stays 40.
            progressBar.setProgress(Math.max(progress, MIN_PROGRESS));
            progressBar.setVisibility(VISIBLE);
            downloadBtn.setVisibility(GONE);
        } else {
            // Any state other than DEFAULT, ERROR or STARTED shows the button with the continue
            // text.
            downloadBtn.setVisibility(VISIBLE);
            progressBar.setVisibility(GONE);

            downloadBtn.setText(StringIds.btnContinueText);
        }
    }

    /**
     * Builds the countdown presenter and starts it with a CountDownConfig built from adInfo. Each
     * tick rewrites the skip label, and the finish marks the countdown over, may send time-over
     * and stops the shake. Every attach calls this again and creates a new presenter.
     */
    private void initPresenter() {
        splashPresenter = new SplashPresenter(new SplashPresenter.CountDownListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                // Replaces the skip text set during attach with the presenter's countdown text on
                // every tick.
                portraitSplashCountDownTextView.setText(splashPresenter.getCountDownText());
            }

            @Override
            public void onFinish() {
                // countDown结束，下一个终态判断广告可见或者运行
                countDownTimerOver.set(true);
                callTimeOverIfDue();
                stopShake();
            }
        });

        splashPresenter.dispatch(new SplashPresenter.CountDownConfig(adInfo));
    }

    /**
     * Inflates the layout into this view and binds each child by resource id. Only the download
     * button gets its click handler here; the other handlers are set after attach.
     */
    private void initView() {
        View.inflate(getContext(), LayoutIds.portraitSplash, this);

        portraitSplashCountDownTextView = findViewById(ResourceIds.portraitSplashCountDown);
        portraitSplashCoverImageView = findViewById(ResourceIds.portraitSplashCover);
        portraitSplashInteractionFrameLayout = findViewById(ResourceIds.portraitSplashInteraction);
        portraitSplashInteractionTextView = findViewById(ResourceIds.portraitSplashInteractionText);
        portraitSplashSkipFrameLayout = findViewById(ResourceIds.portraitSplashSkip);

        adLogoTextView = findViewById(ResourceIds.adLogoText);
        portraitSplashBackgroundImageView = findViewById(ResourceIds.portraitSplashBackground);
        adLogoImageView = findViewById(ResourceIds.adLogoImage);
        portraitSplashFixedAspectRatioFrameLayout = findViewById(ResourceIds.portraitSplashFixedAspectRatio);
        shakeViewContainer = findViewById(ResourceIds.shakeViewContainer);
        shakeView = findViewById(ResourceIds.shakeView);
        hotZoneFrameLayout = findViewById(ResourceIds.hotZone);
        portraitSplashCoverSurfaceView = findViewById(ResourceIds.portraitSplashCoverSurface);
        downloadBtn = findViewById(ResourceIds.portraitSplashDownloadBtn);
        progressBar = findViewById(ResourceIds.portraitSplashProgressBar);

        downloadBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adInfo == null) {
                    return;
                }

                // Trigger code 0 is reported through the tracker object when there is one,
                // otherwise as a built click monitor URL.
                if (adInfo.tapADTrackerObject != null) {
                    adInfo.tapADTrackerObject.report(0, null);
                } else {
                    MonitorReporter.getInstance().report(UrlUtils.build(adInfo.clickMonitorUrls, 0), null, adInfo.getClickMonitorHeaderListWrapper());
                }

                // When the context is not itself an Activity, null is passed and no action runs,
                // though the click is still reported and onAdClick still fires.
                onInteractionClick(getContext() instanceof Activity ? (Activity) getContext() : null);

                if (adInteractionListener != null) {
                    adInteractionListener.onAdClick();
                }
            }
        });
    }

    /**
     * Sends onAdTimeOver at most once, and only when the countdown has finished while the window
     * is visible. It is called from onFinish and on every window visibility change, so a countdown
     * that ends while the window is hidden is reported once the window is visible again. The flag
     * is set even with no listener.
     */
    private void callTimeOverIfDue() {
        if (countDownTimerOver.get() && isViewVisible.get() && !isTimerOverInterfaceCalled.get()) {
            if (adInteractionListener != null) {
                adInteractionListener.onAdTimeOver();
            }
            isTimerOverInterfaceCalled.set(true);
        }
    }

    /**
     * Returns without acting when the ad, the activity or the button interaction info is missing.
     * Interaction types other than 1 go straight to AdActionHandler; type 1 opens the floating
     * download dialog.
     */
    private void onInteractionClick(final Activity activity) {
        if (adInfo == null) {
            return;
        }

        if (activity == null) {
            return;
        }

        InteractionInfo interactionInfo = adInfo.btnInteractionInfo;
        if (interactionInfo == null) {
            return;
        }

        if (interactionInfo.interactionType != 1) {
            AdActionHandler.handleClick(activity, false, adInfo, null);
            return;
        }

        if (downloadPresenter == null) {
            return;
        }

        showFloatingInteractionWindow(adInfo);
    }

    /**
     * Resolves its own activity from the context instead of taking one from the caller, and gives
     * up if ActivityUtils reports it unavailable. The dialog shares this view's downloadPresenter,
     * so progress in the dialog also reaches the button here.
     */
    private void showFloatingInteractionWindow(final AdInfo adInfo) {
        if (downloadPresenter == null) {
            return;
        }

        if (adInfo == null) {
            return;
        }

        Activity activity = ActivityUtils.getActivity(getContext());
        if (ActivityUtils.isUnavailable(activity)) {
            return;
        }

        FloatingDialogFragment dialogFragment = FloatingDialogFragment.newInstance(adInfo);
        dialogFragment.setDownloadPresenter(downloadPresenter);
        boolean isShown = true;
        try {
            dialogFragment.show(activity.getFragmentManager(), "FloatingDialogFragment");
        } catch (Throwable ignored) {
            isShown = false;
        }

        // This runs whether or not the dialog showed, so a download can start even when show()
        // threw.
        if (adInfo.btnInteractionInfo.canStartDownloadInFloatingLayer()) {
            downloadPresenter.dispatch(new DownloadPresenter.RetryDownloadAction(adInfo));
        }

        // Skipped if show threw, as no dialog will report back. The countdown stays paused until
        // the dialog reports dismiss or close through the listener below.
        if (isShown && splashPresenter != null) {
            splashPresenter.pause();
        }
        // Dismiss and close both resume the countdown, passing adInfo back to the presenter.
        dialogFragment.setListener(new FloatingDialogFragment.FloatingDialogListener() {
            @Override
            public void onDismiss() {
                if (splashPresenter != null) {
                    splashPresenter.resume(adInfo);
                }
            }

            @Override
            public void onClose() {
                if (splashPresenter != null) {
                    splashPresenter.resume(adInfo);
                }
            }
        });
    }

    /**
     * Called from both surfaceCreated and onPrepared, and only the second of the two actually
     * starts playback. For example, if the player is prepared first it returns there, and the
     * later surfaceCreated starts it. Volume is set to zero on both channels.
     */
    private void startPlayMedia() {
        if (isPrepared && isSurfaceCreated) {
            mediaPlayer.setVolume(0, 0);
            mediaPlayer.start();
            Log.i("LandscapeSplashView", (System.currentTimeMillis() - startTime) + ":::");
            // The cover image fades out over 500 ms and is then set GONE, uncovering the video on
            // the surface.
            portraitSplashCoverImageView.animate().alpha(0).setDuration(500).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    portraitSplashCoverImageView.setVisibility(GONE);
                }
            });
            exposureHandler.onVideoStart();
        }
    }

    /**
     * Clearing the flag lets a later resumeShake register detectors again.
     */
    private void stopShake() {
        shakeIsRegister.set(false);

        if (shakeController != null) {
            shakeController.stop();
        }
    }

    /**
     * Stores the ad and listener, gives the exposure handler the tracker's view tracker, and sets
     * up shake handling. For video material it then builds and prepares the player. Must run
     * before the view is attached.
     */
    public void config(final AdInfo adInfo, final TapSplashAd.AdInteractionListener adInteractionListener) {

        this.adInfo = adInfo;
        this.adInteractionListener = adInteractionListener;
        Activity activity = ActivityUtils.getActivity(getContext());

        exposureHandler.setViewTracker(adInfo.tapADTrackerObject == null ? null :adInfo.tapADTrackerObject.viewTracker);
        // A one-element array lets the anonymous listener change the flag. It is read only at the
        // two checks below, so onShakeDisabled has an effect only if it runs before them.
        final boolean[] shouldShowShake = {InteractionUtils.isShakeEnabled(adInfo.btnInteractionInfo)};
        shakeController = ShakeController.create(activity, new ShakeListener() {
            @Override
            public void onShakeDisabled() {
                shouldShowShake[0] = false;
            }

            @Override
            public void onShake(int triggerType) {
                // Stopping first makes one shake count once, since detectors stay unregistered
                // until resumeShake runs again.
                shakeIsRegister.set(false);
                if (shakeController != null) {
                    shakeController.stop();
                }

                AdInfo splashAdInfo = PortraitSplashView.this.adInfo;
                if (splashAdInfo != null) {
                    HashMap<String, String> headers = new HashMap<>();
                    // The background header is added only to the monitor URL report, not to the
                    // tracker report.
                    if(!isWindowVisibility.get()){
                        headers.put("is_in_back_trigger", "1");
                    }

                    if (adInfo.tapADTrackerObject != null) {
                        adInfo.tapADTrackerObject.report(triggerType, null);
                    } else {
                        MonitorReporter.getInstance().report(UrlUtils.build(splashAdInfo.clickMonitorUrls, triggerType), headers, adInfo.getClickMonitorHeaderListWrapper());
                    }

                    Context context = getContext();
                    onInteractionClick(context instanceof Activity ? (Activity) getContext() : null);
                }

                if (adInteractionListener != null) {
                    adInteractionListener.onAdClick();
                }

            }
        });

        // The shake container and the interaction frame are mutually exclusive; the hot zone below
        // is decided on its own.
        shakeViewContainer.setVisibility(shouldShowShake[0] ? VISIBLE : GONE);
        portraitSplashInteractionFrameLayout.setVisibility(shouldShowShake[0] ? GONE : VISIBLE);

        if (shouldShowShake[0]) {
            resumeShake();
        }

        boolean shouldShowHotZone = InteractionUtils.isHotZoneEnabled(adInfo.btnInteractionInfo);
        hotZoneFrameLayout.setVisibility(shouldShowHotZone ? VISIBLE : GONE);
        // Video is used only when the first video entry is present. Its cover image is loaded into
        // the cover view so something shows until playback starts.
        if (adInfo.materialInfo.videoInfoList != null && adInfo.materialInfo.videoInfoList.size() > 0 && adInfo.materialInfo.videoInfoList.get(0) != null) {
            //开始下载视屏
            portraitSplashCoverSurfaceView.setVisibility(VISIBLE);
            Glide.with(this)
                    .load(adInfo.materialInfo.videoInfoList.get(0).coverImage.imageUrl)
                    .into(portraitSplashCoverImageView);
            VideoInfo videoInfo = adInfo.materialInfo.videoInfoList.get(0);
            mediaPlayer = new MediaPlayer();
            try {
                // A failed data source is logged and the player released, so no video plays.
                mediaPlayer.setDataSource(getContext(), Uri.parse(videoInfo.videoUrl));
            } catch (IOException e) {
                TapADLogger.d(e.getMessage());
                destroy();
                return;
            }

            // The surface can be created, destroyed and created again; each creation hands the
            // holder to the player and tries playback again.
            portraitSplashCoverSurfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
                @Override
                public void surfaceCreated(SurfaceHolder holder) {
                    // A detach has released the player; the surface comes back without one.
                    if (mediaPlayer == null) {
                        return;
                    }
                    startTime = System.currentTimeMillis();
                    isSurfaceCreated = true;
                    mediaPlayer.setDisplay(holder);
                    //播放视频
                    startPlayMedia();
                }

                @Override
                public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                }

                @Override
                public void surfaceDestroyed(SurfaceHolder holder) {
                    // isPrepared stays true, so when the surface is created again, startPlayMedia
                    // resumes playback at once.
                    isSurfaceCreated = false;
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                    }
                }
            });

            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Playback starts here only if the surface already exists; otherwise
                    // surfaceCreated starts it.
                    isPrepared = true;
                    startPlayMedia();
                }
            });

            mediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
                @Override
                public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                    // Only positive video dimensions are passed on, and the surface view resizes
                    // itself to them.
                    if (mp != null && mp.getVideoWidth() > 0 && mp.getVideoHeight() > 0) {
                        int videoWidth = mp.getVideoWidth();
                        int videoHeight = mp.getVideoHeight();
                        portraitSplashCoverSurfaceView.adjustSize(videoWidth, videoHeight);
                    }
                }
            });
            // Preparation is asynchronous, so onPrepared fires later, and looping is switched on
            // so the video repeats until the player is released.
            mediaPlayer.prepareAsync();
            mediaPlayer.setLooping(true);
        }
    }

    /**
     * Stops the player if it is playing, releases it and nulls the field. The surface callbacks
     * use that null to tell that the player is gone, and a second call does nothing. Exceptions
     * are logged, not rethrown.
     */
    public void destroy() {
        try {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            mediaPlayer = null;
        } catch (Exception e) {
            TapADLogger.d(e.getMessage());
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // The cover image stays visible until a prepared video is playing.
        if (!isPrepared) {
            portraitSplashCoverImageView.setVisibility(VISIBLE);
        }

        // The posted work runs later on the UI thread, by which time the view may be detached or
        // the activity gone, so all three are checked before anything runs.
        portraitSplashCoverImageView.post(new Runnable() {
            @Override
            public void run() {
                Context context = getContext();
                if (context == null) {
                    return;
                }

                if (!isAttachedToWindow()) {
                    return;
                }
                Activity activity = ActivityUtils.getActivity(context);
                if (ActivityUtils.isUnavailable(activity)) {
                    return;
                }

                initPresenter();

                boolean reportSuccess = false;
                // Exactly one show report is sent: through the view tracker when it has
                // newViewMonitor set, otherwise to the view monitor URLs.
                if(adInfo.tapADTrackerObject!= null && adInfo.tapADTrackerObject.viewTracker != null){
                    if (adInfo.tapADTrackerObject.viewTracker.newViewMonitor) {
                        reportSuccess = true;
                        adInfo.tapADTrackerObject.viewTracker.reportShow(null);
                    }
                }
                if (!reportSuccess) {
                    MonitorReporter.getInstance().report(adInfo.viewMonitorUrls, null, adInfo.getViewMonitorHeaderListWrapper());
                }

                // Each attach that gets past the checks above fires onAdShow again.
                if (adInteractionListener != null) {
                    adInteractionListener.onAdShow();
                }

                // The surface is GONE only when config found no video, so image material loads
                // only in that case.
                if (portraitSplashCoverSurfaceView.getVisibility() == GONE) {
                    if (adInfo.materialInfo.imageInfoList != null && adInfo.materialInfo.imageInfoList.size() > 0) {
                        ImageInfo imageInfo = adInfo.materialInfo.imageInfoList.get(0);
                        if (imageInfo != null) {
                            if (imageInfo.width > 0 && imageInfo.height > 0) {
                                // Only portrait images switch to CENTER_CROP; for example, 1080 by
                                // 1920 is cropped, while 1920 by 1080 keeps the layout's scale
                                // type.
                                if (imageInfo.height > imageInfo.width) {
                                    portraitSplashCoverImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                }
                            }
                            Glide.with(PortraitSplashView.this).load(imageInfo.imageUrl).listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    // Both listener methods return false, so Glide still puts the
                                    // drawable into the view after the exposure handler is told.
                                    exposureHandler.onImageLoaded();
                                    return false;
                                }
                            }).into(portraitSplashCoverImageView);
                        }
                    }
                }

                portraitSplashCountDownTextView.setText(StringIds.skipText);
                portraitSplashSkipFrameLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // 处理被动关闭回传的问题
                        if (adInfo != null && adInfo.isFirstPassiveTransfer && adInfo.isCloseTransferEnable) {

                            // The flag lives on the AdInfo, so this first-tap conversion, reported
                            // with code 10, happens once per ad, even across re-attaching.
                            adInfo.isFirstPassiveTransfer = false;

                            if (adInfo.tapADTrackerObject != null) {
                                adInfo.tapADTrackerObject.report(10, null);
                            } else {
                                // 回传 SDK 中配置的上报链
                                MonitorReporter.getInstance().report(UrlUtils.build(adInfo.clickMonitorUrls, 10), null, adInfo.getClickMonitorHeaderListWrapper());
                            }

                            Activity activity = ActivityUtils.getActivity(getContext());

                            // 调用交互动作 onInteractionClick
                            onInteractionClick(activity);

                            if (adInteractionListener != null) {
                                adInteractionListener.onAdClick();
                            }
                            // The first tap converts instead of skipping; the splash stays.
                            return;
                        }

                        // A normal skip stops shake detection before telling the listener.
                        stopShake();

                        if (adInteractionListener != null) {
                            adInteractionListener.onAdSkip();
                        }
                    }
                });
                // Now that the view is attached, the interaction area matches the current download
                // state.
                initInteractionBtn();
                portraitSplashInteractionFrameLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The interaction frame reports trigger code 0, the hot zone below reports
                        // 1, and the media area reports 3.
                        if (adInfo.tapADTrackerObject != null) {
                            adInfo.tapADTrackerObject.report(0, null);
                        } else {
                            MonitorReporter.getInstance().report(UrlUtils.build(adInfo.clickMonitorUrls, 0), null, adInfo.getClickMonitorHeaderListWrapper());
                        }

                        Activity activity = ActivityUtils.getActivity(getContext());
                        onInteractionClick(activity);

                        if (adInteractionListener != null) {
                            adInteractionListener.onAdClick();
                        }
                    }
                });
                hotZoneFrameLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (adInfo.tapADTrackerObject != null) {
                            adInfo.tapADTrackerObject.report(1, null);
                        } else {
                            MonitorReporter.getInstance().report(UrlUtils.build(adInfo.clickMonitorUrls, 1), null, adInfo.getClickMonitorHeaderListWrapper());
                        }

                        Activity activity = ActivityUtils.getActivity(getContext());
                        onInteractionClick(activity);

                        if (adInteractionListener != null) {
                            adInteractionListener.onAdClick();
                        }
                    }
                });
                portraitSplashFixedAspectRatioFrameLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Activity activity = ActivityUtils.getActivity(getContext());

                        // Media taps do nothing without viewInteractionInfo. When it is present,
                        // the click URLs are reported with that info, and AdActionHandler is
                        // called with true and no floating dialog.
                        if (adInfo.viewInteractionInfo != null) {
                            if (adInfo.tapADTrackerObject != null) {
                                adInfo.tapADTrackerObject.report(3, null);
                            } else {
                                MonitorReporter.getInstance().reportClickUrls(adInfo.clickMonitorUrls, adInfo.viewInteractionInfo, adInfo.getClickMonitorHeaderListWrapper());
                            }
                            AdActionHandler.handleClick(activity, true, adInfo, null);
                            if (adInteractionListener != null) {
                                adInteractionListener.onAdClick();
                            }
                        }
                    }
                });

                // The logo image shows only when logoStatus is 1. A custom title is used only at 1
                // to 4 characters, so a 5-character title falls back to the default text.
                adLogoImageView.setVisibility(adInfo.logoInfo.logoStatus == 1 ? VISIBLE : GONE);
                String adLogoTitle = getResources().getString(StringIds.adLogoDefaultText);
                if (adInfo.logoInfo.logoTitle != null && adInfo.logoInfo.logoTitle.length() > 0 && adInfo.logoInfo.logoTitle.length() < 5) {
                    adLogoTitle = adInfo.logoInfo.logoTitle;
                }
                if (adInfo.logoInfo.logoImage != null && !TextUtils.isEmpty(adInfo.logoInfo.logoImage.imageUrl)) {
                    Glide.with(adLogoImageView.getContext()).load(adInfo.logoInfo.logoImage.imageUrl).into(adLogoImageView);
                }
                adLogoTextView.setText(adLogoTitle);

                //配置竖版开屏广告的背景图片
                String backgroundImageUrl = AdConfigManager.getInstance().getBackgroundImageUrl();
                // The background image comes from the global ad config and is loaded only when
                // that URL is non-empty.
                if (backgroundImageUrl != null && backgroundImageUrl.length() > 0) {
                    Glide.with(getContext()).load(backgroundImageUrl).into(portraitSplashBackgroundImageView);
                }
            }
        });
    }

    /**
     * Stops the countdown through a DetachEvent, stops shake detection and releases the player.
     * Attaching again does not create a new player, since only config() builds one.
     */
    @Override
    protected void onDetachedFromWindow() {
        TapADLogger.d("PortraitSplashView onDetachedFromWindow");
        super.onDetachedFromWindow();

        if (splashPresenter != null) {
            splashPresenter.dispatch(new DetachEvent());
        }
        shakeIsRegister.set(false);
        if (shakeController != null) {
            shakeController.stop();
        }
        destroy();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Both flags follow the window, so INVISIBLE and GONE both count as not visible.
        isViewVisible.set(visibility == VISIBLE);
        isWindowVisibility.set(visibility == VISIBLE);

        // Only GONE stops shaking, and only when the ad does not allow shaking in the background;
        // INVISIBLE neither stops nor resumes it.
        if (visibility == View.GONE) {
            if (adInfo != null) {
                if (!adInfo.splashCanShakeInBack() && shakeController != null) {
                    shakeIsRegister.set(false);
                    shakeController.stop();
                }
            }
        }

        if (visibility == View.VISIBLE) {
            // resumeShake returns at once when detectors are already registered, so repeated
            // VISIBLE changes do not stack them.
            resumeShake();
        }

        if (visibility == VISIBLE) {
            //增加曝光监控埋点
            Activity activity = ActivityUtils.getActivity(getContext());
            // The exposure tracker is told each time the window becomes visible.
            AdExposureTracker.getInstance().onAdVisible(activity, adInfo);
        }

        callTimeOverIfDue();
    }

    /**
     * * 重置广告View的长宽比
     *
     * @param width  素材的宽
     * @param height 素材的高
     */
    public void resetExpectedAspectRatio(int width, int height) {
        // 如果原始图片的长和宽中有一边没有值，则不对开屏广告的长宽比作处理
        if (width <= 0 || height <= 0) {
            return;
        }

        // Hands the material size, for example 1080 by 1920, to the frame that keeps the media
        // area at that ratio.
        portraitSplashFixedAspectRatioFrameLayout.resetExpectedSize(width, height);
    }

    /**
     * Registers shake detection unless it is already registered or the view, ad or controller is
     * missing. The flag is set before the enabled check, so with shake disabled later calls still
     * return early until something clears it.
     */
    public void resumeShake() {

        if (shakeIsRegister.get()) {
            return;
        }

        if (shakeView == null) {
            return;
        }

        if (adInfo == null) {
            return;
        }
        if (shakeController == null) {
            return;
        }

        shakeIsRegister.set(true);

        if (InteractionUtils.isShakeEnabled(adInfo.btnInteractionInfo)) {
            shakeView.startShake();
            shakeController.bind(shakeView);

            // Without V2, a single ShakeDetector is used; with V2, an acceleration detector and a
            // rotation detector are both added.
            if (!InteractionUtils.isShakeV2Enabled(adInfo.btnInteractionInfo)) {
                // 注册角度加速检测器
                ShakeDetector shakeDetector = new ShakeDetector();
                float shakeAngle = adInfo.btnInteractionInfo.extractShakeAngle();
                // A non-positive angle leaves the detector's own default threshold in place.
                if (shakeAngle > 0) {
                    shakeDetector.setAngle(shakeAngle);
                }
                shakeController.addDetector(shakeDetector);

            } else {

                // 注册线性加速度检测器
                AccelerationShakeDetector accelerationDetector = new AccelerationShakeDetector();
                // Each axis has its own enable flag and speed threshold from the button
                // interaction info, in x, y, z order.
                accelerationDetector.configure(
                        adInfo.btnInteractionInfo.extractXShakeSpeedEnable(),
                        adInfo.btnInteractionInfo.extractYShakeSpeedEnable(),
                        adInfo.btnInteractionInfo.extractZShakeSpeedEnable(),
                        adInfo.btnInteractionInfo.extractXShakeSpeed(),
                        adInfo.btnInteractionInfo.extractYShakeSpeed(),
                        adInfo.btnInteractionInfo.extractZShakeSpeed()
                );

                // 注册旋转角度检测器
                RotationShakeDetector rotationShakeDetector = new RotationShakeDetector();
                // The rotation detector is configured the same way, with per-axis enable flags and
                // degree thresholds.
                rotationShakeDetector.configure(
                        adInfo.btnInteractionInfo.extractXShakeDegreeEnable(),
                        adInfo.btnInteractionInfo.extractYShakeDegreeEnable(),
                        adInfo.btnInteractionInfo.extractZShakeDegreeEnable(),
                        adInfo.btnInteractionInfo.extractXShakeDegree(),
                        adInfo.btnInteractionInfo.extractYShakeDegree(),
                        adInfo.btnInteractionInfo.extractZShakeDegree()
                );

                shakeController.addDetector(accelerationDetector);
                shakeController.addDetector(rotationShakeDetector);

            }
        }
    }
}
