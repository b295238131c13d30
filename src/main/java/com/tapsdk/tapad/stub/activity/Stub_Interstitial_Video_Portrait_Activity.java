/*
 * Runs a full-screen portrait interstitial video ad: onCreate checks the intent extras, looks up
 * the app's callback by id, builds the views, the download presenter and the countdown, then binds
 * the ad and reports the show. A MediaPlayer prepares the video in the background; once prepared
 * it plays at low volume on a SurfaceView while the cover image fades out. The countdown timer
 * drives the labels, the wait-interaction bubble and the end of the ad, which finishes the
 * activity. The portrait banner, bottom banner, hot-zone cover and close button forward
 * interactions to the banners, and the download presenter refreshes them. The callback is told
 * onAdShow, onAdValidShow, onError and onAdClose, and onDestroy sends onAdClose at most once.
 */
package com.tapsdk.tapad.stub.activity;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.request.RequestListener;

import com.tapsdk.tapad.AdRequest;
import com.tapsdk.tapad.AnimIds;
import com.tapsdk.tapad.CountdownTimer;
import com.tapsdk.tapad.DrawableIds;
import com.tapsdk.tapad.LayoutIds;
import com.tapsdk.tapad.ResourceIds;
import com.tapsdk.tapad.internal.AdExposureTracker;
import com.tapsdk.tapad.internal.CountdownEvents;
import com.tapsdk.tapad.internal.DownloadPresenter;
import com.tapsdk.tapad.internal.InterstitialCallbacks;
import com.tapsdk.tapad.internal.ui.views.banner.BottomBannerView;
import com.tapsdk.tapad.internal.ui.views.banner.PortraitBannerView;
import com.tapsdk.tapad.internal.ui.views.banner.PortraitBannerWithoutTagView;
import com.tapsdk.tapad.internal.ui.views.video.VideoSurfaceView;
import com.tapsdk.tapad.internal.utils.TapADLogger;
import com.tapsdk.tapad.model.entities.AdInfo;
import com.tapsdk.tapad.model.entities.AdSpaceConfig;
import com.tapsdk.tapad.model.entities.UninstalledAdInfo;

import app.report.ExposureHandler;
import app.report.MonitorReporter;
import app.report.TrackerBundle;

import com.bumptech.glide.request.target.Target;

import com.bumptech.glide.Glide;

import com.bumptech.glide.load.DataSource;

import java.io.IOException;

import com.bumptech.glide.load.engine.GlideException;

import config.AdConfigManager;
import config.UninstalledAdStore;

import action.AdActionHandler;

import util.ActivityUtils;
import util.InteractionUtils;
import util.WindowUtils;

public class Stub_Interstitial_Video_Portrait_Activity extends Activity {
    private VideoSurfaceView videoView;
    private ImageView coverImage;
    private ImageView volumeButton;
    /**
     * Volume state used by the toggle and the icon: 0 is the starting low volume (soundOn icon), 1
     * is muted (soundOff icon).
     */
    private int volumeState = 0;

    private PortraitBannerView portraitBanner;
    private PortraitBannerWithoutTagView portraitBannerNoTag;
    private BottomBannerView bottomBanner;
    private ImageView muteIcon;
    private LinearLayout closeLayout;
    private TextView titleText;
    private View divider;
    private TextView descText;
    private ImageView iconImage;
    private ImageView ctaView;
    private RelativeLayout rootLayout;
    private DownloadPresenter downloadPresenter;

    /**
     * Set only in onPrepared; resumePlayback never starts the player before this is true.
     */
    private boolean prepared = false;
    /**
     * Set when the close button really closes the ad; from then on resumePlayback does nothing.
     */
    private boolean closed = false;
    private MediaPlayer mediaPlayer;
    /**
     * Key into InterstitialCallbacks; Integer.MIN_VALUE marks a missing "c_id" extra.
     */
    private int callbackId = 0;
    private AdInfo adInfo = null;
    private ViewGroup bubbleLayout;
    private String videoUrl;
    /**
     * Stays null when the ad has no tracker object, so every use checks for null first.
     */
    ExposureHandler viewabilityTracker = null;

