/*
 * Shows a landscape splash ad: it inflates a fixed layout, takes the ad data and listener through
 * config, and fills and wires the views 200 ms after the view is attached to a window. A countdown
 * presenter drives the countdown text and, together with window visibility, decides when the
 * single time-over callback fires. Taps on the download button, hot zone, interaction area, whole
 * ad or skip area, and shakes, report a click and mostly route through onInteractionClick. That
 * method either hands the ad to the action handler or opens a floating dialog that pauses the
 * countdown and shares this view's download presenter. Download events rebuild the button, video
 * ads play muted once both player and surface are ready, and detaching stops the countdown, shake
 * detection and the player.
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

import com.tapsdk.tapad.LayoutIds;
import com.tapsdk.tapad.ResourceIds;
import com.tapsdk.tapad.StringIds;
import com.tapsdk.tapad.TapSplashAd;
import com.tapsdk.tapad.internal.AdExposureTracker;
import com.tapsdk.tapad.internal.DetachEvent;
import com.tapsdk.tapad.internal.DownloadPresenter;
import com.tapsdk.tapad.internal.SplashPresenter;
import com.tapsdk.tapad.internal.ui.views.HotZoneFrameLayout;
import com.tapsdk.tapad.internal.ui.views.video.VideoSurfaceView;
import com.tapsdk.tapad.internal.utils.TapADLogger;
import com.tapsdk.tapad.model.entities.AdInfo;
import com.tapsdk.tapad.model.entities.AppInfo;
import com.tapsdk.tapad.model.entities.InteractionInfo;
import com.tapsdk.tapad.model.entities.VideoInfo;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import config.AdConfigManager;

import action.AdActionHandler;

import app.report.ExposureHandler;
import app.report.MonitorReporter;

import floating.FloatingDialogFragment;

import util.ActivityUtils;
import util.AppSizeChecker;
import util.InteractionUtils;
import util.PackageUtils;
import util.UrlUtils;

import shake.ShakeAnimatable;
import shake.ShakeController;
import shake.ShakeDetector;
import shake.ShakeListener;

import motion.AccelerationShakeDetector;
import motion.RotationShakeDetector;

/**
 * The Keep annotation stops code shrinking from removing or renaming this class.
 */
@Keep
public class LandscapeSplashView extends RelativeLayout {

    /**
     * Floor for the progress bar while a download runs: a STARTED state with progress 4 shows 10,
     * and progress updates of 10 or less are ignored, so the bar never looks empty at the start.
     */
    private static final int MIN_PROGRESS = 10;
    private RelativeLayout landscapeSplashAdsRelativeLayout;
    private TextView landscapeSplashCountDownTextView;
    private ImageView landscapeSplashCoverImageView;
    private VideoSurfaceView landscapeSplashCoverSurfaceView;
    private FrameLayout landscapeSplashInteractionFrameLayout;
    private FrameLayout landscapeSplashSkipFrameLayout;
    private TextView landscapeSplashInteractionTextView;
    private TextView adLogoTextView;
    private ImageView adLogoImageView;
    private ImageView landscapeSplashBackgroundImageView;

    /**
     * Set only by config; the delayed setup in onAttachedToWindow and several click handlers read
     * its fields without a null check, so config must run before that setup runs.
     */
    private AdInfo adInfo;
    /**
     * Created anew by initPresenter each time the delayed attach setup runs, so a reattach starts
     * a fresh countdown.
     */
    private SplashPresenter splashPresenter;

    private ViewGroup shakeViewContainer;
    private ShakeAnimatable shakeView;
    private ShakeController shakeController;
    private HotZoneFrameLayout hotZoneFrameLayout;

    private Button downloadBtn;
    private ProgressBar progressBar;

    private TapSplashAd.AdInteractionListener adInteractionListener;

