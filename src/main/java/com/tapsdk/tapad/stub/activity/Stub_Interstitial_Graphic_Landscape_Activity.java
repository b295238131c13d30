/*
 * Shows a full-screen landscape interstitial ad from an AdInfo passed in the launching Intent,
 * using either an image layout or a looping-video layout chosen by renderStyles.adSpaceStyle.
 * onCreate looks up the app's callback by the c_id extra, builds the download presenter before any
 * layout, inflates one layout, reports exposure and subscribes to an EventBus close event keyed by
 * track_id. Button, hot-zone, video, shake, close-button and timer clicks funnel into
 * handleClickAction with an interaction code; it reports the click, then opens, downloads or
 * installs the app, or hands off to AdActionHandler. In the video layout, onResume and onPause
 * start or freeze playback, shake detection and a per-second Handler countdown whose end closes
 * the ad.
 */
package com.tapsdk.tapad.stub.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tapsdk.tapad.AdRequest;
import com.tapsdk.tapad.AnimIds;
import com.tapsdk.tapad.ColorIds;
import com.tapsdk.tapad.DrawableIds;
import com.tapsdk.tapad.LayoutIds;
import com.tapsdk.tapad.ResourceIds;
import com.tapsdk.tapad.StringIds;
import com.tapsdk.tapad.internal.AdExposureTracker;
import com.tapsdk.tapad.internal.ApkFileHelper;
import com.tapsdk.tapad.internal.DownloadPresenter;
import com.tapsdk.tapad.internal.InterstitialCallbacks;
import com.tapsdk.tapad.internal.PlayerActions;
import com.tapsdk.tapad.internal.ui.views.HotZoneFrameLayout;
import com.tapsdk.tapad.internal.ui.views.video.VideoSurfaceView;
import com.tapsdk.tapad.internal.utils.TapADLogger;
import com.tapsdk.tapad.model.entities.AdInfo;
import com.tapsdk.tapad.model.entities.AppInfo;
import com.tapsdk.tapad.model.entities.ImageInfo;
import com.tapsdk.tapad.model.entities.InteractionInfo;
import com.tapsdk.tapad.model.entities.MaterialInfo;
import com.tapsdk.tapad.model.entities.VideoInfo;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.List;
import java.util.Map;

import action.AdActionHandler;

import config.AdConfigManager;

import io.reactivex.functions.Consumer;

import com.bumptech.glide.load.engine.GlideException;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.load.DataSource;

import com.bumptech.glide.request.target.Target;

import app.report.ExposureHandler;
import app.report.MonitorReporter;
import app.report.TrackerBundle;

import shake.ShakeController;
import shake.ShakeDetector;
import shake.ShakeDrawableSpan;
import shake.ShakeListener;

import util.ActivityUtils;
import util.AppSizeChecker;
import util.DensityUtils;
import util.EventBus;
import util.InteractionUtils;
import util.PackageUtils;
import util.UrlUtils;

/**
 * 图片插屏广告
 */
public class Stub_Interstitial_Graphic_Landscape_Activity extends Activity {

    /**
     * Weak handle to the most recently created instance, read by the deferred cover-image load in
     * initVideoLayout so it can skip the Glide request when the activity is no longer valid,
     * without the static field keeping the activity alive.
     */
    private static WeakReference<Stub_Interstitial_Graphic_Landscape_Activity> sActivityRef;

    /**
     * App-side listener fetched from InterstitialCallbacks by the c_id extra; receives show,
     * valid-show, error and close events, and is set to null in onDestroy.
     */
    private InterstitialCallbacks.AdCallback adCallback;

    /**
     * Ad description from the "data" extra. Most methods read it without a null check; this holds
     * because onCreate calls finish() before building a layout whenever it is missing, and a
     * finish() inside onCreate skips onStart, onResume and onPause.
     */
    private AdInfo adInfo;

    /**
     * Cover for the video layout: the first video's cover, or the first image when there is no
     * video. The Runnable posted in initVideoLayout reads it later to size the cover.
     */
    private ImageInfo coverInfo;

    private RelativeLayout rootLayout;

    /**
     * Passive-conversion bubble, whose visibility is the signal both countdowns check. If it is
     * still VISIBLE when a countdown ends, the ad converts with interaction code 11, so hiding it
     * through its own close button cancels that conversion.
     */
    private ViewGroup waitBubbleView;

    /**
     * Bubble countdown, created only when materialType is 1 and cancelled in onDestroy.
     */
    private CountDownTimer timer;

    /**
     * The image layout binds both hot zones; the video layout binds only this field, to its single
     * hot-zone view, and never assigns hotZoneRight.
     */
    private HotZoneFrameLayout hotZoneLeft;

    private HotZoneFrameLayout hotZoneRight;

    private TextView actionButton;

    private ProgressBar progressBar;

    private RelativeLayout scoreContainer;

    private TextView scoreText;

    private FrameLayout downloadContainer;

    private LinearLayout contentLayout;

    private FrameLayout bottomContainer;

    private LinearLayout videoContainer;

    private VideoSurfaceView videoSurfaceView;

    private ImageView coverImageView;

    private ImageView soundToggleView;

    private ImageView playIconView;

    private TextView countdownView;

    /**
     * Close button inside videoContainer, separate from the one addCloseButton inflates. It
     * applies the same convert-or-close rule and can only be seen once onPrepared makes
     * videoContainer visible.
     */
    private TextView closeView;

    /**
     * Shake icon tinted with the accent color; updateActionButton uses it with the open-app button
     * style.
     */
    private Drawable accentIcon;

    /**
     * Shake icon tinted white; used with the download, retry and non-download button styles.
     */
    private Drawable whiteIcon;

    /**
     * Built first in onCreate. updateActionButton and handleClickAction read its state and
     * progress, its listener redraws the button on every download event, and pauseVideo and
     * resumeVideo send it player pause and play actions.
     */
    private DownloadPresenter downloadPresenter;

    /**
     * True when shake interaction is enabled and both icons were built. onShakeDisabled clears it,
     * after which updateActionButton stops the shake controller instead of adding detectors.
     */
    private boolean hasInteractionIcon = false;

    private ShakeController shakeController;

    private ShakeDetector shakeDetector;

    private motion.AccelerationShakeDetector accelerationDetector;

    private motion.RotationShakeDetector rotationDetector;

    /**
     * Selects which detectors initShakeSensor builds and updateActionButton registers; set in
     * onCreate from the button interaction info, before the first onResume reads it.
     */
    private boolean useSpeedShake = false;

    private MediaPlayer mediaPlayer;

    // Playback starts at 0.09 volume, which is state 1.
    private int soundState = 1;

    /**
     * Whether the video should be playing. Taps on a non-interactive video toggle it; pauseVideo
     * and resumeVideo show the play icon when it is false, and resumeVideo starts the player only
     * when it is true.
     */
    private boolean playing = true;

    /**
     * Set once onPrepared runs; until then resumeVideo cannot start the player.
     */
    private boolean videoPrepared = false;

    private boolean resumeBlocked = false;

    /**
     * Seconds left in the video countdown: 5 by default, replaced by the first video's duration in
     * initVideoLayout and rewritten by every countdown message the handler receives.
     */
    volatile private int countdownSeconds = 5;

    /**
     * Mirrors whether the SurfaceView's surface currently exists; pauseVideo uses it when deciding
     * the playing flag.
     */
    private boolean surfaceReady = false;

    /**
     * Valid-exposure tracker on the content view. It is created only after the layout is built, so
     * the image-load callback checks it for null.
     */
    private ExposureHandler viewabilityTracker = null;