    private CountdownTimer countdownTimer;
    private InterstitialCallbacks.AdCallback adCallback;
    /**
     * Whether the user wants playback; video taps flip it when the ad is not tap-transferable, and
     * pause and resume follow it.
     */
    private boolean playing = true;

    /**
     * Suffix added after the seconds in the bubble countdown; assigned at the end of onCreate.
     */
    private String bubbleText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        // Keeps the screen on and hides the status bar for the whole ad.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(LayoutIds.interstitialVideoPortrait);

        Bundle bundle = getIntent().getExtras();

        // Each missing input finishes before adCallback is assigned, so onDestroy then sends no
        // onAdClose for these exits.
        if (bundle == null) {
            TapADLogger.d("Stub_Standard_Portrait_Activity 未传入额外信息");
            finish();
            return;
        }

        AdInfo adInfo = bundle.getParcelable("data");
        if (adInfo == null) {
            TapADLogger.d("Stub_Standard_Portrait_Activity 未传入广告信息");
            finish();
            return;
        }
        this.adInfo = adInfo;
        AdRequest requestParam = bundle.getParcelable("request");
        if (requestParam == null) {
            TapADLogger.d("Stub_Standard_Portrait_Activity 未传入广告信息");
            finish();
            return;
        }

        // A missing id returns the Integer.MIN_VALUE default and aborts the ad.
        this.callbackId = bundle.getInt("c_id", Integer.MIN_VALUE);
        if (this.callbackId == Integer.MIN_VALUE) {
            TapADLogger.d("Stub_Standard_Portrait_Activity 未传入callbackId");
            finish();
            return;
        }

        // The ad needs at least one video entry; bindAdData falls back to the first one when there
        // is no cached URI.
        if (adInfo.materialInfo.videoInfoList.size() < 1) {
            TapADLogger.d("Stub_Standard_Portrait_Activity 获取视频资源异常");
            finish();
            return;
        }

        this.playing = true;

        // Every later event goes to this callback; without it the activity cannot report, so it
        // finishes.
        this.adCallback = InterstitialCallbacks.get(this.callbackId);
        if (this.adCallback == null) {
            TapADLogger.d("Stub_Standard_Portrait_Activity 获取rewardBridge异常");
            finish();
            return;
        }

        // Order matters: views first, then the presenter that renderBanner hands to the banners,
        // then the countdown whose labels updateTexts reads, and only then bindAdData.
        initViews(adInfo);
        initDownloadPresenter(adInfo);
        // The keep time is in seconds and the timer takes milliseconds; for example 15 becomes
        // 15000.
        initCountdown(adInfo.interstitialAdKeepTime * 1000, requestParam, adInfo);

        initVolumeToggle();

        bindAdData(adInfo);
        // bindAdData finishes the activity when the ad's video cannot be played; nothing is then
        // shown or reported.
        if (isFinishing()) {
            return;
        }
        updateBannerLayouts();

        // A stored uninstalled ad whose install style is 2 or 3 gets an install action dispatched
        // through this activity's presenter.
        UninstalledAdInfo uninstalledAd = UninstalledAdStore.getUninstalledAd();
        if (null != uninstalledAd) {
            AdInfo pendingAdInfo = uninstalledAd.adInfo;
            AdSpaceConfig adSpaceConfig = pendingAdInfo.renderStyles;
            if (null != adSpaceConfig && (adSpaceConfig.installStyle == 2 || adSpaceConfig.installStyle == 3)) {
                downloadPresenter.dispatch(new DownloadPresenter.InstallAction(pendingAdInfo));
            }
        }

        // Full screen is applied again 200 ms later through the video view's handler, after the
        // window has been laid out.
        videoView.postDelayed(new Runnable() {
            @Override
            public void run() {
                WindowUtils.applyFullScreen(Stub_Interstitial_Video_Portrait_Activity.this.getWindow());
            }
        }, 200L);

        // Sent only after every check and bindAdData have passed, so a rejected ad never reports a
        // show.
        adCallback.onAdShow();