    /**
     * Tracks exposure of this view and is fed by startPlayMedia for video ads or by the cover
     * image load for image ads; a valid exposure is forwarded to the listener as onAdValidShow.
     */
    private final ExposureHandler exposureHandler = new ExposureHandler(this, new ExposureHandler.ExposureListener() {
        @Override
        public void onValidExposure() {
            if (adInteractionListener != null) {
                adInteractionListener.onAdValidShow();
            }
        }
    });
    /**
     * Set when the countdown finishes; read by callTimeOverIfDue together with the next two flags.
     */
    private final AtomicBoolean countDownTimerOver = new AtomicBoolean(false);
    /**
     * Mirrors whether the window is VISIBLE, so a countdown that ends while hidden reports
     * time-over only once the window becomes visible again.
     */
    private final AtomicBoolean isViewVisible = new AtomicBoolean(false);
    /**
     * Ensures onAdTimeOver is delivered at most once per view instance; nothing resets it.
     */
    private final AtomicBoolean isTimerOverInterfaceCalled = new AtomicBoolean(false);
    // region 状态相关
    private final DownloadPresenter downloadPresenter = new DownloadPresenter(getContext(), new DownloadPresenter.DownloadViewListener() {
        @Override
        public void onInstallSuccess() {
            // Each download or install event redraws the button area from the presenter's current
            // state, instead of carrying a state argument.
            initInteractionBtn();
        }

        @Override
        public void onProgressUpdate(int progress) {
            TapADLogger.d("updateDownloadProgress:" + progress);
            // Updates at or below the floor are dropped, so the bar keeps the value set from
            // MIN_PROGRESS; for example 8 is ignored while 25 sets 25.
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
            // The button is redrawn first so it reflects the completed state, then installation is
            // requested for the same ad.
            downloadPresenter.dispatch(new DownloadPresenter.InstallAction(adInfo));
        }
    });

    /**
     * Exists only for video ads, from config until destroy sets it to null.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Playback starts only when this and isPrepared are both true; whichever of surfaceCreated and
     * onPrepared arrives second triggers startPlayMedia.
     */
    private boolean isSurfaceCreated = false;
    private boolean isPrepared = false;

    /**
     * Guards resumeShake so detectors are added once; cleared by stopShake, onShake, detach, or a
     * GONE window when background shake is not allowed.
     */
    private AtomicBoolean shakeIsRegister = new AtomicBoolean(false);
    // endregion
    private AtomicBoolean isWindowVisibility = new AtomicBoolean(false);

    public LandscapeSplashView(Context context) {
        super(context);
        initView();
    }

    public LandscapeSplashView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LandscapeSplashView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Falls back to the default interaction text when the ad, its button name, or the name's
     * contents are missing, so the label is never blank.
     */
    private String getBtnString(AdInfo adInfo) {
        if (adInfo == null || adInfo.btnName == null || adInfo.btnName.length() == 0) {
            return getResources().getString(StringIds.default_interaction_text);
        }
        return adInfo.btnName;
    }

    /**
     * Chooses what the interaction area shows: a text label for any interaction type other than 1,
     * and for type 1 (the download path in onInteractionClick) either an open, download or install
     * button or the progress bar, based on install status and the download presenter's state.
     */
    private void initInteractionBtn() {
        if (adInfo == null) return;

        final InteractionInfo interactionInfo = adInfo.btnInteractionInfo;
        if (interactionInfo == null) return;

        if (interactionInfo.interactionType != 1) {
            progressBar.setVisibility(GONE);
            downloadBtn.setVisibility(GONE);

            landscapeSplashInteractionTextView.setVisibility(VISIBLE);
            landscapeSplashInteractionTextView.setText(getBtnString(adInfo));
        } else {
            landscapeSplashInteractionTextView.setVisibility(GONE);
            DownloadPresenter.DownloadState downloadState = downloadPresenter.getState();
            // A running download takes precedence over an installed package, so an update in
            // progress still shows the progress bar rather than the open button.
            if (downloadState != DownloadPresenter.DownloadState.STARTED && PackageUtils.isInstalled(getContext(), adInfo.appInfo.packageName)) {
                downloadBtn.setText(StringIds.open);
                progressBar.setVisibility(GONE);
                downloadBtn.setVisibility(VISIBLE);
            } else {
                int progress = downloadPresenter.getProgress();

                // DEFAULT and ERROR both offer a fresh download, so a failed download returns to
                // the download label rather than staying on progress.
                if (downloadState == DownloadPresenter.DownloadState.DEFAULT ||
                        downloadState == DownloadPresenter.DownloadState.ERROR) {
                    AppInfo appInfo = adInfo.appInfo;
                    // The size is shown only when the APK size is positive and the checker accepts
                    // the display size string; otherwise the plain download label is used.
                    if (appInfo.apkSize > 0 && AppSizeChecker.isValid(appInfo.appSize)) {
                        downloadBtn.setText(String.format(getContext().getString(StringIds.download_with_size), adInfo.appInfo.appSize));
                    } else {
                        downloadBtn.setText(StringIds.download);
                    }
                    downloadBtn.setVisibility(VISIBLE);
                    progressBar.setVisibility(GONE);
                } else if (downloadState == DownloadPresenter.DownloadState.STARTED) {
                    // Shows the stored progress but never less than the floor: progress 3 displays
                    // as 10, progress 40 as 40.
                    progressBar.setProgress(Math.max(progress, MIN_PROGRESS));
                    progressBar.setVisibility(VISIBLE);
                    downloadBtn.setVisibility(GONE);
                } else {
                    // Any other state, such as after onDownloadComplete, offers installation.
                    progressBar.setVisibility(GONE);
                    downloadBtn.setVisibility(VISIBLE);
                    downloadBtn.setText(StringIds.install);
                }
            }
        }
    }