    /**
     * Runs the video countdown on the looper of the thread constructing the activity, which for an
     * activity is the main thread. scheduleCountdown and this handler pass the count back and
     * forth one message a second, so removing pending what=1 messages, as pauseVideo does, freezes
     * the count.
     */
    private final Handler handler = new Handler(Looper.myLooper()) {

        @SuppressLint({"SetTextI18n", "DefaultLocale"})
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // From countdownSeconds 3 the chain delivers 2, 1, 0 and then -1, one second apart. A
            // count of 0 still shows "0秒" and schedules once more, so it is the -1 message that
            // closes the ad, about countdownSeconds + 1 seconds after the chain starts.
            if (msg.what == 1) {
                countdownSeconds = (int) msg.obj;
                if (countdownSeconds >= 0) {
                    countdownView.setText(countdownSeconds + "秒");
                    scheduleCountdown();
                    if (adInfo.materialInfo.materialType == 2) {
                        // Shows the bubble once, on the tick whose count equals bubbleWaitTime,
                        // and only while the first passive conversion is unused and auto-wait
                        // conversion is enabled. Only materialType 2 drives the bubble from here;
                        // materialType 1 uses the timer from createBubbleTimer.
                        if (waitBubbleView.getVisibility() == View.GONE &&
                                countdownSeconds == adInfo.bubbleWaitTime &&
                                adInfo.isFirstPassiveTransfer &&
                                adInfo.isAutoWaitTransferEnable) {
                            waitBubbleView.setVisibility(View.VISIBLE);
                            waitBubbleView.setAnimation(AnimationUtils.loadAnimation(Stub_Interstitial_Graphic_Landscape_Activity.this, AnimIds.bubbleAnim));
                        }
                        if (waitBubbleView.getVisibility() == View.VISIBLE) {
                            ((TextView) waitBubbleView.findViewById(ResourceIds.bubbleCountdownText)).setText(
                                    String.format("%d s%s", countdownSeconds, adInfo.bubbleContent));
                        }
                    }
                } else {
                    // A bubble still visible at the end converts with code 11 and uses up
                    // isFirstPassiveTransfer; whether or not it converts, the ad then reports
                    // close and finishes.
                    if (waitBubbleView.getVisibility() == View.VISIBLE && adInfo.materialInfo.materialType == 2) {
                        waitBubbleView.setVisibility(View.GONE);
                        adInfo.isFirstPassiveTransfer = false;
                        handleClickAction(Stub_Interstitial_Graphic_Landscape_Activity.this, 11);
                    }
                    adCallback.onAdClose();
                    finish();
                }
            }

        }
    };

    /**
     * Key into InterstitialCallbacks taken from the c_id extra; Integer.MIN_VALUE marks a missing
     * extra.
     */
    int callbackId = 0;

    /**
     * Swallows the back key, so the ad closes only through a close button, the end of the video
     * countdown or a matching finish event.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Subscribes to ActivityExtras events on the EventBus. The early return keeps a repeated call
     * from adding a second subscription; it stays active until releaseDisposable runs in
     * onDestroy.
     */
    private void registerFinishReceiver() {
        if (finishSubscription != null) {
            return;
        }
        finishSubscription = EventBus.getInstance()
                .ofType(ActivityExtras.class)
                .subscribe(new Consumer<ActivityExtras>() {
                    @Override
                    public void accept(ActivityExtras extras) {
                        Map<String, Object> eventData = extras.getData();
                        if (eventData != null && eventData.containsKey("track_id")) {
                            String trackId = (String) eventData.get("track_id");
                            TapADLogger.d("receiver finish Interstitial message:" + trackId + ", adInfo trackId:" + adInfo.trackId);
                            // A matching track_id closes this instance, telling the app as the close
                            // button does. Null or empty ids are ignored.
                            if (trackId != null && trackId.length() > 0 && trackId.equals(adInfo.trackId)) {
                                adCallback.onAdClose();
                                finish();
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Errors on the stream are only logged; under RxJava rules an error ends
                        // the subscription, so no further finish events reach this instance after
                        // one.
                        String info = throwable != null ? throwable.getMessage() : "no error message";
                        TapADLogger.d("receiver finish Interstitial error:" + info);
                    }
                });
    }

    /**
     * Handle for the finish-event subscription; null means none is active.
     */
    private io.reactivex.disposables.Disposable finishSubscription = null;

    /**
     * Disposes only a subscription that is still live, then clears the field so
     * registerFinishReceiver would subscribe again.
     */
    private void releaseDisposable() {
        if (finishSubscription != null && !finishSubscription.isDisposed()) {
            finishSubscription.dispose();
        }
        finishSubscription = null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature must run before setContentView, so the window is set up here, ahead
        // of either layout; the flags make it full-screen and keep the screen on.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Requests landscape only when the current configuration is portrait.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        sActivityRef = new WeakReference<>(this);

        // Each missing piece below (extras, data, request, c_id or callback) logs and falls
        // through to the finish() at the end; only the fully successful path returns early.
        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            AdInfo data = extras.getParcelable("data");
            if (data != null) {
                adInfo = data;
                // Subscribed as soon as adInfo is known, even on paths that go on to finish;
                // onDestroy releases it either way.
                registerFinishReceiver();
                AdRequest tapADRequest = extras.getParcelable("request");
                if (tapADRequest != null) {
                    // Integer.MIN_VALUE as the default lets an Intent without c_id be told apart
                    // from any real id.
                    callbackId = extras.getInt("c_id", Integer.MIN_VALUE);
                    if (callbackId == Integer.MIN_VALUE) {
                        TapADLogger.d("Stub_Standard_Portrait_Activity 未传入callbackId");
                    } else {
                        adCallback = InterstitialCallbacks.get(callbackId);

                        if (adCallback != null) {

                            try {
                                // Created before any layout code, because updateActionButton runs
                                // while the layout is built and reads the download state from
                                // downloadPresenter.
                                initDownloader(this, adInfo);

                                // A renderStyles.adSpaceStyle of 0 selects the image layout; any other value
                                // selects the video layout. Each layout has its own root view and
                                // view ids.
                                if (adInfo.renderStyles.adSpaceStyle == 0) {
                                    setContentView(LayoutIds.graphicLayout);
                                    rootLayout = findViewById(ResourceIds.graphicRootLayout);
                                    initImageLayout();
                                } else {
                                    setContentView(LayoutIds.videoLayout);
                                    rootLayout = findViewById(ResourceIds.videoRootLayout);
                                    initVideoLayout();
                                }

                                // onAdShow fires only when a layout was built without throwing. If
                                // setup throws, the app gets onError and the activity finishes
                                // before the shake mode, the exposure reports and the
                                // valid-exposure tracker are set up.
                                adCallback.onAdShow();
                            } catch (Exception e) {
                                adCallback.onError(e);
                                e.printStackTrace();
                                finish();
                                return;
                            }

                            // Read after the layout is built but before the first onResume, where
                            // initShakeSensor uses it to choose detectors.
                            useSpeedShake = InteractionUtils.isShakeV2Enabled(adInfo.btnInteractionInfo);

                            /*
                             * 曝光上报：
                             * */
                            TrackerBundle tracker = adInfo.tapADTrackerObject;
                            // Reports the show impression once per onCreate: through the tracker
                            // bundle's view tracker when it uses the new monitor, otherwise by
                            // firing viewMonitorUrls with their headers.
                            if (tracker != null && tracker.viewTracker != null && tracker.viewTracker.newViewMonitor) {
                                // 新版曝光上报
                                tracker.viewTracker.reportShow(null);
                            } else {
                                MonitorReporter.getInstance().report(adInfo.viewMonitorUrls,
                                        null, adInfo.getViewMonitorHeaderListWrapper());
                            }

                            // Watches the whole content view; its listener forwards a valid
                            // exposure only while adCallback is set, since onDestroy clears it.
                            final View targetView = findViewById(android.R.id.content);
                            if (targetView != null) {
                                viewabilityTracker = new ExposureHandler(targetView, new ExposureHandler.ExposureListener() {
                                    @Override
                                    public void onValidExposure() {
                                        if (adCallback != null) {
                                            adCallback.onAdValidShow();
                                        }
                                    }
                                });
                                viewabilityTracker.setViewTracker(tracker != null ? tracker.viewTracker : null);
                            }
                            return;
                        } else {
                            TapADLogger.d("Stub_Standard_Portrait_Activity 获取rewardBridge异常");
                        }
                    }
                } else {
                    TapADLogger.d("Stub_Standard_Portrait_Activity 未传入广告信息");
                }
            } else {
                TapADLogger.d("Stub_Standard_Portrait_Activity 未传入广告信息");
            }

        } else {
            TapADLogger.d("Stub_Standard_Portrait_Activity 未传入额外信息");
        }

        // Every incomplete path ends here.
        finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate and on every later resume. initShakeSensor ends in
        // updateActionButton, which registers detectors again with the controller that onPause
        // stopped.
        initShakeSensor(adInfo.btnInteractionInfo);
        resumeVideo();
        AdExposureTracker.getInstance().track(this, adInfo, true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Shake detection and playback stop whenever the activity leaves the foreground;
        // pauseVideo also freezes the video countdown.
        stopShakeSensor();
        pauseVideo();

    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The valid-exposure listener checks for this null, so it stops reporting once the
        // activity is destroyed.
        if (adCallback != null) {
            adCallback = null;
        }

        // Releases what onCreate and onResume started: the EventBus subscription, shake detection,
        // the media player and the bubble timer.
        releaseDisposable();

        stopShakeSensor();
        releasePlayer();
        // timer stays null unless materialType 1 created it.
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * Exceptions from stopping the controller are only logged, so onPause and onDestroy carry on.
     */
    public void stopShakeSensor() {
        if (shakeController != null) {
            try {
                shakeController.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Detectors are created once and reused across onResume calls. When useSpeedShake is false, the
     * angle-based ShakeDetector is used. When it is true, the acceleration and rotation detectors
     * are used.
     */
    public void initShakeSensor(InteractionInfo btnInteractionInfo) {
        // With shake disabled for the button nothing is built, so shakeController stays null and
        // updateActionButton skips registration.
        if (InteractionUtils.isShakeEnabled(btnInteractionInfo)) {

            if (shakeController == null) {
                // The listener turns a detected shake into a click with whatever interaction code
                // the controller supplies, and clears hasInteractionIcon when the controller
                // reports shake as disabled.
                shakeController = ShakeController.create(this, new ShakeListener() {
                    @Override
                    public void onShakeDisabled() {
                        hasInteractionIcon = false;
                    }

                    @Override
                    public void onShake(int interactionType) {
                        handleClickAction(Stub_Interstitial_Graphic_Landscape_Activity.this, interactionType);
                    }
                });
            }

            if (shakeDetector == null && !useSpeedShake) {
                shakeDetector = new ShakeDetector();
                float angle = adInfo.btnInteractionInfo.extractShakeAngle();
                // An angle of zero or less leaves the detector's own setting in place.
                if (angle > 0) {
                    shakeDetector.setAngle(angle);
                }
            }

            if (accelerationDetector == null && useSpeedShake) {
                accelerationDetector = new motion.AccelerationShakeDetector();
                // Per-axis enable flags and speed thresholds come from the button interaction info
                // in x, y, z order; the rotation detector below takes the same shape with degree
                // values.
                accelerationDetector.configure(adInfo.btnInteractionInfo.extractXShakeSpeedEnable(),
                        adInfo.btnInteractionInfo.extractYShakeSpeedEnable(),
                        adInfo.btnInteractionInfo.extractZShakeSpeedEnable(),
                        adInfo.btnInteractionInfo.extractXShakeSpeed(),
                        adInfo.btnInteractionInfo.extractYShakeSpeed(),
                        adInfo.btnInteractionInfo.extractZShakeSpeed()
                );
            }

            if (rotationDetector == null && useSpeedShake) {
                rotationDetector = new motion.RotationShakeDetector();
                rotationDetector.configure(adInfo.btnInteractionInfo.extractXShakeDegreeEnable(),
                        adInfo.btnInteractionInfo.extractYShakeDegreeEnable(),
                        adInfo.btnInteractionInfo.extractZShakeDegreeEnable(),
                        adInfo.btnInteractionInfo.extractXShakeDegree(),
                        adInfo.btnInteractionInfo.extractYShakeDegree(),
                        adInfo.btnInteractionInfo.extractZShakeDegree()
                );
            }

            // Detector registration happens here, and only when the button shows its shake icon.
            updateActionButton(true);
        }
    }

    /**
     * Starts only the first video and only when no player exists yet, so a repeated call does not
     * create a second MediaPlayer.
     */
    public void playFirstVideo(List<VideoInfo> videos) {
        if (videos != null && !videos.isEmpty() && mediaPlayer == null) {
            VideoInfo videoInfo = videos.get(0);
            playVideo(adInfo, videoInfo.videoUrl);
        }
    }

    /**
     * Redraws the action button from the download state and adds the shake icon. It runs while a
     * layout is built, from initShakeSensor, from handleClickAction and from every download
     * callback, so it also decides whether shake detectors are registered or the controller is
     * stopped.
     */
    public void updateActionButton(boolean showDownloadAfterInstall) {
        boolean isShow = true;
        Drawable targetIcon = whiteIcon;
        // Interaction type 1 is the download flow, driven by whether the package is installed and
        // by the presenter's state; any other type shows btnName, or the open text when btnName is
        // empty.
        if (adInfo.btnInteractionInfo.interactionType == 1) {
            // 下载,当前是否正在下载
            DownloadPresenter.DownloadState downloadState = downloadPresenter.getState();
            // 判断当前是否下载中
            if (downloadState == DownloadPresenter.DownloadState.STARTED
                    || !PackageUtils.isInstalled(getApplicationContext(), adInfo.appInfo.packageName)) {
                // A running download keeps the download styling even if the package is installed;
                // only an installed package with no download running gets the open style and
                // accent icon.
                actionButton.setBackgroundResource(DrawableIds.downloadButtonBackground);
                actionButton.setTextColor(getResources().getColor(android.R.color.white));

                targetIcon = whiteIcon;

                int downloadProgress = downloadPresenter.getProgress();

                // DEFAULT and ERROR both offer a fresh download; the formatted size appears only
                // when apkSize is positive and appSize passes AppSizeChecker.
                if (downloadState == DownloadPresenter.DownloadState.DEFAULT || downloadState == DownloadPresenter.DownloadState.ERROR) {
                    AppInfo appInfo = adInfo.appInfo;
                    if (appInfo.apkSize > 0 && AppSizeChecker.isValid(appInfo.appSize)) {
                        actionButton.setText(String.format(getApplicationContext().getString(StringIds.downloadSizeFormat), adInfo.appInfo.appSize));
                    } else {
                        actionButton.setText(StringIds.downloadText);
                    }

                    downloadContainer.setVisibility(View.GONE);
                    actionButton.setVisibility(View.VISIBLE);
                } else if (downloadState == DownloadPresenter.DownloadState.STARTED) {

                    // 更新进度
                    downloadContainer.setVisibility(View.VISIBLE);
                    // The bar never shows less than 10: a progress of 3 shows 10, while 42 shows
                    // 42.
                    progressBar.setProgress(Math.max(downloadProgress, 10));
                    actionButton.setVisibility(View.GONE);
                    // isShow false makes the block below stop shake detection while the progress
                    // bar replaces the button.
                    isShow = false;
                } else {
                    // Any other state, with the package not installed, offers a retry.
                    downloadContainer.setVisibility(View.GONE);
                    actionButton.setVisibility(View.VISIBLE);
                    actionButton.setText(StringIds.retryText);
                }
            } else {
                actionButton.setText(StringIds.openText);
                downloadContainer.setVisibility(View.GONE);

                actionButton.setBackgroundResource(DrawableIds.openButtonBackground);
                actionButton.setTextColor(getResources().getColor(ColorIds.accentColor));
                targetIcon = accentIcon;
            }
        } else {
            isShow = true;
            if (adInfo.btnName != null && adInfo.btnName.length() > 0) {
                actionButton.setText(adInfo.btnName);
            } else {
                actionButton.setText(StringIds.openText);
            }
        }

        // Every branch that leaves isShow true sets fresh button text first, so the "$"
        // placeholder never piles up across calls. The ShakeDrawableSpan, built from the chosen
        // icon and 4 dp converted to pixels, covers that first character.
        if (isShow && hasInteractionIcon && adInfo != null && targetIcon != null &&
                InteractionUtils.isShakeEnabled(adInfo.btnInteractionInfo)) {
            ShakeDrawableSpan span = new ShakeDrawableSpan(
                    targetIcon, 0, DensityUtils.dpToPx(getApplicationContext(), 4.0F));
            SpannableString spannableString = new SpannableString("$" + actionButton.getText().toString());
            spannableString.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            actionButton.setText(spannableString);

            // The controller exists only after initShakeSensor, so calls made while the layout is
            // built skip this. Which detectors are added follows useSpeedShake, matching the ones
            // initShakeSensor built.
            if (shakeController != null) {
                if (!useSpeedShake) {
                    shakeController.addDetector(shakeDetector);
                } else {
                    shakeController.addDetector(accelerationDetector);
                    shakeController.addDetector(rotationDetector);
                }
            }
        } else {
            // While no icon is shown, detection is halted; a later call with isShow true adds the
            // detectors again.
            if (shakeController != null) {
                shakeController.stop();
            }
        }
    }

    /**
     * Every click path lands here: code 0 from the action button, 1 from hot zones and interactive
     * video taps, 10 from a close-button conversion, 11 from a bubble-timeout conversion, and the
     * controller's code for shakes. The click is always reported first, then acted on.
     */
    private void handleClickAction(Activity activity, int interactionType) {
        TrackerBundle tracker = adInfo.tapADTrackerObject;
        if (tracker != null) {
            tracker.report(interactionType, null);
        } else {
            // Without a tracker bundle, UrlUtils builds the click URLs with the interaction code
            // and they are fired with their headers.
            MonitorReporter.getInstance().report(UrlUtils.build(adInfo.clickMonitorUrls, interactionType),
                    null, adInfo.getClickMonitorHeaderListWrapper());
        }

        // Download flow: an installed app is opened; otherwise the presenter state chooses between
        // starting, ignoring, installing and downloading again.
        if (adInfo.btnInteractionInfo.interactionType == 1) {
            if (PackageUtils.isInstalled(activity, adInfo.appInfo.packageName)) {
                if (!PackageUtils.openApp(activity, adInfo.appInfo.packageName)) {
                    TapADLogger.d("RightBannerView 打开异常");
                }
            } else {
                DownloadPresenter.DownloadState downloadState = downloadPresenter.getState();
                if (downloadState == DownloadPresenter.DownloadState.DEFAULT || downloadState == DownloadPresenter.DownloadState.ERROR) {
                    updateActionButton(true);
                    downloadPresenter.dispatch(new DownloadPresenter.StartDownloadAction(adInfo));
                } else if (downloadState == DownloadPresenter.DownloadState.STARTED) {
                    // A tap during a running download does nothing beyond the click report above.
                    return;
                } else if (ApkFileHelper.getApkFile(getApplicationContext(), adInfo).exists()) {
                    // 安装包已存在，直接安装
                    updateActionButton(false);
                    // Reached in states other than DEFAULT, ERROR and STARTED: an APK already on
                    // disk is installed, and a missing file is downloaded again by the else
                    // branch.
                    downloadPresenter.dispatch(new DownloadPresenter.InstallAction(adInfo));
                } else {
                    downloadPresenter.dispatch(new DownloadPresenter.StartDownloadAction(adInfo));
                }
            }
        } else {
            // Non-download interactions go to AdActionHandler with false; background taps in both
            // layouts pass true.
            AdActionHandler.handleClick(activity, false, adInfo, downloadPresenter);
        }
    }

    /**
     * Builds the image layout. Views are looked up before updateActionButton runs, because it
     * writes to actionButton, downloadContainer and progressBar.
     */
    private void initImageLayout() {
        // A null group with the frame-layout flag adds the close button through addContentView, on
        // top of the whole layout.
        addCloseButton(null, true);
        bindAppInfo();
        bindLogoView();

        hotZoneLeft = findViewById(ResourceIds.hotZoneLeft);
        hotZoneRight = findViewById(ResourceIds.hotZoneRight);
        actionButton = findViewById(ResourceIds.actionButton);
        progressBar = findViewById(ResourceIds.progressBar);
        scoreContainer = findViewById(ResourceIds.scoreContainer);
        scoreText = findViewById(ResourceIds.scoreText);
        downloadContainer = findViewById(ResourceIds.downloadContainer);
        contentLayout = findViewById(ResourceIds.contentLayout);
        bottomContainer = findViewById(ResourceIds.bottomContainer);

        // 悬浮窗
        setupWaitBubble();

        // Hiding the bubble here means the countdown end finds it GONE and skips the automatic
        // conversion.
        waitBubbleView.findViewById(ResourceIds.bubbleClose).setOnClickListener(v -> {
            waitBubbleView.setVisibility(View.GONE);
        });

        // The two tinted icons must exist before updateActionButton runs, since it picks one of
        // them for the span.
        hasInteractionIcon = InteractionUtils.isShakeEnabled(adInfo.btnInteractionInfo);
        if (hasInteractionIcon) {
            int interactionIconRes = DrawableIds.interactionIcon;
            accentIcon = getResources().getDrawable(interactionIconRes);
            accentIcon.setBounds(0, 0,
                    DensityUtils.dpToPx(getApplicationContext(), 20.0F),
                    DensityUtils.dpToPx(getApplicationContext(), 20.0F));
            accentIcon.setTint(getResources().getColor(ColorIds.accentColor));

            whiteIcon = getResources().getDrawable(interactionIconRes);
            whiteIcon.setBounds(0, 0,
                    DensityUtils.dpToPx(getApplicationContext(), 20.0F),
                    DensityUtils.dpToPx(getApplicationContext(), 20.0F));
            whiteIcon.setTint(getResources().getColor(android.R.color.white));
        }


        final ImageView bgImageView = findViewById(ResourceIds.backgroundImage);
        // The background image URL from AdConfigManager is optional; with none, the view keeps
        // what the layout gives it.
        String imageUrl = AdConfigManager.getInstance().getBackgroundImageUrl();
        if (imageUrl != null && imageUrl.length() > 0) {
            Glide.with(this).load(imageUrl)
                    .into(bgImageView);
        }

        ImageView materialImageView = findViewById(ResourceIds.materialImage);
        List<ImageInfo> imageInfo = adInfo.materialInfo.imageInfoList;

        RequestBuilder<Drawable> builder;
        // The material image is the first image, or the first video's cover when there are no
        // images. Only the image path tells the exposure tracker when the picture has loaded, and
        // both listener methods return false so Glide still applies the result to the view.
        if (!imageInfo.isEmpty()) {
            builder = Glide.with(this)
                    .load(imageInfo.get(0).imageUrl)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // A load that finishes before the tracker exists is not forwarded to
                            // it.
                            if (viewabilityTracker != null) {
                                viewabilityTracker.onImageLoaded();
                            }
                            return false;
                        }
                    });

        } else {
            builder = Glide.with(this)
                    .load(adInfo.materialInfo.videoInfoList.get(0).coverImage.imageUrl);

        }
        builder.into(materialImageView);


        TextView titleText = findViewById(ResourceIds.titleText);
        titleText.setText(adInfo.materialInfo.title);

        TextView briefText = findViewById(ResourceIds.descriptionText);
        briefText.setText(adInfo.materialInfo.description);

        ImageView appIconImageView = findViewById(ResourceIds.appIcon);
        Glide.with(this).load(adInfo.appInfo.appIconImage.imageUrl)
                .into(appIconImageView);


        updateActionButton(true);

        // Tapping the progress area cancels the running download.
        downloadContainer.setOnClickListener(v -> {
            if (downloadPresenter != null) {
                downloadPresenter.dispatch(new DownloadPresenter.CancelDownloadAction());
            }
        });

        actionButton.setOnClickListener(v -> {
            handleClickAction(this, 0);
        });

        // Background taps count only when viewInteractionInfo is present; they report code 3
        // themselves and then call AdActionHandler with true.
        rootLayout.setOnClickListener(v -> {
            if (adInfo != null && adInfo.viewInteractionInfo != null) {
                if (adInfo.tapADTrackerObject != null) {
                    adInfo.tapADTrackerObject.report(3, null);
                } else {
                    MonitorReporter.getInstance().reportClickUrls(adInfo.clickMonitorUrls,
                            adInfo.viewInteractionInfo,
                            adInfo.getClickMonitorHeaderListWrapper());
                }
                AdActionHandler.handleClick(this, true, adInfo, downloadPresenter);
            }
        });

        // Measures once: after the first layout with a nonzero height the listener removes itself,
        // and the score row is hidden when contentLayout ends above the bottom of bottomContainer.
        // Example: height 300 against top 250 plus height 80 gives 300 < 330, so the row hides,
        // overriding the visibility set just below.
        contentLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (contentLayout.getHeight() > 0) {
                    contentLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    if (contentLayout.getHeight() < bottomContainer.getTop() + bottomContainer.getHeight()) {
                        scoreContainer.setVisibility(View.GONE);
                    }
                }
            }
        });

        // A score of 0 or less hides the row. The "#.0" pattern always prints one decimal and
        // drops a zero integer part, so 4.56 gives "4.6" and 0.8 gives ".8"; a formatting error
        // leaves the text unchanged.
        boolean showScore = adInfo.appInfo.tapScore > 0.0f;
        scoreContainer.setVisibility(showScore ? View.VISIBLE : View.GONE);
        // 评分
        if (showScore) {
            try {
                DecimalFormat format = new DecimalFormat("#.0");
                scoreText.setText(format.format(adInfo.appInfo.tapScore));
            } catch (Exception e) {

            }
        }

        // Both hot zones report and act with code 1.
        boolean hasHotZone = InteractionUtils.isHotZoneEnabled(adInfo.btnInteractionInfo);
        hotZoneLeft.setVisibility(!hasHotZone ? View.GONE : View.VISIBLE);
        hotZoneRight.setVisibility(!hasHotZone ? View.GONE : View.VISIBLE);
        if (hasHotZone) {
            hotZoneLeft.setOnClickListener(v -> {
                handleClickAction(this, 1);
            });

            hotZoneRight.setOnClickListener(v -> {
                handleClickAction(this, 1);
            });
        }

    }

    /**
     * Fills the bubble's icon and text. The icon falls back to the app icon when the interaction
     * info has no wait icon URL, and nothing loads when both are empty. It then starts the bubble
     * timer for materialType 1 only; materialType 2 relies on the video countdown instead.
     */
    private void setupWaitBubble() {
        waitBubbleView = findViewById(ResourceIds.waitBubbleLayout);

        // 气泡的图像
        InteractionInfo interaction = adInfo.btnInteractionInfo;
        if (interaction != null) {
            String appIconUrl = interaction.extractWaitInteractionIconUrl();
            if (TextUtils.isEmpty(appIconUrl)) {
                appIconUrl = adInfo.appInfo.appIconImage.imageUrl;
            }
            if (!TextUtils.isEmpty(appIconUrl)) {
                Glide.with(this).load(appIconUrl)
                        .into(((ImageView) waitBubbleView.findViewById(ResourceIds.bubbleIcon)));
            }

            // 气泡的文字
            String bubbleText = adInfo.btnInteractionInfo.extractWaitInteractionDescription();
            if (!TextUtils.isEmpty(bubbleText)) {
                ((TextView) waitBubbleView.findViewById(ResourceIds.bubbleDescription)).setText(bubbleText);
            }
        }

        // Reset first, so only a timer created by this call gets started.
        timer = null;
        if (adInfo.materialInfo.materialType == 1) {
            timer = createBubbleTimer();
        }

        if (null != timer) {
            timer.start();
        }
    }

    /**
     * Builds the video layout. initViews must run first, because the close button, countdown,
     * cover and everything below rely on the views and icons it looks up.
     */
    private void initVideoLayout() {
        initViews();
        // Adds a close button straight to rootLayout, so one is available before videoContainer,
        // which holds closeView, is shown.
        addCloseButton(rootLayout, false);
        bindAppInfo();
        addLogoView(rootLayout);

        // 被动转化气泡
        setupWaitBubble();
        waitBubbleView.findViewById(ResourceIds.bubbleClose).setOnClickListener(v -> {
            waitBubbleView.setVisibility(View.GONE);
        });


        TextView briefText = findViewById(ResourceIds.videoDescriptionText);
        briefText.setText(adInfo.materialInfo.description);

        MaterialInfo materialInfo = adInfo.materialInfo;
        List<ImageInfo> imageInfos = materialInfo.imageInfoList;
        List<VideoInfo> videoInfos = materialInfo.videoInfoList;

        // The cover prefers the first video's cover over the first image. With both lists empty
        // the method returns here, leaving the cover, player, action button and click handlers
        // unset.
        if (!videoInfos.isEmpty()) {
            coverInfo = videoInfos.get(0).coverImage;
        } else if (!imageInfos.isEmpty()) {
            coverInfo = imageInfos.get(0);
        } else {
            return;
        }

        // 默认倒计时5秒
        if (mediaPlayer == null) {
            // 倒计时时间
            if (!videoInfos.isEmpty()) {
                // The countdown starts from the first video's duration instead of the 5 second
                // default.
                VideoInfo videoInfo = videoInfos.get(0);
                countdownSeconds = videoInfo.duration;
                countdownView.setText(String.format("%s秒", countdownSeconds));
            }
        }

        // 根据封面图的宽高比调整ImageView的尺寸
        if (coverInfo.height > coverInfo.width && coverInfo.height > 0) {
            // Portrait covers are sized in a posted Runnable at a fixed 425 dp width, with the
            // height following the width-to-height ratio. A 720x1280 cover gives 0.5625, so the
            // target is 425 by about 239 dp, centre-cropped. Other covers load at their own pixel
            // width and height.
            coverImageView.post(
                    new Runnable() {
                        @Override
                        public void run() {
                            float widthHeightRatio = coverInfo.width * 1.0f / (coverInfo.height * 1.0f);
                            // The weak reference is checked first, so a Runnable that runs after
                            // the activity is gone starts no Glide request.
                            if (ActivityUtils.isActivityValid(sActivityRef.get())) {
                                Activity target = sActivityRef.get();
                                Glide.with(target)
                                        .load(coverInfo.imageUrl)
                                        .override(
                                                DensityUtils.dpToPx(target, 425.0F),
                                                DensityUtils.dpToPx(target, widthHeightRatio * 425.0F)
                                        )
                                        .centerCrop()
                                        .into(coverImageView);
                            }
                        }
                    }
            );
        } else {
            Glide.with(this).load(coverInfo.imageUrl)
                    .override(coverInfo.width, coverInfo.height)
                    .into(coverImageView);
        }
        // Creates and prepares the player; playback itself starts through resumeVideo, called from
        // onPrepared or onResume.
        playFirstVideo(videoInfos);


        updateActionButton(true);

        downloadContainer.setOnClickListener(v -> {
            if (downloadPresenter != null) {
                downloadPresenter.dispatch(new DownloadPresenter.CancelDownloadAction());
            }
        });

        actionButton.setOnClickListener(v -> {
            handleClickAction(this, 0);
        });

        rootLayout.setOnClickListener(v -> {
            if (adInfo != null && adInfo.viewInteractionInfo != null) {
                if (adInfo.tapADTrackerObject != null) {
                    adInfo.tapADTrackerObject.report(3, null);
                } else {
                    MonitorReporter.getInstance().reportClickUrls(adInfo.clickMonitorUrls,
                            adInfo.viewInteractionInfo,
                            adInfo.getClickMonitorHeaderListWrapper());
                }
                AdActionHandler.handleClick(Stub_Interstitial_Graphic_Landscape_Activity.this, true, adInfo, downloadPresenter);
            }
        });


        // 关闭按钮
        closeView.setOnClickListener(v -> {
            // While isFirstPassiveTransfer and isCloseTransferEnable are both true, the first tap
            // converts with code 10 and keeps the ad open; any later tap reports onAdClose and
            // finishes.
            if (adInfo.isFirstPassiveTransfer && adInfo.isCloseTransferEnable) {
                adInfo.isFirstPassiveTransfer = false;
                waitBubbleView.setVisibility(View.GONE);
                // 表示将转化成跳转
                handleClickAction(this, 10);
            } else {
                adCallback.onAdClose();
                finish();
            }
        });

        // 热区
        boolean hasHotZone = InteractionUtils.isHotZoneEnabled(adInfo.btnInteractionInfo);
        // This layout has only the left hot zone; it reports and acts with code 1.
        hotZoneLeft.setVisibility(!hasHotZone ? View.GONE : View.VISIBLE);
        if (hasHotZone) {
            hotZoneLeft.setOnClickListener(v -> {
                handleClickAction(this, 1);
            });
        }

    }

    /**
     * Fills the image layout's inline logo. A title of one to four characters replaces the
     * default, so a two-character title is used and a nine-character one falls back.
     */
    private void bindLogoView() {
        TextView adLogoTextView = findViewById(ResourceIds.adLogoText);
        ImageView adLogoImage = findViewById(ResourceIds.adLogoImage);

        // A logoStatus of 1 shows the logo image; any other value hides it.
        int logoStatus = adInfo.logoInfo.logoStatus;
        adLogoImage.setVisibility(logoStatus == 1 ? View.VISIBLE : View.GONE);

        String defaultTitle = getResources().getString(StringIds.defaultLogoTitle);
        String specificTitle = adInfo.logoInfo.logoTitle;

        boolean useSpecificTitle = specificTitle != null &&
                specificTitle.length() > 0 &&
                adInfo.logoInfo.logoTitle.length() < 5;

        adLogoTextView.setText(useSpecificTitle ? adInfo.logoInfo.logoTitle : defaultTitle);
    }

    /**
     * Each link is hidden when its URL is empty; its click handler is attached anyway, but a GONE
     * view receives no clicks. Version and developer lines are blanked, not hidden, when their
     * values are missing.
     */
    private void bindAppInfo() {
        // 应用详情
        TextView appDescView = findViewById(ResourceIds.appDescLink);
        // 隐私政策
        TextView privacyPolicyView = findViewById(ResourceIds.privacyPolicyLink);
        // 权限信息
        TextView permissionsInfoView = findViewById(ResourceIds.permissionsLink);
        // APP版本
        TextView appVersionView = findViewById(ResourceIds.appVersionText);
        // 开发者
        TextView appDeveloperView = findViewById(ResourceIds.appDeveloperText);

        String appDescUrl = adInfo.appInfo.appDescUrl;
        appDescView.setVisibility(TextUtils.isEmpty(appDescUrl) ? View.GONE : View.VISIBLE);
        appDescView.setOnClickListener(v -> {
            AdActionHandler.openUrl(this, adInfo.appInfo.appDescUrl, adInfo);
        });

        String privacyPolicy = adInfo.appInfo.appPrivacyPolicy;
        privacyPolicyView.setVisibility(TextUtils.isEmpty(privacyPolicy) ? View.GONE : View.VISIBLE);
        privacyPolicyView.setOnClickListener(v -> {
            AdActionHandler.openUrl(this, adInfo.appInfo.appPrivacyPolicy, adInfo);
        });

        permissionsInfoView.setVisibility(TextUtils.isEmpty(adInfo.appInfo.appPermissionsLink) ? View.GONE : View.VISIBLE);
        permissionsInfoView.setOnClickListener(v -> AdActionHandler.openUrl(this, adInfo.appInfo.appPermissionsLink, adInfo));

        String appVersion = adInfo.appInfo.appVersion;
        if (appVersion != null && appVersion.length() > 0) {
            // versionFormat receives the raw version string as its argument.
            appVersionView.setText(String.format(getResources().getString(StringIds.versionFormat), adInfo.appInfo.appVersion));
        } else {
            appVersionView.setText("");
        }

        String appDeveloper = adInfo.appInfo.appDeveloper;
        if (appDeveloper != null && appDeveloper.length() > 0) {
            appDeveloperView.setText(adInfo.appInfo.appDeveloper);
        } else {
            appDeveloperView.setText("");
        }
    }

    /**
     * Creates a fresh MediaPlayer for path, attaches the surface, prepares asynchronously and
     * wires size, prepare and tap handling. An IOException from setDataSource is only logged; the
     * player then never reaches onPrepared, so resumeVideo never starts it.
     */
    private void playVideo(AdInfo adInfo, String path) {
        // The sound toggle is wired before the player exists; mute and lowerVolume skip a null
        // player.
        setupSoundToggle();

        try {
            mediaPlayer = new MediaPlayer();
            TapADLogger.d("ad video url:" + path);
            mediaPlayer.reset();
            mediaPlayer.setDataSource(this, Uri.parse(path));

            // The display is attached whenever the surface is created, and surfaceReady follows
            // the surface's lifetime. The surface view sits in videoContainer, which stays GONE
            // until onPrepared shows it.
            videoSurfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
                @Override
                public void surfaceCreated(SurfaceHolder holder) {
                    // After releasePlayer the field is null, so a late surface creation does
                    // nothing.
                    if (mediaPlayer != null) {
                        mediaPlayer.setDisplay(holder);
                        if (!mediaPlayer.isPlaying()) {
                            TapADLogger.d("surfaceCreated inner");
                        }
                        surfaceReady = true;
                    }
                }

                @Override
                public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                }

                @Override
                public void surfaceDestroyed(SurfaceHolder holder) {
                    surfaceReady = false;
                }
            });

            // Listeners are set after prepareAsync; MediaPlayer posts its prepared event to the
            // creating thread's looper, so this main-thread method finishes registering before
            // onPrepared can run.
            mediaPlayer.prepareAsync();

            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer player) {
                    // The flag is set before resumeVideo, which needs it. Playback then begins at
                    // 0.09 volume, matching soundState 1, the video view URLs are fired and the
                    // video replaces the cover.
                    videoPrepared = true;
                    resumeVideo();
                    lowerVolume();
                    MonitorReporter.getInstance().report(adInfo.videoViewMonitorUrls,
                            null, adInfo.getVideoViewMonitorHeaderListWrapper());

                    videoContainer.setVisibility(View.VISIBLE);
                    coverImageView.setVisibility(View.GONE);

                    // Looping means playback never ends on its own; the ad closes through the
                    // countdown or a close button.
                    mediaPlayer.setLooping(true);
                }
            });

            mediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
                @Override
                public void onVideoSizeChanged(MediaPlayer mediaPlayer, int width, int height) {
                    // Resizes the surface view to the video's pixel size only when both dimensions
                    // are positive.
                    if (mediaPlayer != null && mediaPlayer.getVideoWidth() > 0 && mediaPlayer.getVideoHeight() > 0) {
                        int videoWidth = mediaPlayer.getVideoWidth();
                        int videoHeight = mediaPlayer.getVideoHeight();

                        videoSurfaceView.adjustSize(videoWidth, videoHeight);
                    }
                }
            });

            videoSurfaceView.setOnClickListener(v -> {
                // Taps on the video convert with code 1 when the ad marks video as interactive;
                // otherwise they toggle pause and resume through the playing flag.
                if (InteractionUtils.isVideoInteractive(adInfo, adInfo.btnInteractionInfo)) {
                    handleClickAction(Stub_Interstitial_Graphic_Landscape_Activity.this, 1);
                } else {
                    playing = !playing;
                    if (!playing) {
                        pauseVideo();
                    } else {
                        resumeVideo();
                    }
                }
            });

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each tap flips between state 1 at 0.09 volume and state 0 muted, then swaps the icon.
     */
    private void setupSoundToggle() {
        soundToggleView.setOnClickListener(v -> {
            if (soundState == 0) {
                soundState = 1;
                lowerVolume();
            } else {
                soundState = 0;
                mute();
            }
            updateSoundIcon();
        });
    }

    private void updateSoundIcon() {
        int soundRes = soundState == 1 ? DrawableIds.soundOnIcon : DrawableIds.soundOffIcon;

        soundToggleView.setImageResource(soundRes);
    }

    /**
     * Writes the video layout's views into the same fields the image layout uses, so
     * updateActionButton and handleClickAction work unchanged. videoContainer starts GONE and
     * onPrepared reveals it.
     */
    private void initViews() {
        actionButton = findViewById(ResourceIds.videoActionButton);
        progressBar = findViewById(ResourceIds.videoProgressBar);
        downloadContainer = findViewById(ResourceIds.videoDownloadContainer);
        coverImageView = findViewById(ResourceIds.coverImage);
        hotZoneLeft = findViewById(ResourceIds.videoHotZone);
        videoContainer = findViewById(ResourceIds.videoContainer);
        videoSurfaceView = videoContainer.findViewById(ResourceIds.videoSurface);
        soundToggleView = videoContainer.findViewById(ResourceIds.soundToggle);
        countdownView = videoContainer.findViewById(ResourceIds.countdownText);
        closeView = videoContainer.findViewById(ResourceIds.closeButton);

        videoContainer.setVisibility(View.GONE);
        playIconView = findViewById(ResourceIds.playIcon);

        // Same tinted icon pair as the image layout, needed before updateActionButton runs.
        hasInteractionIcon = InteractionUtils.isShakeEnabled(adInfo.btnInteractionInfo);
        if (hasInteractionIcon) {
            int interactionIconRes = DrawableIds.interactionIcon;
            accentIcon = getResources().getDrawable(interactionIconRes);
            accentIcon.setBounds(0, 0,
                    DensityUtils.dpToPx(getApplicationContext(), 20.0F),
                    DensityUtils.dpToPx(getApplicationContext(), 20.0F));
            accentIcon.setTint(getResources().getColor(ColorIds.accentColor));

            whiteIcon = getResources().getDrawable(interactionIconRes);
            whiteIcon.setBounds(0, 0,
                    DensityUtils.dpToPx(getApplicationContext(), 20.0F),
                    DensityUtils.dpToPx(getApplicationContext(), 20.0F));
            whiteIcon.setTint(getResources().getColor(android.R.color.white));
        }
    }

    /**
     * Every presenter event redraws the action button.
     */
    private void initDownloader(final Activity activity, final AdInfo adData) {
        downloadPresenter = new DownloadPresenter(activity, new DownloadPresenter.DownloadViewListener() {
            @Override
            public void onInstallSuccess() {
                updateActionButton(true);
            }

            @Override
            public void onProgressUpdate(int progress) {
                TapADLogger.d("updateDownloadProgress:" + progress);
                updateActionButton(false);
            }

            @Override
            public void onStateChanged() {
                TapADLogger.d("downloadStart---");
                updateActionButton(false);
            }

            @Override
            public void onInstallFail() {
                updateActionButton(true);
            }

            @Override
            public void onDownloadError() {
                TapADLogger.d("downloadError");
                updateActionButton(true);
            }

            @Override
            public void onDownloadComplete() {
                // A finished download dispatches install for the same AdInfo straight away,
                // without another tap.
                updateActionButton(false);
                downloadPresenter.dispatch(new DownloadPresenter.InstallAction(adData));
            }
        });
    }

    /**
     * Inflates the logo for the video layout and pins it to rootLayout's top-start, 12 dp high;
     * the title rule matches bindLogoView.
     */
    private void addLogoView(ViewGroup viewGroup) {
        LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
        View logoView = inflater.inflate(LayoutIds.logoLayout, null);
        TextView logoTextView = logoView.findViewById(ResourceIds.logoText);
        ImageView logoImageView = logoView.findViewById(ResourceIds.logoImage);

        int logoStatus = adInfo.logoInfo.logoStatus;

        logoImageView.setVisibility(logoStatus == 1 ? View.VISIBLE : View.GONE);

        String defaultTitle = getApplicationContext().getResources().getString(StringIds.defaultLogoTitle);
        String specificTitle = adInfo.logoInfo.logoTitle;

        boolean useSpecificTitle = specificTitle != null &&
                specificTitle.length() > 0 &&
                adInfo.logoInfo.logoTitle.length() < 5;

        logoTextView.setText(useSpecificTitle ? adInfo.logoInfo.logoTitle : defaultTitle);

        // Added with default params; the RelativeLayout params set below replace them.
        viewGroup.addView(logoView);
        // 设置Logo的位置
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_START);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutParams.setMargins(0, 0, 0, 0);
        layoutParams.height = DensityUtils.dpToPx(getApplicationContext(), 12.0F);
        layoutParams.width = FrameLayout.LayoutParams.WRAP_CONTENT;
        logoView.setLayoutParams(layoutParams);
    }

    /**
     * Runs bubbleWaitTime + 1 seconds with one tick a second. The extra second lets
     * millisUntilFinished / 1000 equal bubbleWaitTime: with bubbleWaitTime 3 the timer lasts 4000
     * ms, and any tick with 3000 to 3999 ms left yields 3.
     */
    private CountDownTimer createBubbleTimer() {
        return new CountDownTimer(1000L * (adInfo.bubbleWaitTime + 1), 1000L) {
            @SuppressLint("DefaultLocale")
            @Override
            public void onTick(long millisUntilFinished) {

                // 显示气泡
                if (waitBubbleView.getVisibility() == View.GONE &&
                        millisUntilFinished / 1000 == adInfo.bubbleWaitTime &&
                        adInfo.isFirstPassiveTransfer &&
                        adInfo.isAutoWaitTransferEnable) {
                    // Appears once, under the same conditions as the video countdown, and then
                    // shows the remaining whole seconds before bubbleContent.
                    waitBubbleView.setVisibility(View.VISIBLE);
                    waitBubbleView.setAnimation(AnimationUtils.loadAnimation(
                            Stub_Interstitial_Graphic_Landscape_Activity.this, AnimIds.bubbleAnim));
                }
                if (waitBubbleView.getVisibility() == View.VISIBLE) {
                    ((TextView) waitBubbleView.findViewById(ResourceIds.bubbleCountdownText)).setText(
                            String.format("%d s%s", millisUntilFinished / 1000, adInfo.bubbleContent));
                }
            }

            @Override
            public void onFinish() {
                // Converts with code 11 only if the bubble is still visible; unlike the video
                // countdown, the ad stays open.
                if (waitBubbleView.getVisibility() == View.VISIBLE) {
                    waitBubbleView.setVisibility(View.GONE);
                    adInfo.isFirstPassiveTransfer = false;
                    handleClickAction(Stub_Interstitial_Graphic_Landscape_Activity.this, 11);
                }
            }
        };
    }

    /**
     * Inflates one of two close-button layouts and gives it the shared rule: while
     * isFirstPassiveTransfer and isCloseTransferEnable are both true, the first tap converts with
     * code 10; later taps report onAdClose and finish.
     */
    private void addCloseButton(ViewGroup viewGroup, boolean isFrameLayout) {
        LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
        // isFrameLayout true serves the image layout. The button goes into the window content when
        // viewGroup is null, at top-end with 18 dp margins and a 70x28 dp size. False serves the
        // video layout: RelativeLayout top-right, 10 dp margins, 28x28 dp.
        View closeView = inflater.inflate(isFrameLayout ? LayoutIds.closeTransferLayout : LayoutIds.closeLayout, null);


        closeView.setOnClickListener(
                v -> {
                    if (adInfo.isFirstPassiveTransfer && adInfo.isCloseTransferEnable) {
                        adInfo.isFirstPassiveTransfer = false;
                        waitBubbleView.setVisibility(View.GONE);
                        handleClickAction(Stub_Interstitial_Graphic_Landscape_Activity.this, 10);
                    } else {
                        adCallback.onAdClose();

                        finish();
                    }
                }
        );

        // 设置关闭按钮的位置
        ViewGroup.MarginLayoutParams layoutParams;
        if (isFrameLayout) {
            FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            layoutParams = frameLayoutParams;
            frameLayoutParams.gravity = Gravity.END | Gravity.TOP;
            // The params object is attached first and changed afterwards; the setLayoutParams call
            // at the end applies the new margins and size.
            if (viewGroup != null) {
                viewGroup.addView(closeView, layoutParams);
            } else {
                addContentView(closeView, layoutParams);
            }

            layoutParams.setMargins(0, DensityUtils.dpToPx(getApplicationContext(), 18.0F),
                    DensityUtils.dpToPx(getApplicationContext(), 18.0F), 0);
            frameLayoutParams.height = DensityUtils.dpToPx(getApplicationContext(), 28.0F);
            frameLayoutParams.width = DensityUtils.dpToPx(getApplicationContext(), 70.0F);

        } else {
            RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            layoutParams = relativeLayoutParams;

            relativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            relativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);

            // This branch needs a non-null viewGroup.
            viewGroup.addView(closeView, layoutParams);

            layoutParams.setMargins(0, DensityUtils.dpToPx(getApplicationContext(), 10.0F), DensityUtils.dpToPx(getApplicationContext(), 10.0F), 0);
            relativeLayoutParams.height = DensityUtils.dpToPx(getApplicationContext(), 28.0F);
            relativeLayoutParams.width = DensityUtils.dpToPx(getApplicationContext(), 28.0F);
        }
        closeView.setLayoutParams(layoutParams);
    }

    /**
     * Ads without video return at once. With surfaceReady false and playing false, playing becomes
     * true, so the next resume plays again. The image layout has no play icon and stops there;
     * otherwise pending countdown messages are removed and the presenter gets a pause action.
     */
    public void pauseVideo() {
        if (adInfo.materialInfo.videoInfoList.isEmpty()) {
            return;
        }
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        // A surface that is not ready forces playing to true; otherwise the flag keeps its
        // value. The play icon is shown only when playing is false.
        playing = !surfaceReady || playing;
        if (playIconView == null) {
            return;
        }
        playIconView.setVisibility(playing ? View.GONE : View.VISIBLE);
        handler.removeMessages(1);
        downloadPresenter.dispatch(new PlayerActions.PauseAction());
    }

    /**
     * Ads without video, and the image layout, which has no play icon, return before anything
     * changes.
     */
    public void resumeVideo() {
        if (adInfo.materialInfo.videoInfoList.isEmpty()) {
            return;
        }
        if (resumeBlocked) {
            return;
        }
        if (playIconView == null) {
            return;
        }
        playIconView.setVisibility(playing ? View.GONE : View.VISIBLE);
        // Playback starts only after onPrepared has run, and only while playing is true and
        // the player is not already playing. onResume and onPrepared both call this, so whichever
        // of them runs last actually starts the video.
        if (videoPrepared && playing && mediaPlayer != null && !mediaPlayer.isPlaying()) {
            // Each start schedules the next countdown message, so the count continues from the
            // value pauseVideo froze.
            mediaPlayer.start();
            scheduleCountdown();

            if (playing) {
                downloadPresenter.dispatch(new PlayerActions.PlayAction());
            }
        }
    }

    /**
     * Posts countdownSeconds - 1 one second later; the handler stores it and calls back here while
     * it is 0 or more. From 15 the messages carry 14, 13 and so on.
     */
    private void scheduleCountdown() {
        Message msg = Message.obtain();
        msg.what = 1;
        msg.obj = countdownSeconds - 1;
        handler.sendMessageDelayed(msg, 1000);
    }

    /**
     * stop comes before release; clearing the field turns later mute, lowerVolume and surface
     * callbacks into no-ops and lets playFirstVideo create a new player.
     */
    public void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Volume 0 on both channels, used for soundState 0.
     */
    private void mute() {
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(0.0f, 0.0f);
        }
    }

    /**
     * Volume 0.09 on both channels, used for soundState 1 and when playback first starts.
     */
    private void lowerVolume() {
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(0.09f, 0.09f);
        }
    }
}