        TrackerBundle trackerBundle = adInfo.tapADTrackerObject;
        // The newer view monitor on the tracker bundle reports the show when enabled; otherwise
        // the ad's plain view monitor URLs are hit with their headers.
        if (trackerBundle != null && trackerBundle.viewTracker != null && trackerBundle.viewTracker.newViewMonitor) {
            trackerBundle.viewTracker.reportShow(null);
        } else {
            MonitorReporter.getInstance().report(adInfo.viewMonitorUrls, null, adInfo.getViewMonitorHeaderListWrapper());
        }

        bubbleText = adInfo.bubbleContent;
    }

    /**
     * Finds the views and picks one portrait banner variant; the variant not used keeps a null
     * field, and later code relies on that null to choose the banner.
     */
    private void initViews(AdInfo adInfo) {

        // Ads with highlight tags use portraitBanner, others use portraitBannerNoTag; the other
        // layout is hidden.
        if (!adInfo.highlightTags.isEmpty()) {
            portraitBanner = findViewById(ResourceIds.portraitBanner);
            portraitBanner.findViewById(ResourceIds.bannerContent).setAlpha(0.95f);
            findViewById(ResourceIds.portraitBannerNoTag).setVisibility(GONE);
        } else {
            portraitBannerNoTag = findViewById(ResourceIds.portraitBannerNoTag);
            portraitBannerNoTag.findViewById(ResourceIds.bannerContent).setAlpha(0.95f);
            portraitBannerNoTag.setVisibility(VISIBLE);
            findViewById(ResourceIds.portraitBanner).setVisibility(GONE);
            TapADLogger.d("no tag, go to portraitBannerWithoutTagView");
        }

        volumeButton = findViewById(ResourceIds.volumeButton);

        coverImage = findViewById(ResourceIds.coverImage);
        videoView = findViewById(ResourceIds.videoView);
        videoView.setVisibility(View.INVISIBLE);
        rootLayout = findViewById(ResourceIds.rootLayout);
        ctaView = findViewById(ResourceIds.ctaView);
        bottomBanner = findViewById(ResourceIds.bottomBanner);

        muteIcon = findViewById(ResourceIds.muteIcon);
        closeLayout = findViewById(ResourceIds.closeLayout);
        titleText = findViewById(ResourceIds.titleText);
        divider = findViewById(ResourceIds.divider);
        descText = findViewById(ResourceIds.descText);
        iconImage = findViewById(ResourceIds.iconImage);

        bubbleLayout = findViewById(ResourceIds.bubbleLayout);
        bubbleLayout.findViewById(ResourceIds.bubbleClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bubbleLayout.setVisibility(GONE);
            }
        });

        // The bubble icon is the wait-interaction icon, or the app icon when that is empty; with
        // no btnInteractionInfo the bubble keeps its layout defaults.
        if (adInfo.btnInteractionInfo != null) {
            String bubbleIconUrl = adInfo.btnInteractionInfo.extractWaitInteractionIconUrl();
            if (TextUtils.isEmpty(bubbleIconUrl)) {
                bubbleIconUrl = adInfo.appInfo.appIconImage.imageUrl;
            }
            if (!TextUtils.isEmpty(bubbleIconUrl)) {
                Glide.with(this).load(bubbleIconUrl).into((ImageView) bubbleLayout.findViewById(ResourceIds.bubbleIcon));
            }

            String waitInteractionDescription = adInfo.btnInteractionInfo.extractWaitInteractionDescription();
            if (!TextUtils.isEmpty(waitInteractionDescription)) {
                ((TextView) bubbleLayout.findViewById(ResourceIds.bubbleDescription)).setText(waitInteractionDescription);
            }

        }

        // Exposure is watched on the whole content view, and only when the ad has a tracker
        // object; its valid-exposure event becomes onAdValidShow.
        View viewToTrack = this.findViewById(android.R.id.content);
        if (viewToTrack != null && adInfo.tapADTrackerObject != null) {
            viewabilityTracker = new ExposureHandler(viewToTrack, new ExposureHandler.ExposureListener() {
                @Override
                public void onValidExposure() {
                    if (adCallback != null) {
                        adCallback.onAdValidShow();
                    }
                }
            });
            viewabilityTracker.setViewTracker(adInfo.tapADTrackerObject.viewTracker);

        }
    }

    /**
     * The listener keeps the labels current, opens the bubble at the set wait time and, at the
     * end, may run a passive transfer before finishing.
     */
    private void initCountdown(int duration, AdRequest param, final AdInfo adInfo) {
        countdownTimer = new CountdownTimer(this, new CountdownTimer.CountdownListener() {

            @Override
            @SuppressLint("DefaultLocale")
            public void onTick(long millisUntilFinished) {
                updateTexts();

                if (bubbleLayout.getVisibility() == GONE) {
                    // Integer division makes the check true for a whole second; with
                    // bubbleWaitTime 5, ticks at 5999 or 5000 ms both match, and the GONE check
                    // stops a second match from animating again.
                    if (millisUntilFinished / 1000 == adInfo.bubbleWaitTime) {
                        if (adInfo.isFirstPassiveTransfer && adInfo.isAutoWaitTransferEnable) {
                            bubbleLayout.setVisibility(VISIBLE);
                            bubbleLayout.setAnimation(AnimationUtils.loadAnimation(Stub_Interstitial_Video_Portrait_Activity.this, AnimIds.bubbleEnter));
                        }

                    }
                }
            }

            @Override
            public void onFinish(long millisUntilFinished) {
                // The player is released here, before finish, so no audio plays past the
                // countdown.
                updateTexts();
                releaseMediaPlayer();

                // If the bubble is still open at the end, the first banner in the order bottom,
                // portrait, portrait without tag whose ad still has the first-passive-transfer
                // flag gets code 11; clearing the flag keeps it to one banner.
                if (bubbleLayout.getVisibility() == VISIBLE) {
                    bubbleLayout.setVisibility(GONE);
                    if (bottomBanner != null && adInfo.isFirstPassiveTransfer) {
                        adInfo.isFirstPassiveTransfer = false;
                        bottomBanner.onInteractionButtonClick(Stub_Interstitial_Video_Portrait_Activity.this, 11);
                    }
                    if (portraitBanner != null && adInfo.isFirstPassiveTransfer) {
                        adInfo.isFirstPassiveTransfer = false;
                        portraitBanner.onInteractionButtonClick(Stub_Interstitial_Video_Portrait_Activity.this, 11, false);
                    }
                    if (portraitBannerNoTag != null && adInfo.isFirstPassiveTransfer) {
                        adInfo.isFirstPassiveTransfer = false;
                        portraitBannerNoTag.onInteractionButtonClick(Stub_Interstitial_Video_Portrait_Activity.this, 11, false);
                    }

                }
                // The countdown's end always closes the ad, whether or not a transfer ran.
                finish();
            }
        }, duration, adInfo);
    }

    /**
     * The countdown timer supplies a pair of labels; each text shows only when its label is
     * non-empty, and the divider only when both are.
     */
    private void updateTexts() {
        String labelTitle = countdownTimer.getLabels().first;
        if (labelTitle != null && labelTitle.length() > 0) {
            titleText.setVisibility(VISIBLE);
            titleText.setText(labelTitle);

            if (bubbleLayout.getVisibility() == VISIBLE) {
                // The title minus its last two characters must parse as an integer; a title "12ab"
                // gives 12, so the bubble reads "12 s" followed by bubbleText. Any failure is
                // ignored and the bubble keeps its old text.
                try {
                    ((TextView) bubbleLayout.findViewById(ResourceIds.bubbleCountdown)).setText(String.format("%s s%s", Integer.parseInt(labelTitle.substring(0, labelTitle.length() - 2)), bubbleText));
                } catch (Exception ignore) {

                }
            }

        } else {
            titleText.setVisibility(GONE);
        }

        String labelDesc = countdownTimer.getLabels().second;
        if (labelDesc != null && labelDesc.length() > 0) {
            descText.setVisibility(VISIBLE);
            descText.setText(labelDesc);
        } else {
            descText.setVisibility(GONE);
        }

        // The divider separates the two labels, so it is hidden as soon as either one is null or
        // empty.
        if (labelTitle == null || labelTitle.length() == 0 || labelDesc == null || labelDesc.length() == 0) {
            divider.setVisibility(GONE);
        } else {
            divider.setVisibility(VISIBLE);
        }
    }

    private void initVolumeToggle() {
        volumeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // volumeState alternates between 0 (the starting low volume) and 1 (muted) on each
                // tap, and the button icon follows it.
                if (volumeState == 0) {
                    volumeState = 1;
                    muteVolume();
                } else {
                    volumeState = 0;
                    lowerVolume();
                }

                updateVolumeIcon();

            }
        });
    }

    /**
     * Pauses a playing player and holds the countdown; called from onPause and from a video tap
     * that turns playing off.
     */
    private void pauseVideo() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }

        // The mute icon is visible exactly when playback is paused.
        muteIcon.setVisibility(playing ? GONE : VISIBLE);
        // The timer is held on every call, even when the player was not playing or has been
        // released.
        countdownTimer.dispatch(new CountdownEvents.PauseEvent());
    }

    /**
     * Lets whichever banners exist pause their own work while the activity is in the background.
     */
    private void pauseBanners() {
        if (portraitBanner != null) {
            portraitBanner.onPause();
        }

        if (portraitBannerNoTag != null) {
            portraitBannerNoTag.onPause();
        }

        if (bottomBanner != null) {
            bottomBanner.onPause();
        }
    }

    /**
     * Restarts the player and the countdown when allowed; called from onResume, from onPrepared
     * and from a video tap.
     */
    private void resumePlayback() {
        // After a real close nothing restarts while the activity finishes.
        if (closed) {
            return;
        }

        muteIcon.setVisibility(playing ? GONE : VISIBLE);

        // Before preparation, or while the user has paused, the player is left alone; onPrepared
        // calls this again to start it.
        if (prepared && playing) {
            if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
                mediaPlayer.start();
                if (viewabilityTracker != null) {
                    viewabilityTracker.onVideoStart();
                }
            }
        }

        // The countdown resumes only while playing, so a tap that pauses the video also holds
        // the timer until the next tap.
        if (playing) {
            countdownTimer.dispatch(new CountdownEvents.ResumeEvent());
        }
    }

    /**
     * Renders the banners, picks the video source, loads the images, creates the player and wires
     * the close, logo and hot-zone handlers; it finishes the activity when no video URL is found.
     */
    private void bindAdData(final AdInfo adInfo) {
        renderBanner(adInfo);

        rootLayout.setVisibility(GONE);

        videoUrl = "";

        // A cached local URI wins over the network URL of the first video entry.
        if (adInfo.cachedVideoUri != null && adInfo.cachedVideoUri.length() > 0) {
            videoUrl = adInfo.cachedVideoUri;
        } else {
            if (adInfo.materialInfo.videoInfoList != null && adInfo.materialInfo.videoInfoList.size() > 0) {
                videoUrl = adInfo.materialInfo.videoInfoList.get(0).videoUrl;
                TapADLogger.d("videoUrl:" + videoUrl);
            }
        }

        // Empty here means neither source gave a URL; onCreate checks isFinishing after this call
        // and returns.
        if (videoUrl.length() == 0) {
            TapADLogger.e("video info not corrected");
            finish();
            return;
        }

        ImageView appIcon = findViewById(ResourceIds.appIcon);
        Glide.with(this).load(adInfo.appInfo.appIconImage.imageUrl).into(appIcon);

        // The first video's cover image goes into both the hot-zone view and the cover; only the
        // cover load tells the exposure tracker that an image is ready.
        if (adInfo.materialInfo.videoInfoList != null && adInfo.materialInfo.videoInfoList.size() > 0 && adInfo.materialInfo.videoInfoList.get(0).coverImage != null && adInfo.materialInfo.videoInfoList.get(0).coverImage.imageUrl != null) {
            Glide.with(this).load(adInfo.materialInfo.videoInfoList.get(0).coverImage.imageUrl).into(ctaView);
            Glide.with(this).load(adInfo.materialInfo.videoInfoList.get(0).coverImage.imageUrl).addListener(new RequestListener<Drawable>() {
                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    if (null != viewabilityTracker) {
                        viewabilityTracker.onImageLoaded();
                    }
                    return false;
                }

                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    return false;
                }
            }).into(coverImage);

            // The cover fades in from 0 to 1 over 500 ms, then onPrepared fades it out again as
            // the video appears.
            coverImage.setAlpha(0f);

            coverImage.animate()
                    .alpha(1f)
                    .setDuration(500)
                    .setListener(new AnimatorListenerAdapter() {

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);

                        }
                    });
        }

        // Must follow the URL choice, since the player reads videoUrl.
        initVideoPlayer(adInfo);

        // Fills the labels at once instead of waiting for the first tick.
        updateTexts();

        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adInfo.isFirstPassiveTransfer && adInfo.isCloseTransferEnable) {
                    adInfo.isFirstPassiveTransfer = false;
                    bubbleLayout.setVisibility(GONE);
                    Activity activity = ActivityUtils.getActivity(v.getContext());
                    if (bottomBanner != null) {
                        bottomBanner.onInteractionButtonClick(activity, 10);
                    } else if (portraitBanner != null) {
                        portraitBanner.onInteractionButtonClick(activity, 10, false);
                    } else if (portraitBannerNoTag != null) {
                        portraitBannerNoTag.onInteractionButtonClick(activity, 10, false);
                    }

                    return;
                }
                closed = true;
                // Only the first tap on close, with close transfer enabled, is turned into a
                // transfer (code 10) sent to one banner instead of closing. The flag is
                // cleared first, so the next tap sets closed and finishes.
                finish();
            }
        });

        // The logo comes from the shared ad config; with no logo URL the icon keeps its layout
        // image.
        String logoUrl = AdConfigManager.getInstance().getLogoUrl();

        if (logoUrl != null && logoUrl.length() > 0) {
            Glide.with(this).load(logoUrl).into(iconImage);
        }

        // With the hot zone enabled, taps on the cover area are sent as code 1 to the first banner
        // present, in the order bottom, portrait, portrait without tag.
        if (InteractionUtils.isHotZoneEnabled(adInfo.btnInteractionInfo)) {
            ctaView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Activity activity = ActivityUtils.getActivity(v.getContext());
                    if (bottomBanner != null) {
                        bottomBanner.onInteractionButtonClick(activity, 1);
                    } else if (portraitBanner != null) {
                        portraitBanner.onInteractionButtonClick(activity, 1, false);
                    } else if (portraitBannerNoTag != null) {
                        portraitBannerNoTag.onInteractionButtonClick(activity, 1, false);
                    }
                }
            });
        }

    }

    /**
     * Creates the player for videoUrl, attaches the surface, prepares asynchronously and wires the
     * size and tap handlers; a data-source failure goes to onError and closes the ad.
     */
    private void initVideoPlayer(final AdInfo adInfo) {
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.reset();
            mediaPlayer.setDataSource(this, Uri.parse(videoUrl));

            // The player draws only once the surface exists, so the display is attached in
            // surfaceCreated rather than here.
            videoView.getHolder().addCallback(new SurfaceHolder.Callback() {
                @Override
                public void surfaceCreated(SurfaceHolder holder) {
                    TapADLogger.d("surfaceCreated");
                    if (mediaPlayer != null) {
                        mediaPlayer.setDisplay(holder);

                        if (!mediaPlayer.isPlaying()) {
                            TapADLogger.d("surfaceCreated inner");

                        }
                    }
                }

                @Override
                public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

                }

                @Override
                public void surfaceDestroyed(SurfaceHolder holder) {

                }
            });

            // Preparation runs in the background; onPrepared then starts playback through
            // resumePlayback.
            mediaPlayer.prepareAsync();

            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {

                    TapADLogger.d("mediaPlayer OnPreparedListener");

                    // Set before resumePlayback, which needs it to start the player.
                    prepared = true;

                    resumePlayback();

                    // Playback starts at the low volume that matches volumeState 0.
                    lowerVolume();

                    // The video view monitor URLs are reported once the video is ready to play.
                    MonitorReporter.getInstance().report(adInfo.videoViewMonitorUrls, null, adInfo.getVideoViewMonitorHeaderListWrapper());

                    // The video view becomes visible and the cover fades out over 500 ms; it is
                    // set to GONE only when the fade ends.
                    videoView.setVisibility(View.VISIBLE);
                    coverImage.animate()
                            .alpha(0f)
                            .setDuration(500)
                            .setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                    coverImage.setVisibility(View.GONE);
                                }
                            });

                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                        }
                    });
                }
            });

            mediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
                @Override
                public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                    // The surface is resized only when both video dimensions are positive.
                    if (mp != null) {
                        if (mp.getVideoWidth() > 0 && mp.getVideoHeight() > 0) {
                            int videoWidth = mp.getVideoWidth();
                            int videoHeight = mp.getVideoHeight();
                            videoView.adjustSize(videoWidth, videoHeight);
                        }
                    }
                }
            });

            videoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A transferable ad with view interaction info treats a video tap as a click:
                    // it reports through the tracker bundle with code 3 or through the click
                    // monitor URLs, then hands off to the action handler.
                    if (adInfo != null && adInfo.videoAndImageCanTransfer() && adInfo.viewInteractionInfo != null) {
                        TrackerBundle trackerBundle = adInfo.tapADTrackerObject;
                        if (trackerBundle != null) {
                            trackerBundle.report(3, null);
                        } else {
                            MonitorReporter.getInstance().reportClickUrls(adInfo.clickMonitorUrls, adInfo.viewInteractionInfo, adInfo.getClickMonitorHeaderListWrapper());
                        }

                        AdActionHandler.handleClick(Stub_Interstitial_Video_Portrait_Activity.this, true, adInfo, downloadPresenter);
                    } else {
                        // Otherwise a tap flips the play state, pausing or resuming the video and
                        // the countdown together.
                        playing = !playing;

                        if (!playing) {
                            pauseVideo();
                        } else {
                            resumePlayback();
                        }
                    }
                }
            });

        } catch (IOException e) {
            e.printStackTrace();
            // The app hears the failure once: onDestroy then sends no onAdClose.
            adCallback.onError(e);
            adCallback = null;
            finish();
        }
    }

    private void lowerVolume() {
        if (mediaPlayer != null) {
            // Both channels are set to 0.09, the low starting volume used for volumeState 0.
            mediaPlayer.setVolume(0.09f, 0.09f);
        }
    }

    private void muteVolume() {
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(0, 0);
        }
    }

    private void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            // Nulling the field makes a second call a no-op; it runs both at countdown end and in
            // onDestroy.
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    private void updateVolumeIcon() {
        // Muted state 1 shows soundOff; state 0 shows soundOn.
        int resId = volumeState == 1
                ? DrawableIds.soundOff
                : DrawableIds.soundOn;

        volumeButton.setImageResource(resId);
    }

    /**
     * Each presenter event refreshes the portrait variant in use and the bottom banner, so their
     * buttons follow download and install progress.
     */
    private void initDownloadPresenter(final AdInfo adInfo) {
        downloadPresenter = new DownloadPresenter(this, new DownloadPresenter.DownloadViewListener() {
            @Override
            public void onInstallSuccess() {
                if (portraitBanner != null) {
                    portraitBanner.updateInteractionLayout();
                } else if (portraitBannerNoTag != null) {
                    portraitBannerNoTag.updateInteractionLayout();
                }
                bottomBanner.updateInteractionLayout();
            }

            @Override
            public void onProgressUpdate(int percent) {
                TapADLogger.d("updateDownloadProgress:" + percent);
                if (portraitBanner != null) {
                    portraitBanner.updateInteractionLayout();
                } else if (portraitBannerNoTag != null) {
                    portraitBannerNoTag.updateInteractionLayout();
                }
                bottomBanner.updateInteractionLayout();
            }

            @Override
            public void onStateChanged() {
                if (portraitBanner != null) {
                    portraitBanner.updateInteractionLayout();
                } else if (portraitBannerNoTag != null) {
                    portraitBannerNoTag.updateInteractionLayout();
                }
                bottomBanner.updateInteractionLayout();
            }

            @Override
            public void onInstallFail() {
                if (portraitBanner != null) {
                    portraitBanner.updateInteractionLayout();
                } else if (portraitBannerNoTag != null) {
                    portraitBannerNoTag.updateInteractionLayout();
                }
                bottomBanner.updateInteractionLayout();
            }

            @Override
            public void onDownloadError() {
                TapADLogger.d("downloadError");
                if (portraitBanner != null) {
                    portraitBanner.updateInteractionLayout();
                } else if (portraitBannerNoTag != null) {
                    portraitBannerNoTag.updateInteractionLayout();
                }
                bottomBanner.updateInteractionLayout();
            }

            @Override
            public void onDownloadComplete() {
                if (portraitBanner != null) {
                    portraitBanner.updateInteractionLayout();
                } else if (portraitBannerNoTag != null) {
                    portraitBannerNoTag.updateInteractionLayout();
                }
                bottomBanner.updateInteractionLayout();

                // A finished download goes straight on to install the same ad.
                downloadPresenter.dispatch(new DownloadPresenter.InstallAction(adInfo));
            }
        });
    }

    /**
     * Only the portrait variant chosen in initViews is rendered, with corners clipped to a rounded
     * outline; the bottom banner is rendered for every ad.
     */
    private void renderBanner(final AdInfo adInfo) {
        if (this.portraitBanner != null) {
            portraitBanner.setVisibility(View.VISIBLE);
            portraitBanner.render(this, adInfo, downloadPresenter, null, true);

            // Rounds 12 dp to pixels; at density 2.75 this is 33 + 0.5 = 33.5, cut to 33 px.
            final int radius = (int) (getResources().getDisplayMetrics().density * 12 + 0.5f); // 12dp
            portraitBanner.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
                }
            });
            portraitBanner.setClipToOutline(true);
        } else if (this.portraitBannerNoTag != null) {
            portraitBannerNoTag.setVisibility(View.VISIBLE);

            portraitBannerNoTag.render(this, adInfo, downloadPresenter, null, true);

            final int radius = (int) (getResources().getDisplayMetrics().density * 12 + 0.5f); // 12dp
            portraitBannerNoTag.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
                }
            });

            portraitBannerNoTag.setClipToOutline(true);
        }

        // The bottom banner gets the same presenter, so download events reach every banner.
        this.bottomBanner.render(this, adInfo, downloadPresenter, false);
    }

    /**
     * Refreshes the interaction layout only of banners that exist and are visible, on start and on
     * each resume.
     */
    private void updateBannerLayouts() {
        if (portraitBanner != null && portraitBanner.getVisibility() == VISIBLE) {
            portraitBanner.updateInteractionLayout();
        }

        if (portraitBannerNoTag != null && portraitBannerNoTag.getVisibility() == VISIBLE) {
            portraitBannerNoTag.updateInteractionLayout();
        }

        if (bottomBanner != null && bottomBanner.getVisibility() == View.VISIBLE) {
            bottomBanner.updateInteractionLayout();
        }
    }

    @Override
    protected void onDestroy() {
        // Sent once: the field is cleared, and it was already cleared after onError or never set
        // on an early exit.
        if (adCallback != null) {
            adCallback.onAdClose();
            adCallback = null;
        }
        releaseMediaPlayer();

        super.onDestroy();
    }

    /**
     * Back presses are ignored, so the ad closes only through the close button or the countdown.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here as well; other keys return false and are not handled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Leaving the screen holds the video and countdown and pauses the banners until onResume.
        pauseVideo();
        pauseBanners();
    }

    @Override
    protected void onResume() {
        super.onResume();

        resumePlayback();

        updateBannerLayouts();

        // Each resume tracks an exposure for this ad through the shared tracker.
        AdExposureTracker.getInstance().track(this, adInfo, true);
    }
}