    private void initPresenter() {
        // On finish, marks the timer as over, tries the time-over callback (which also needs the
        // window visible) and stops shake detection; each tick copies the presenter's formatted
        // remaining time into the countdown text.
        splashPresenter = new SplashPresenter(new SplashPresenter.CountDownListener() {
            @Override
            public void onFinish() {
                countDownTimerOver.set(true);
                callTimeOverIfDue();
                stopShake();
            }

            @Override
            public void onTick(long millisUntilFinished) {
                landscapeSplashCountDownTextView.setText(splashPresenter.getCountDownText());
            }
        });
        // The countdown duration comes from the ad, so adInfo must already be set by config.
        splashPresenter.dispatch(new SplashPresenter.CountDownConfig(adInfo));
    }

    /**
     * Inflate this view but not attach to parent view.
     */
    private void initView() {
        // View.inflate with this view as root adds the layout's children under this view, so the
        // lookups below search this view's own tree.
        View view = View.inflate(getContext(), LayoutIds.landscape_splash_view, this);
        landscapeSplashCountDownTextView = view.findViewById(ResourceIds.landscape_splash_count_down_text_view);
        landscapeSplashCoverImageView = view.findViewById(ResourceIds.landscape_splash_cover_image_view);
        landscapeSplashCoverSurfaceView = view.findViewById(ResourceIds.landscape_splash_cover_surface_view);
        landscapeSplashInteractionTextView = view.findViewById(ResourceIds.landscape_splash_interaction_text_view);
        landscapeSplashInteractionFrameLayout = view.findViewById(ResourceIds.landscape_splash_interaction_frame_layout);
        landscapeSplashSkipFrameLayout = view.findViewById(ResourceIds.landscape_splash_skip_frame_layout);
        adLogoTextView = view.findViewById(ResourceIds.ad_logo_text_view);
        landscapeSplashBackgroundImageView = view.findViewById(ResourceIds.landscape_splash_background_image_view);
        adLogoImageView = view.findViewById(ResourceIds.ad_logo_image_view);
        landscapeSplashAdsRelativeLayout = view.findViewById(ResourceIds.landscape_splash_ads_relative_layout);

        // These two look up through this view rather than the inflated result; both search the
        // same tree.
        shakeViewContainer = findViewById(ResourceIds.shake_view_container);
        shakeView = findViewById(ResourceIds.shake_view);
        hotZoneFrameLayout = view.findViewById(ResourceIds.hot_zone_frame_layout);
        downloadBtn = view.findViewById(ResourceIds.download_btn);
        progressBar = view.findViewById(ResourceIds.progress_bar);

        // Reports click trigger 0 through the ad's tracker object when present, otherwise through
        // the click monitor URLs built with the same value, then runs the interaction and notifies
        // onAdClick.
        downloadBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adInfo == null) return;

                if (adInfo.tapADTrackerObject != null) {
                    adInfo.tapADTrackerObject.report(0, null);
                } else {
                    MonitorReporter.getInstance().report(
                            UrlUtils.build(adInfo.clickMonitorUrls, 0),
                            null,
                            adInfo.getClickMonitorHeaderListWrapper()
                    );
                }
                // Only a context that is itself an Activity is passed; any other context gives
                // null, so onInteractionClick returns early while the report and onAdClick above
                // and below still happen.
                onInteractionClick(getContext() instanceof Activity ? (Activity) getContext() : null);
                if (adInteractionListener != null) {
                    adInteractionListener.onAdClick();
                }
            }
        });
    }

    /**
     * Fires the time-over callback only when the countdown has ended, the window is visible, and
     * it has not fired yet; called from both onFinish and visibility changes, so ending while
     * hidden then becoming visible fires it once on the change.
     */
    private void callTimeOverIfDue() {
        if (!countDownTimerOver.get() || !isViewVisible.get() || isTimerOverInterfaceCalled.get()) {
            return;
        }

        if (adInteractionListener != null) {
            adInteractionListener.onAdTimeOver();
        }
        // The flag is set even with no listener, so a listener attached later never receives a
        // stale time-over.
        isTimerOverInterfaceCalled.set(true);
    }

    /**
     * Routes a tap or shake to the right action: non-download interactions go straight to the
     * action handler, while type 1 opens the floating dialog; a missing ad, activity or button
     * interaction info makes it do nothing.
     */
    private void onInteractionClick(Activity activity) {
        // 1.判断参数是否合法
        final AdInfo localAdInfo = adInfo;
        if (localAdInfo == null) return;
        if (activity == null) return;

        final InteractionInfo interactionInfo = localAdInfo.btnInteractionInfo;
        if (interactionInfo == null) return;

        if (interactionInfo.interactionType != 1) {
            // 2、非下载类型直接处理交互
            AdActionHandler.handleClick(activity, false, localAdInfo, null);
        } else {
            // 3、下载的话直接下载或者弹出二跳页
            if (downloadPresenter == null) return;

            // Downloads are never started here directly; the dialog decides and may start one
            // itself.
            showFloatingInteractionWindow(localAdInfo);
        }
    }

    /**
     * Registers shake detection at most once until the register flag is cleared; returns early
     * without setting the flag when the shake view, ad or controller is missing, so a later call
     * can still register.
     */
    private void resumeShake() {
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

        // Set even when shake is disabled, so later calls stay no-ops until stopShake,
        // onShake, detach or a GONE window clears it.
        shakeIsRegister.set(true);
        // The first branch uses one detector with an optional angle; the second uses separate
        // acceleration and rotation detectors, each configured per axis with its own enable flag
        // and threshold.
        if (InteractionUtils.isShakeEnabled(adInfo.btnInteractionInfo)) {
            shakeView.startShake();
            shakeController.bind(shakeView);
            if (!InteractionUtils.isShakeV2Enabled(adInfo.btnInteractionInfo)) {
                ShakeDetector shakeDetector = new ShakeDetector();
                float angle = adInfo.btnInteractionInfo.extractShakeAngle();
                // A non-positive angle leaves the detector's own default angle in place.
                if (angle > 0) {
                    shakeDetector.setAngle(angle);
                }
                shakeController.addDetector(shakeDetector);
            } else {
                AccelerationShakeDetector accelerationShakeDetector = new AccelerationShakeDetector();
                accelerationShakeDetector.configure(
                        adInfo.btnInteractionInfo.extractXShakeSpeedEnable(),
                        adInfo.btnInteractionInfo.extractYShakeSpeedEnable(),
                        adInfo.btnInteractionInfo.extractZShakeSpeedEnable(),
                        adInfo.btnInteractionInfo.extractXShakeSpeed(),
                        adInfo.btnInteractionInfo.extractYShakeSpeed(),
                        adInfo.btnInteractionInfo.extractZShakeSpeed()
                );

                RotationShakeDetector rotationShakeDetector = new RotationShakeDetector();
                rotationShakeDetector.configure(
                        adInfo.btnInteractionInfo.extractXShakeDegreeEnable(),
                        adInfo.btnInteractionInfo.extractYShakeDegreeEnable(),
                        adInfo.btnInteractionInfo.extractZShakeDegreeEnable(),
                        adInfo.btnInteractionInfo.extractXShakeDegree(),
                        adInfo.btnInteractionInfo.extractYShakeDegree(),
                        adInfo.btnInteractionInfo.extractZShakeDegree()
                );

                shakeController.addDetector(accelerationShakeDetector);
                shakeController.addDetector(rotationShakeDetector);
            }
        }
    }

    /**
     * Opens the floating dialog on the view's activity, sharing this view's download presenter so
     * the button here and the dialog see the same download state.
     */
    private void showFloatingInteractionWindow(final AdInfo info) {
        if (downloadPresenter == null) return;
        if (info == null) return;
        Activity activity = ActivityUtils.getActivity(getContext());
        if (ActivityUtils.isUnavailable(activity)) {
            return;
        }
        FloatingDialogFragment dialog = FloatingDialogFragment.newInstance(info);
        dialog.setDownloadPresenter(downloadPresenter);
        // Failures while showing the dialog are swallowed so a tap never crashes the splash; the
        // countdown then keeps running, as no dialog will resume it.
        boolean isShown = true;
        try {
            dialog.show(activity.getFragmentManager(), "FloatingDialogFragment");
        } catch (Throwable ignored) {
            isShown = false;
        }
        // This dispatch runs whether or not the dialog was shown, so a download may start even
        // after a show failure.
        if (info.btnInteractionInfo.canStartDownloadInFloatingLayer()) {
            downloadPresenter.dispatch(new DownloadPresenter.RetryDownloadAction(info));
        }
        // The countdown is paused only when the dialog is shown, since only its close or dismiss
        // callbacks resume it.
        if (isShown && splashPresenter != null) {
            splashPresenter.pause();
        }
        // Closing and dismissing both resume the countdown with the same ad info.
        dialog.setListener(new FloatingDialogFragment.FloatingDialogListener() {
            @Override
            public void onClose() {
                if (splashPresenter != null) {
                    splashPresenter.resume(info);
                }
            }

            @Override
            public void onDismiss() {
                if (splashPresenter != null) {
                    splashPresenter.resume(info);
                }
            }
        });
    }

    /**
     * Runs only once the player is prepared and the surface exists; called from both onPrepared
     * and surfaceCreated, so a recreated surface restarts a paused player.
     */
    private void startPlayMedia() {
        if (!isPrepared || !isSurfaceCreated) return;

        // 静音播放
        mediaPlayer.setVolume(0.0F, 0.0F);
        // 播放开始时透明度动画，隐藏遮罩
        mediaPlayer.start();
        // Fades the cover image over 500 ms and then hides it, so it no longer covers the playing
        // video.
        landscapeSplashCoverImageView.animate().alpha(0F).setDuration(500).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                landscapeSplashCoverImageView.setVisibility(GONE);
            }
        });

        // Video start is the exposure signal for video ads, in place of the image load used for
        // image ads.
        exposureHandler.onVideoStart();
    }

    /**
     * 当开屏广告消失的时候尝试让其释放一些资源
     */
    private void stopShake() {
        // Clearing the flag lets a later resumeShake, such as on window visibility, register
        // detectors again.
        shakeIsRegister.set(false);
        if (shakeController != null) {
            shakeController.stop();
        }
    }

    /**
     * Stores the ad and listener, builds the shake controller, picks which interaction views are
     * visible, registers shake detection and, for video ads, sets up the media player; the visual
     * fill and click wiring happen later in onAttachedToWindow.
     */
    public void config(final AdInfo info,
                       final TapSplashAd.AdInteractionListener listener) {
        adInfo = info;
        adInteractionListener = listener;
        exposureHandler.setViewTracker(
                info.tapADTrackerObject == null ? null : info.tapADTrackerObject.viewTracker
        );
        final Activity activity = ActivityUtils.getActivity(getContext());

        // A one-element array lets the anonymous listener change the value; only an
        // onShakeDisabled call that arrives before the visibility settings below changes which
        // views are shown.
        final boolean[] shakeVisible = new boolean[]{
                InteractionUtils.isShakeEnabled(info.btnInteractionInfo)
        };

        shakeController = ShakeController.create(activity, new ShakeListener() {
            @Override
            public void onShake(int triggerType) {
                // Clears the register flag and stops the controller first, so one shake yields one
                // click and detection can be registered again later.
                shakeIsRegister.set(false);
                if (shakeController != null) {
                    shakeController.stop();
                }
                AdInfo adInfo = LandscapeSplashView.this.adInfo;
                if (adInfo != null) {
                    HashMap<String, String> extraParams = new HashMap<>();
                    boolean isWindowVisible = isWindowVisibility.get();
                    // Marks a shake that happened while the window was not visible; this extra
                    // parameter is sent only on the monitor URL path, not through the tracker
                    // object.
                    if (!isWindowVisible) {
                        extraParams.put("is_in_back_trigger", "1");
                    }
                    if (info.tapADTrackerObject != null) {
                        info.tapADTrackerObject.report(triggerType, null);
                    } else {
                        MonitorReporter.getInstance().report(
                                UrlUtils.build(adInfo.clickMonitorUrls, triggerType),
                                extraParams,
                                info.getClickMonitorHeaderListWrapper()
                        );
                    }
                    onInteractionClick(getContext() instanceof Activity ? (Activity) getContext() : null);
                }
                if (listener != null) {
                    listener.onAdClick();
                }
            }

            @Override
            public void onShakeDisabled() {
                shakeVisible[0] = false;
            }
        });

        // The shake container and the interaction frame are shown alternately: when shake is
        // enabled the frame is hidden and the shake view takes its place.
        shakeViewContainer.setVisibility(shakeVisible[0] ? VISIBLE : GONE);

        // 配置热区视图
        final boolean hasClickZoneParams = InteractionUtils.isHotZoneEnabled(info.btnInteractionInfo);
        // The hot zone is shown only when the button interaction info enables it; its click
        // reports trigger 1.
        hotZoneFrameLayout.setVisibility(hasClickZoneParams ? VISIBLE : GONE);

        landscapeSplashInteractionFrameLayout.setVisibility(shakeVisible[0] ? GONE : VISIBLE);

        // Registers shake detection right away; a later VISIBLE window calls resumeShake again,
        // which the register flag turns into a no-op.
        resumeShake();

        List<VideoInfo> videoInfoList = info.materialInfo.videoInfoList;
        // Only the first video entry is used; when there is none the surface is not made visible
        // here, which is how onAttachedToWindow later picks the image path.
        if (videoInfoList != null && videoInfoList.size() > 0 && info.materialInfo.videoInfoList.get(0) != null) {
            landscapeSplashCoverSurfaceView.setVisibility(VISIBLE);
            // 显示视频封面图
            com.bumptech.glide.Glide.with(LandscapeSplashView.this)
                    .load(info.materialInfo.videoInfoList.get(0).coverImage.imageUrl)
                    .into(landscapeSplashCoverImageView);

            // 处理视频播放逻辑
            VideoInfo videoInfo = info.materialInfo.videoInfoList.get(0);
            mediaPlayer = new MediaPlayer();
            try {
                // A bad source is logged and the player released, so no video plays.
                mediaPlayer.setDataSource(getContext(), Uri.parse(videoInfo.videoUrl));
            } catch (IOException e) {
                TapADLogger.d(e.getMessage());
                // destroy releases the player and sets it to null, and returning skips the surface
                // and player listeners, so the cover image stays up.
                destroy();
                return;
            }

            // The holder callback is registered before preparing so the surface creation is not
            // missed.
            landscapeSplashCoverSurfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
                @Override
                public void surfaceCreated(SurfaceHolder holder) {
                    // A detach has released the player; the surface comes back without one.
                    if (mediaPlayer == null) return;
                    isSurfaceCreated = true;
                    mediaPlayer.setDisplay(holder);
                    // 满足播放条件播放
                    startPlayMedia();
                }

                @Override
                public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

                }

                @Override
                public void surfaceDestroyed(SurfaceHolder holder) {
                    // Pausing on surface loss keeps isPrepared true, so the next surfaceCreated
                    // resumes playback through startPlayMedia.
                    isSurfaceCreated = false;
                    if (mediaPlayer != null) {
                        if (mediaPlayer.isPlaying()) {
                            mediaPlayer.pause();
                        }
                    }
                }
            });

            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    isPrepared = true;
                    startPlayMedia();
                }
            });

            mediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
                @Override
                public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                    if (mp != null) {
                        int videoWidth = mp.getVideoWidth();
                        int videoHeight = mp.getVideoHeight();

                        // 其中一个不大于 0 则不处理
                        if (videoWidth <= 0 || videoHeight <= 0) {
                            return;
                        }
                        landscapeSplashCoverSurfaceView.adjustSize(videoWidth, videoHeight);
                    }
                }
            });

            // Preparation is asynchronous, so onPrepared arrives later; looping makes the video
            // repeat for the length of the countdown.
            mediaPlayer.prepareAsync();
            mediaPlayer.setLooping(true);
        }
    }

    /**
     * Stops the player if it is playing, releases it and clears the field; safe to call
     * repeatedly, and any exception is logged rather than thrown.
     */
    public void destroy() {
        try {
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                mediaPlayer.release();
            }
            mediaPlayer = null;
        } catch (Exception e) {
            TapADLogger.d(e.getMessage());
        }
    }

    /**
     * When attached to the window, fills the views with the ad data after a short delay.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Shows the cover until the video is prepared, covering the surface while it has no frame.
        if (!isPrepared) {
            landscapeSplashCoverImageView.setVisibility(VISIBLE);
        }

        // The fill and wiring below run 200 ms after attach, on the cover image's message queue,
        // and only if the view is still attached and its activity is usable.
        final int delay = 200;
        landscapeSplashCoverImageView.postDelayed(new Runnable() {
            @Override
            public void run() {
                final Context context = getContext();
                if (context == null) {
                    return;
                }

                // View 的一些生命周期事件可能导致显示的时候 Detach 的情况
                if (!isAttachedToWindow()) {
                    return;
                }

                Activity activity = ActivityUtils.getActivity(context);
                if (ActivityUtils.isUnavailable(activity)) {
                    return;
                }

                // Starting the countdown here ties it to the actual display, not to config.
                initPresenter();

                // Reports the show through the tracker's view tracker only when it uses the new
                // view monitor; otherwise the view monitor URLs are reported.
                if (adInfo.tapADTrackerObject != null
                        && adInfo.tapADTrackerObject.viewTracker != null
                        && adInfo.tapADTrackerObject.viewTracker.newViewMonitor) {
                    adInfo.tapADTrackerObject.viewTracker.reportShow(null);
                } else {
                    MonitorReporter.getInstance().report(adInfo.viewMonitorUrls, null, adInfo.getViewMonitorHeaderListWrapper());
                }
                if (adInteractionListener != null) {
                    adInteractionListener.onAdShow();
                }

                // config makes the surface visible only for video ads, so this branch loads the
                // first image for image ads.
                if (landscapeSplashCoverSurfaceView.getVisibility() == GONE) {
                    if (adInfo.materialInfo.imageInfoList != null && adInfo.materialInfo.imageInfoList.size() > 0) {
                        com.bumptech.glide.Glide.with(getContext())
                                .load(adInfo.materialInfo.imageInfoList.get(0).imageUrl)
                                .addListener(new com.bumptech.glide.request.RequestListener<Drawable>() {
                                    @Override
                                    public boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException e, Object model, com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(Drawable resource, Object model, com.bumptech.glide.request.target.Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                                        // The image load is the exposure signal for image ads;
                                        // returning false lets Glide still place the image into
                                        // the view.
                                        exposureHandler.onImageLoaded();
                                        return false;
                                    }
                                })
                                .into(landscapeSplashCoverImageView);
                    }

                }
                // Resets the countdown text until the first tick replaces it.
                landscapeSplashCountDownTextView.setText(StringIds.count_down_default);

                landscapeSplashSkipFrameLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // 首次被动转化且允许关闭转化时，按点击处理
                        if (adInfo != null &&
                                adInfo.isFirstPassiveTransfer &&
                                adInfo.isCloseTransferEnable) {
                            // Clearing the flag limits this to one time: the first skip tap is
                            // reported with trigger 10 and handled as a click, and a second tap
                            // skips normally.
                            adInfo.isFirstPassiveTransfer = false;
                            if (adInfo.tapADTrackerObject != null) {
                                adInfo.tapADTrackerObject.report(10, null);
                            } else {
                                MonitorReporter.getInstance().report(
                                        UrlUtils.build(adInfo.clickMonitorUrls, 10),
                                        null,
                                        LandscapeSplashView.this.adInfo.getClickMonitorHeaderListWrapper()
                                );
                            }
                            Activity activity = ActivityUtils.getActivity(getContext());
                            onInteractionClick(activity);
                            if (adInteractionListener != null) {
                                adInteractionListener.onAdClick();
                            }
                        } else {
                            if (adInteractionListener != null) {
                                adInteractionListener.onAdSkip();
                            }
                            // Skipping stops shake detection so a shake after skip no longer
                            // counts as a click.
                            stopShake();
                        }
                    }
                });

                // First draw of the button area; later download events redraw it through the
                // download presenter's listener.
                initInteractionBtn();
                landscapeSplashInteractionFrameLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same trigger 0 and reporting route as the download button.
                        if (adInfo.tapADTrackerObject != null) {
                            adInfo.tapADTrackerObject.report(0, null);
                        } else {
                            MonitorReporter.getInstance().report(
                                    UrlUtils.build(adInfo.clickMonitorUrls, 0),
                                    null,
                                    adInfo.getClickMonitorHeaderListWrapper()
                            );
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
                            MonitorReporter.getInstance().report(
                                    UrlUtils.build(adInfo.clickMonitorUrls, 1),
                                    null,
                                    adInfo.getClickMonitorHeaderListWrapper()
                            );
                        }
                        Activity activity = ActivityUtils.getActivity(getContext());
                        onInteractionClick(activity);
                        if (adInteractionListener != null) {
                            adInteractionListener.onAdClick();
                        }
                    }
                });

                landscapeSplashAdsRelativeLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Activity activity = ActivityUtils.getActivity(getContext());
                        // A tap on the ad body counts only when the ad has view interaction info;
                        // the action handler is called directly with true, unlike the false passed
                        // by onInteractionClick.
                        if (adInfo.viewInteractionInfo != null) {
                            if (adInfo.tapADTrackerObject != null) {
                                adInfo.tapADTrackerObject.report(3, null);
                            } else {
                                MonitorReporter.getInstance().reportClickUrls(adInfo.clickMonitorUrls,
                                        adInfo.viewInteractionInfo,
                                        adInfo.getClickMonitorHeaderListWrapper());
                            }
                            AdActionHandler.handleClick(activity, true, adInfo, null);
                            if (adInteractionListener != null) {
                                adInteractionListener.onAdClick();
                            }
                        }
                    }
                });

                //设置LOGO显隐状态
                adLogoImageView.setVisibility(adInfo.logoInfo.logoStatus == 1 ? VISIBLE : GONE);
                //未获取到logo文字时采用默认值
                String logoText = getResources().getString(StringIds.default_logo_text);
                //当获取到数据时，取到logo_title，并且长度小于等于4时，进行赋值
                if (adInfo.logoInfo.logoTitle != null && adInfo.logoInfo.logoTitle.length() > 0 && adInfo.logoInfo.logoTitle.length() < 5) {
                    logoText = adInfo.logoInfo.logoTitle;
                }

                // The logo image is loaded only from a non-empty URL; the logo text is set either
                // way, for example a four-character title is used while a five-character one falls
                // back to the default text.
                if (adInfo.logoInfo.logoImage != null) {
                    if (!TextUtils.isEmpty(adInfo.logoInfo.logoImage.imageUrl)) {
                        com.bumptech.glide.Glide.with(adLogoImageView.getContext())
                                .load(adInfo.logoInfo.logoImage.imageUrl)
                                .into(adLogoImageView);

                    }
                }
                adLogoTextView.setText(logoText);
                // The background image comes from the shared ad configuration, not from this ad,
                // and is skipped when that URL is null or empty.
                String bgUrl = AdConfigManager.getInstance().getBackgroundImageUrl();
                if (bgUrl != null && bgUrl.length() > 0) {
                    com.bumptech.glide.Glide.with(getContext())
                            .load(bgUrl)
                            .into(landscapeSplashBackgroundImageView);
                }
            }
        }, delay);
    }

    /**
     * Ends the countdown through a DetachEvent, stops shake detection and releases the player;
     * since only config creates a player, a reattached view shows no video.
     */
    @Override
    protected void onDetachedFromWindow() {
        TapADLogger.d("LandscapeSplashView onDetachedFromWindow");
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

    /**
     * Keeps both visibility flags in step with the window, re-registers shake and notifies the
     * exposure tracker when visible, and finally retries the time-over callback.
     */
    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        isWindowVisibility.set(visibility == VISIBLE);
        isViewVisible.set(visibility == VISIBLE);

        // 1. 如果 View 不可见了并且在后台不触发摇一摇，则取消监听晃动
        if (visibility == GONE) {
            // Only GONE stops detection, and only when the ad does not allow shaking in the
            // background; INVISIBLE leaves detection running.
            if (adInfo != null && !adInfo.splashCanShakeInBack()) {
                if (shakeController != null) {
                    shakeIsRegister.set(false);
                    shakeController.stop();
                }
            }
        }

        // 2. 当前广告显示的时候则能注册晃动
        if (visibility == VISIBLE) {
            resumeShake();
        }

        // 3. 发送曝光事件
        if (visibility == VISIBLE) {
            Activity activity = ActivityUtils.getActivity(getContext());
            // adInfo is passed as is, so a visibility change that arrives before config passes
            // null.
            AdExposureTracker.getInstance().onAdVisible(activity, adInfo);
        }

        // Runs for every visibility value, so a countdown that ended while hidden reports
        // time-over as soon as the window turns visible.
        callTimeOverIfDue();
    }
}
