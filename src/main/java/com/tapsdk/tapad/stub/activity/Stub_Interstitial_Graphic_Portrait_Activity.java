/*
 * Shows a full-screen portrait interstitial ad from an AdInfo passed in the launching intent, and
 * reports its show, click and exposure events while driving an app download, install or open
 * action. onCreate checks the intent extras and the registered callback, creates the
 * DownloadPresenter, then binds one of two layouts. onResume starts shake detection and video
 * playback; onPause stops them; onDestroy releases the player, the timer and the event
 * subscription. A main-thread Handler for video ads and a CountDownTimer for image ads share
 * bubbleView, countdownSeconds and adInfo's passive-transfer flags to show a wait bubble and fire
 * an automatic click when time runs out. Every click path ends in handleClickAction, and
 * updateActionButton redraws the button from the download state after each step.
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
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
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
import com.tapsdk.tapad.model.entities.ImageInfo;
import com.tapsdk.tapad.model.entities.InteractionInfo;
import com.tapsdk.tapad.model.entities.VideoInfo;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import com.bumptech.glide.load.engine.GlideException;
import config.AdConfigManager;
import action.AdActionHandler;

import app.report.ExposureHandler;
import app.report.MonitorReporter;

import util.ActivityUtils;
import util.AppSizeChecker;
import util.DensityUtils;
import util.EventBus;
import util.InteractionUtils;
import util.PackageUtils;
import util.UrlUtils;

import shake.ShakeController;
import shake.ShakeDetector;
import shake.ShakeDrawableSpan;
import shake.ShakeListener;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.List;
import java.util.Map;

import motion.AccelerationShakeDetector;
import motion.RotationShakeDetector;

/**
 * Fields are filled during onCreate. Most methods dereference adInfo, downloadPresenter and the
 * bound views without checks, so they must only run after onCreate has bound a layout.
 */
public class Stub_Interstitial_Graphic_Portrait_Activity extends Activity {

  /**
   * Looked up from InterstitialCallbacks by callbackId in onCreate and set to null in onDestroy.
   */
  private InterstitialCallbacks.AdCallback adCallback;
  /**
   * Created before any layout is bound, because updateActionButton reads its state and progress
   * during binding.
   */
  private DownloadPresenter downloadPresenter;
  /**
   * Its text is rebuilt by updateActionButton and may carry a leading "$" placeholder that a span
   * draws as the shake icon.
   */
  private TextView actionButton;

  /**
   * Found only in the portrait branch of onCreate and stays null for the standard layout.
   */
  private RelativeLayout adLayout;
  private FrameLayout downloadProgressLayout;
  private ProgressBar progressBar;
  private LinearLayout videoContainer;
  private VideoSurfaceView videoSurface;
  private ImageView coverImage;
  /**
   * Bound only in the portrait layout; its listener is attached by prepareVideo, so the toggle
   * exists only when a video is present.
   */
  private ImageView volumeButton;
  /**
   * Shows the remaining seconds as "N秒"; countdownHandler rewrites it on each tick.
   */
  private TextView countdownText;
  private TextView scoreText;
  private RelativeLayout scoreLayout;
  private TextView closeText;
  private MediaPlayer mediaPlayer;
  /**
   * Image read by the posted cover-loading runnables: the first video's cover when any video
   * exists, otherwise the first image.
   */
  private ImageInfo coverImageInfo;
  /**
   * Bound only in the portrait layout. When it is null, pauseVideo and resumeVideo return early,
   * so the standard layout never pauses, resumes or ticks.
   */
  private ImageView muteIcon;

  private HotZoneFrameLayout hotZone;
  private HotZoneFrameLayout secondHotZone;
  /**
   * Assigned near the end of onCreate, after the standard layout has already started its Glide
   * request, which is why the image listener checks it for null.
   */
  private ExposureHandler exposureTracker;
  /**
   * Wait bubble found in initWaitBubble. The countdown handler, the image timer and both close
   * handlers change its visibility, and its state decides whether a timeout fires click code 11.
   */
  private ViewGroup bubbleView;
  /**
   * Created and started only for image material (type 1); cancelled in onDestroy.
   */
  private CountDownTimer countDownTimer;
  /**
   * Accent-tinted icon used on the button once the app is installed. It and whiteInteractionIcon
   * are created only when shake interaction is enabled.
   */
  private Drawable interactionIcon;
  private Drawable whiteInteractionIcon;

  /**
   * 0 means the starting volume of 0.09, 1 means muted.
   */
  private int volumeState = 0;
  /**
   * The user's play intent, flipped by taps on a non-interactive video surface. pauseVideo forces
   * it back to true while the surface is not ready.
   */
  private boolean playing = true;
  /**
   * Set once the MediaPlayer reports onPrepared; resumeVideo will not start playback before then.
   */
  private boolean prepared = false;
  /**
   * Starts at 5. The portrait layout overwrites it with the first video's duration, and each
   * handler message then replaces it with the next value.
   */
  private volatile int countdownSeconds = 5;
  /**
   * True between surfaceCreated and surfaceDestroyed of the video surface holder.
   */
  private boolean surfaceReady = false;

  /**
   * Handles only what==1 messages, whose obj is the next seconds value. Each accepted value of 0
   * or more schedules the next tick, so the chain runs once a second until a negative value closes
   * the ad. With countdownSeconds 3, messages carry 2, 1, 0 and then -1; at -1 the activity
   * closes.
   */
  private final Handler countdownHandler = new Handler(Looper.myLooper()) {
    @SuppressLint({"SetTextI18n", "DefaultLocale"})
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      if (msg.what == 1) {
        // obj is the Integer boxed by scheduleCountdownTick, so this unboxing cast matches what is
        // sent.
        countdownSeconds = (int) (msg.obj);
        if (countdownSeconds >= 0) {
          countdownText.setText(countdownSeconds + "秒");
          // The next tick is queued before the bubble logic so the countdown keeps going.
          // pauseVideo freezes it by removing pending what==1 messages.
          scheduleCountdownTick();
          // Video material (type 2) drives the bubble from this countdown; image material uses
          // createCountdownTimer instead.
          if (adInfo.materialInfo.materialType == 2) {//视频类型
            if (bubbleView.getVisibility() == View.GONE) {
              // The bubble appears only on the tick whose value equals bubbleWaitTime, and only
              // while the first passive transfer is unused and auto-wait transfer is enabled. If
              // the countdown starts below bubbleWaitTime, the bubble never appears.
              if (countdownSeconds == adInfo.bubbleWaitTime
                  && adInfo.isFirstPassiveTransfer && adInfo.isAutoWaitTransferEnable) {
                bubbleView.setVisibility(View.VISIBLE);
                //加入动画
                Animation fadeInAnimation = AnimationUtils.loadAnimation(Stub_Interstitial_Graphic_Portrait_Activity.this, AnimIds.bubble_fade_in);
                bubbleView.setAnimation(fadeInAnimation);
              }
            }
            if (bubbleView.getVisibility() == View.VISIBLE) {
              TextView bubbleTimeText = bubbleView.findViewById(ResourceIds.ks_ad_time_10);
              // With 4 seconds left, the text is "4 s" followed directly by bubbleContent.
              bubbleTimeText.setText(String.format("%d s%s", countdownSeconds, adInfo.bubbleContent));
            }
          }
        } else {
          // If the countdown ends with the bubble showing, a single passive click with code 11
          // fires. Clearing isFirstPassiveTransfer keeps the close buttons from converting a later
          // close into another transfer.
          if (bubbleView.getVisibility() == View.VISIBLE
              && adInfo.materialInfo.materialType == 2) {
            bubbleView.setVisibility(View.GONE);
            adInfo.isFirstPassiveTransfer = false;
            handleClickAction(Stub_Interstitial_Graphic_Portrait_Activity.this, 11);
          }
          // The ad closes when the countdown ends whether or not the bubble was shown.
          adCallback.onAdClose();
          finish();
        }
      }
    }
  };

  /**
   * Read from the "data" parcelable in onCreate. Its isFirstPassiveTransfer flag is cleared in
   * place once a passive transfer has fired.
   */
  private AdInfo adInfo;

  /**
   * Set from the shake-enabled check during binding and cleared when ShakeController reports shake
   * disabled; it gates the icon span in updateActionButton.
   */
  private boolean hasInteractionIcon = false;
  /**
   * Chooses the acceleration and rotation detectors when true, and the angle-based ShakeDetector
   * when false. It is set in onCreate after binding, before the first onResume creates detectors.
   */
  private boolean useSpeedShake = false;
  private ShakeController shakeController;
  private ShakeDetector shakeDetector;
  private AccelerationShakeDetector accelerationDetector;
  private RotationShakeDetector rotationDetector;

  /**
   * Read from the "c_id" extra; Integer.MIN_VALUE marks the extra as missing.
   */
  int callbackId = 0;

  /**
   * Fills the bubble's icon and description from btnInteractionInfo, using the app icon when no
   * wait icon URL is given. It also starts the image-ad countdown. bubbleView is assigned here, so
   * this must run before any listener that touches it.
   */
  private void initWaitBubble() {
    bubbleView = findViewById(ResourceIds.ks_ad_wait_view_id);
    if (adInfo.btnInteractionInfo != null) {
      String iconUrl = adInfo.btnInteractionInfo.extractWaitInteractionIconUrl();
      if (TextUtils.isEmpty(iconUrl)) {
        // Fallback used when the interaction info has no wait icon URL.
        iconUrl = adInfo.appInfo.appIconImage.imageUrl;
      }
      if (!TextUtils.isEmpty(iconUrl)) {
        Glide.with(Stub_Interstitial_Graphic_Portrait_Activity.this).load(iconUrl).into((ImageView) bubbleView.findViewById(ResourceIds.ks_ad_wait_icon_id));
      }
      String text = adInfo.btnInteractionInfo.extractWaitInteractionDescription();
      if (!TextUtils.isEmpty(text)) {
        TextView descText = bubbleView.findViewById(ResourceIds.ks_ad_wait_desc_id);
        descText.setText(text);
      }
    }
    // For video material no timer is started here; countdownHandler drives the bubble once
    // playback starts.
    if (adInfo.materialInfo.materialType == 1) {//图片类型
      countDownTimer = createCountdownTimer();
      countDownTimer.start();
    }
  }

  private void bindStandardViews() {
    // A null container with the large variant adds the close button to the activity content root
    // through addContentView.
    addCloseButton(null, true);
    bindAppInfoViews();
    bindLogoView();
    View adClickArea = findViewById(ResourceIds.ks_radnro_65bj);
    actionButton = findViewById(ResourceIds.ks_ad_action_button);
    progressBar = findViewById(ResourceIds.ks_ad_download_progress);
    scoreLayout = findViewById(ResourceIds.ks_ad_score_container);
    scoreText = findViewById(ResourceIds.ks_ad_score_text);
    downloadProgressLayout = findViewById(ResourceIds.ks_ad_download_progress_container);
    hotZone = findViewById(ResourceIds.ks_ad_image_hot_zone_container);
    secondHotZone = findViewById(ResourceIds.ks_ad_hot_zone_container);
    // Must come before the next line, which reads bubbleView.
    initWaitBubble();
    //关闭
    bubbleView.findViewById(ResourceIds.ks_ad_close_guide_view_id).setOnClickListener(v -> bubbleView.setVisibility(View.GONE));
    ImageView iconTapAd = findViewById(ResourceIds.ks_ad_badge_image);
    // The badge is replaced only when the config gives a non-empty URL; otherwise the layout's own
    // image stays.
    String imageUrl = AdConfigManager.getInstance().getLogoUrl();
    if (imageUrl != null && !(imageUrl.isEmpty())) {
      Glide.with(Stub_Interstitial_Graphic_Portrait_Activity.this).load(imageUrl).into(iconTapAd);
    }
    ImageView coverImage = findViewById(ResourceIds.ks_ad_image);
    RequestBuilder<Drawable> request;
    // Uses the first image when the image list is non-empty; otherwise the first video's cover.
    // Only the image path notifies the exposure tracker when loading finishes.
    if (!adInfo.materialInfo.imageInfoList.isEmpty()) {
      String url = adInfo.materialInfo.imageInfoList.get(0).imageUrl;
      // 图片加载完成后通知曝光检测
      request = Glide.with(Stub_Interstitial_Graphic_Portrait_Activity.this)
          .load(url)
          .addListener(new com.bumptech.glide.request.RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
              // Returning false lets Glide go on with its normal failure handling for the target.
              return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, com.bumptech.glide.request.target.Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
              // Tells the exposure logic the creative is on screen. Returning false still lets
              // Glide set the drawable into coverImage.
              if (exposureTracker != null) {
                exposureTracker.onImageLoaded();
              }
              return false;
            }
          });
    } else {
      ImageInfo info = adInfo.materialInfo.videoInfoList.get(0).coverImage;
      request = Glide.with(Stub_Interstitial_Graphic_Portrait_Activity.this).load(info.imageUrl);
    }
    request.into(coverImage);
    TextView titleText = findViewById(ResourceIds.ks_ad_title);
    titleText.setText(adInfo.materialInfo.title);
    TextView descText = findViewById(ResourceIds.ks_ad_description);
    descText.setText(adInfo.materialInfo.description);
    ImageView appIconImg = findViewById(ResourceIds.ks_ad_app_icon);
    imageUrl = adInfo.appInfo.appIconImage.imageUrl;
    Glide.with(Stub_Interstitial_Graphic_Portrait_Activity.this).load(imageUrl).into(appIconImg);

    hasInteractionIcon = InteractionUtils.isShakeEnabled(adInfo.btnInteractionInfo);

    if (hasInteractionIcon) {
      // A fixed 20dp square bound lets the span draw the icon at the same size on every density.
      interactionIcon = getResources().getDrawable(DrawableIds.ks_action_button_icon);
      interactionIcon.setBounds(0, 0,
          DensityUtils.dpToPx(getApplicationContext(), 20),
          DensityUtils.dpToPx(getApplicationContext(), 20));
      interactionIcon.setTint(getResources().getColor(ColorIds.colorAccent));
      whiteInteractionIcon = getResources().getDrawable(DrawableIds.ks_action_button_icon);
      whiteInteractionIcon.setBounds(0, 0,
          DensityUtils.dpToPx(getApplicationContext(), 20),
          DensityUtils.dpToPx(getApplicationContext(), 20));
      whiteInteractionIcon.setTint(getResources().getColor(android.R.color.white));
    }
    // Needs downloadPresenter, which onCreate creates before binding. shakeController is still
    // null here, so no detector is attached yet.
    updateActionButton(true);
    // A score of 0 or below hides the score row.
    scoreLayout.setVisibility(adInfo.appInfo.tapScore > 0 ? View.VISIBLE : View.GONE);
    if (adInfo.appInfo.tapScore > 0) {
      try {
        // "#.0" keeps one decimal with no forced leading zero: 8.46 becomes "8.5" and 0.5 becomes
        // ".5". A formatting exception leaves the layout's default text.
        DecimalFormat scoreDf = new DecimalFormat("#.0");
        scoreText.setText(scoreDf.format(adInfo.appInfo.tapScore));
      } catch (Exception e) {
      }
    }
    // Whole-ad tap: reports the click through the tracker object with code 3, or through the click
    // monitor URLs when there is none, then hands the click to AdActionHandler. It is ignored when
    // viewInteractionInfo is null.
    adClickArea.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (adInfo == null || adInfo.viewInteractionInfo == null) {
          return;
        }
        if (adInfo.tapADTrackerObject != null) {
          adInfo.tapADTrackerObject.report(3, null);
        } else {
          MonitorReporter.getInstance().reportClickUrls(adInfo.clickMonitorUrls, adInfo.viewInteractionInfo, adInfo.getClickMonitorHeaderListWrapper());
        }
        AdActionHandler.handleClick(Stub_Interstitial_Graphic_Portrait_Activity.this, true, adInfo, downloadPresenter);
      }
    });
    // The action button reports code 0, which tells its clicks apart from hot-zone, shake and
    // passive clicks.
    actionButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        handleClickAction(Stub_Interstitial_Graphic_Portrait_Activity.this, 0);
      }
    });
    // Tapping the progress area cancels the running download; the DownloadPresenter listener then
    // redraws the button.
    downloadProgressLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (downloadPresenter != null) {
          TapADLogger.e("downloadPresenter.cancel");
          downloadPresenter.dispatch(new DownloadPresenter.CancelDownloadAction());
        }
      }
    });
    // Both hot zones share one visibility and report click code 1.
    boolean hasHotZone = InteractionUtils.isHotZoneEnabled(adInfo.btnInteractionInfo);
    hotZone.setVisibility(hasHotZone ? View.VISIBLE : View.GONE);
    if (hasHotZone) {
      hotZone.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          handleClickAction(Stub_Interstitial_Graphic_Portrait_Activity.this, 1);
        }
      });
    }
    secondHotZone.setVisibility(hasHotZone ? View.VISIBLE : View.GONE);
    if (hasHotZone) {
      secondHotZone.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          handleClickAction(Stub_Interstitial_Graphic_Portrait_Activity.this, 1);
        }
      });
    }
  }

  /**
   * Portrait video layout. adLayout must already be found, because the small close button and the
   * logo are added to it as RelativeLayout children.
   */
  private void bindPortraitViews() {
    addCloseButton(adLayout, false);
    bindAppInfoViews();
    addLogoView(adLayout);

    actionButton = findViewById(ResourceIds.ks_ad_action_button);
    progressBar = findViewById(ResourceIds.ks_ad_download_progress);
    scoreLayout = findViewById(ResourceIds.ks_ad_score_container);
    scoreText = findViewById(ResourceIds.ks_ad_score_text);

    downloadProgressLayout = findViewById(ResourceIds.ks_ad_download_progress_container);
    coverImage = findViewById(ResourceIds.ks_ad_cover_image_view);
    muteIcon = findViewById(ResourceIds.ks_ad_volume_off_image_view);
    videoContainer = findViewById(ResourceIds.ks_ad_video_container_layout);
    videoSurface = videoContainer.findViewById(ResourceIds.ks_player);
    volumeButton = videoContainer.findViewById(ResourceIds.ks_ad_volume_button);
    countdownText = videoContainer.findViewById(ResourceIds.ks_ad_countdown_text);
    closeText = videoContainer.findViewById(ResourceIds.ks_ad_video_close_button);
    // Hidden until onPrepared shows it and hides the cover, so the cover stays visible while the
    // video loads.
    videoContainer.setVisibility(View.GONE);
    hotZone = findViewById(ResourceIds.ks_ad_hot_zone);
    initWaitBubble();
    bubbleView.findViewById(ResourceIds.ks_ad_close_guide_view_id).setOnClickListener(v -> bubbleView.setVisibility(View.GONE));

    hasInteractionIcon = InteractionUtils.isShakeEnabled(adInfo.btnInteractionInfo);

    if (hasInteractionIcon) {
      interactionIcon = getResources().getDrawable(DrawableIds.ks_action_button_icon);
      interactionIcon.setBounds(0, 0,
          DensityUtils.dpToPx(getApplicationContext(), 20),
          DensityUtils.dpToPx(getApplicationContext(), 20));
      interactionIcon.setTint(getResources().getColor(ColorIds.colorAccent));
      whiteInteractionIcon = getResources().getDrawable(DrawableIds.ks_action_button_icon);
      whiteInteractionIcon.setBounds(0, 0,
          DensityUtils.dpToPx(getApplicationContext(), 20),
          DensityUtils.dpToPx(getApplicationContext(), 20));
      whiteInteractionIcon.setTint(getResources().getColor(android.R.color.white));
    }
    TextView titleText = findViewById(ResourceIds.ks_ad_title);
    titleText.setText(adInfo.materialInfo.title);
    TextView descText = findViewById(ResourceIds.ks_ad_description);
    descText.setText(adInfo.materialInfo.description);
    ImageView appIconImg = findViewById(ResourceIds.ks_ad_app_icon);
    Glide.with(Stub_Interstitial_Graphic_Portrait_Activity.this).load(adInfo.appInfo.appIconImage.imageUrl).centerCrop().into(appIconImg);
    // cover stays null when both the video and image lists are empty.
    ImageInfo cover = null;
    List<VideoInfo> videoInfos = adInfo.materialInfo.videoInfoList;
    List<ImageInfo> images = adInfo.materialInfo.imageInfoList;
    if (!videoInfos.isEmpty()) {
      cover = videoInfos.get(0).coverImage;
      coverImageInfo = cover;
    } else if (!images.isEmpty()) {
      cover = images.get(0);
      coverImageInfo = cover;
    }
    // On the first bind the player does not exist yet, so the countdown label starts at the
    // video's duration in seconds, for example "15秒" for 15.
    if (mediaPlayer == null) {
      if (!videoInfos.isEmpty()) {
        countdownSeconds = (videoInfos.get(0).duration);
        countdownText.setText(String.format("%s秒", countdownSeconds));
      }
    }
    // Tall covers (height above width) load at 300dp wide and 300·ratio dp high, with ratio =
    // width / height. A 600×1200 cover gives ratio 0.5 and a 300×150 dp request, centre-cropped.
    // Posting waits until the view has been laid out.
    if (cover.height > cover.width && cover.height > 0 && mediaPlayer == null) {
      coverImage.post(new Runnable() {
        @Override
        public void run() {
          float ratio = coverImageInfo.width * 1.0f / (coverImageInfo.height * 1.0f);
          // The deferred load is skipped unless ActivityUtils reports the activity as still valid.
          if (ActivityUtils.isActivityValid(Stub_Interstitial_Graphic_Portrait_Activity.this)) {
            Glide.with(Stub_Interstitial_Graphic_Portrait_Activity.this)
                .load(coverImageInfo.imageUrl)
                .override(DensityUtils.dpToPx(Stub_Interstitial_Graphic_Portrait_Activity.this, 300), DensityUtils.dpToPx(Stub_Interstitial_Graphic_Portrait_Activity.this, 300 * ratio))
                .centerCrop()
                .into(coverImage);
          }
        }
      });
    } else {
      // Other covers use the view's own size, which is only known after layout; that is why the
      // load is posted.
      coverImage.post(new Runnable() {
        @Override
        public void run() {
          if (ActivityUtils.isActivityValid(Stub_Interstitial_Graphic_Portrait_Activity.this)) {
            Glide.with(Stub_Interstitial_Graphic_Portrait_Activity.this)
                .load(coverImageInfo.imageUrl)
                .override(coverImage.getWidth(), coverImage.getHeight())
                .into(coverImage);
          }
        }
      });
    }
    // Prepares a player only when a video exists and none was created before.
    startVideoPlayback(videoInfos, Stub_Interstitial_Graphic_Portrait_Activity.this);
    updateActionButton(true);
    downloadProgressLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (downloadPresenter != null) {
          downloadPresenter.dispatch(new DownloadPresenter.CancelDownloadAction());
        }
      }
    });
    actionButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        handleClickAction(Stub_Interstitial_Graphic_Portrait_Activity.this, 0);
      }
    });
    // The portrait ad area reports code 3 or the click monitor URLs, then delegates to
    // AdActionHandler; it does nothing when viewInteractionInfo is null.
    adLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (adInfo.viewInteractionInfo != null) {
          if (adInfo.tapADTrackerObject != null) {
            adInfo.tapADTrackerObject.report(3, null);
          } else {
            MonitorReporter.getInstance().reportClickUrls(adInfo.clickMonitorUrls, adInfo.viewInteractionInfo, adInfo.getClickMonitorHeaderListWrapper());
          }
          AdActionHandler.handleClick(Stub_Interstitial_Graphic_Portrait_Activity.this, true, adInfo, downloadPresenter);
        }
      }
    });
    // The first close, when close transfer is enabled, becomes a click with code 10 and hides the
    // bubble instead of closing. Because the flag is cleared, the next press closes.
    closeText.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (adInfo.isFirstPassiveTransfer && adInfo.isCloseTransferEnable) {
          adInfo.isFirstPassiveTransfer = false;
          bubbleView.setVisibility(View.GONE);
          handleClickAction(Stub_Interstitial_Graphic_Portrait_Activity.this, 10);
          return;
        }
        adCallback.onAdClose();
        finish();
      }
    });
    scoreLayout.setVisibility(adInfo.appInfo.tapScore > 0 ? View.VISIBLE : View.GONE);
    if (adInfo.appInfo.tapScore > 0) {
      try {
        DecimalFormat scoreDf = new DecimalFormat("#.0");
        scoreText.setText(scoreDf.format(adInfo.appInfo.tapScore));
      } catch (Exception e) {
      }
    }

    // The portrait layout has a single hot zone, with the same visibility rule and click code 1 as
    // the standard layout.
    boolean hasHotZone = InteractionUtils.isHotZoneEnabled(adInfo.btnInteractionInfo);
    hotZone.setVisibility(hasHotZone ? View.VISIBLE : View.GONE);
    if (hasHotZone) {
      hotZone.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          handleClickAction(Stub_Interstitial_Graphic_Portrait_Activity.this, 1);
        }
      });
    }
  }

  private void setupPortraitLayout() {
    bindPortraitViews();
  }

  private void setupStandardLayout() {
    bindStandardViews();
  }

  /**
   * Called from prepareVideo, so the toggle is wired only when a video is being played.
   */
  private void bindVolumeToggle() {
    volumeButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Taps alternate between state 1 muted and state 0 at volume 0.09, the starting volume;
        // updateVolumeIcon follows volumeState.
        if (volumeState == 0) {
          volumeState = 1;
          setVolumeMuted();

        } else {
          volumeState = 0;
          setVolumeLow();
        }
        updateVolumeIcon();
      }
    });
  }

  /**
   * Null means not subscribed; subscribeFinishEvent uses it to avoid subscribing twice.
   */
  private io.reactivex.disposables.Disposable finishSubscription = null;

  /**
   * The starting playback volume; onPrepared applies it, matching volumeState 0.
   */
  private void setVolumeLow() {
    if (mediaPlayer != null) {
      mediaPlayer.setVolume(0.09f, 0.09f);
    }
  }

  /**
   * Listens on the EventBus for ActivityExtras whose data has a "track_id", so another component
   * can close this ad by track id. It runs in onCreate right after adInfo is known, and onDestroy
   * disposes it even when a later check ends onCreate early.
   */
  private void subscribeFinishEvent() {
    if (finishSubscription != null) {
      return;
    }
    finishSubscription = EventBus.getInstance().ofType(ActivityExtras.class).subscribe(new io.reactivex.functions.Consumer<ActivityExtras>() {
      @Override
      public void accept(ActivityExtras extras) {
        Map<String, Object> data = extras.getData();
        // Events without a "track_id" key, or with an empty or null id, are ignored.
        if (data != null && data.containsKey("track_id")) {
          String trackId = (String) data.get("track_id");
          TapADLogger.d("receive finish Interstitial message:" + trackId + ", adInfo trackId:" + adInfo.trackId);
          if (trackId != null && trackId.length() > 0) {
            if (trackId.equals(adInfo.trackId)) {
              // The instance showing this track id closes, telling the app as the close button does.
              adCallback.onAdClose();
              finish();
            }
          }
        }
      }
    }, new io.reactivex.functions.Consumer<Throwable>() {
      @Override
      public void accept(Throwable throwable) {
        // Stream errors are only logged; the ad stays open.
        TapADLogger.d("receive finish Interstitial error:" + (throwable != null ? throwable.getMessage() : "no error message"));
      }
    });
  }

  /**
   * Posts one what==1 message carrying countdownSeconds - 1 after one second. Both resumeVideo and
   * the handler call this, and each call adds a message.
   */
  private void scheduleCountdownTick() {
    Message message = Message.obtain();
    message.what = 1;
    message.obj = countdownSeconds - 1;
    countdownHandler.sendMessageDelayed(message, 1000);
  }

  private void disposeFinishSubscription() {
    // Setting the field to null after disposing lets subscribeFinishEvent subscribe again.
    if (finishSubscription != null && !finishSubscription.isDisposed()) {
      finishSubscription.dispose();
      finishSubscription = null;
    }
  }

  private void updateVolumeIcon() {
    // State 1 (muted) shows the low-volume drawable; state 0 shows the normal drawable.
    if (volumeState == 1) {
      volumeButton.setImageResource(DrawableIds.ks_ad_volume_low);
    } else {
      volumeButton.setImageResource(DrawableIds.ks_ad_volume_normal);
    }
  }

  /**
   * The empty override keeps the back key from dismissing the ad, so only the close controls, the
   * countdown or a finish event can close it.
   */
  @Override
  public void onBackPressed() {

  }

  /**
   * Reports actionType (0 button, 1 hot zone or video, 3 ad area via other paths, 10 close
   * transfer, 11 wait timeout, or a shake code) and then acts. Interaction type 1 opens the
   * installed app or steps the download. Any other type is passed to AdActionHandler with false,
   * where the ad-area taps pass true.
   */
  private void handleClickAction(Activity context, int actionType) {
    if (adInfo.tapADTrackerObject != null) {
      adInfo.tapADTrackerObject.report(actionType, null);
    } else {
      // With no tracker object, UrlUtils.build combines the click monitor URLs with the action
      // code before they are reported.
      MonitorReporter.getInstance().report(UrlUtils.build(adInfo.clickMonitorUrls, actionType), null, adInfo.getClickMonitorHeaderListWrapper());
    }

    if (adInfo.btnInteractionInfo.interactionType == 1) {
      if (PackageUtils.isInstalled(context, adInfo.appInfo.packageName)) {
        if (!PackageUtils.openApp(context, adInfo.appInfo.packageName)) {
          TapADLogger.d("BottomBannerView 打开异常");
        }
      } else {
        // DEFAULT or ERROR starts a retry; STARTED ignores the tap; any other state installs when
        // the APK file is on disk and starts a download otherwise.
        DownloadPresenter.DownloadState state = downloadPresenter.getState();
        if (state == DownloadPresenter.DownloadState.DEFAULT || state == DownloadPresenter.DownloadState.ERROR) {
          updateActionButton(true);
          downloadPresenter.dispatch(new DownloadPresenter.RetryDownloadAction(adInfo));
        } else if (state == DownloadPresenter.DownloadState.STARTED) {
          // A second tap during a download does nothing here; cancelling is done by tapping the
          // progress area.
          return;
        } else {
          File file = ApkFileHelper.getApkFile(getApplicationContext(), adInfo);
          if (file.exists()) {
            updateActionButton(false);
            downloadPresenter.dispatch(new DownloadPresenter.InstallAction(adInfo));
          } else {
            downloadPresenter.dispatch(new DownloadPresenter.StartDownloadAction(adInfo));
          }
        }
      }
    } else {
      AdActionHandler.handleClick(context, false, adInfo, downloadPresenter);
    }
  }

  /**
   * Every listener callback redraws the button: true on idle, error or install outcomes, and false
   * while downloading or installing. A finished download immediately dispatches an install for the
   * same ad.
   */
  private void initDownloadPresenter(Activity context, AdInfo ad) {
    downloadPresenter = new DownloadPresenter(context, new DownloadPresenter.DownloadViewListener() {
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
        //开始下载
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
        //安装
        updateActionButton(false);
        downloadPresenter.dispatch(new DownloadPresenter.InstallAction(ad));
      }
    });
  }

  private void addLogoView(ViewGroup parent) {
    // Inflated without a parent and then added to the given parent with RelativeLayout params, so
    // the parent must be a RelativeLayout such as adLayout.
    View logoLayout = LayoutInflater.from(getApplicationContext()).inflate(LayoutIds.logo_layout, null);
    TextView logoText = logoLayout.findViewById(ResourceIds.ks_logo_name);
    ImageView logoImg = logoLayout.findViewById(ResourceIds.ks_logo_image);
    logoImg.setVisibility(adInfo.logoInfo.logoStatus == 1 ? View.VISIBLE : View.GONE);

    String defaultTitle = getApplicationContext().getResources().getString(StringIds.ks_default_logo_title);

    // A custom logo title is used only when it has 1 to 4 characters; "AD" is kept, and a
    // 5-character title falls back to the default string.
    logoText.setText((adInfo.logoInfo.logoTitle != null
        && adInfo.logoInfo.logoTitle.length() > 0
        && adInfo.logoInfo.logoTitle.length() < 5) ? adInfo.logoInfo.logoTitle : defaultTitle);

    parent.addView(logoLayout);
    RelativeLayout.LayoutParams logoParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    logoParam.addRule(RelativeLayout.ALIGN_PARENT_START);
    logoParam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
    logoParam.setMargins(0, 0, 0, 0);
    // Fixed at 12dp tall in the top-start corner with no margins.
    logoParam.height = DensityUtils.dpToPx(getApplicationContext(), 12);
    logoParam.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
    logoLayout.setLayoutParams(logoParam);
  }

  /**
   * The large variant is 70×28dp at the top-end with 18dp margins, added to the container or to
   * the content root. The small variant is 28×28dp at the top-right with 10dp margins and needs a
   * non-null RelativeLayout container. Both use the same close-transfer rule as the video close
   * text.
   */
  private void addCloseButton(ViewGroup container, boolean isFrameLayout) {
    View closeView = LayoutInflater.from(getApplicationContext())
        .inflate(isFrameLayout ? LayoutIds.close_button_large : LayoutIds.close_button_small, null);
    ViewGroup.MarginLayoutParams params;
    closeView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (adInfo.isFirstPassiveTransfer && adInfo.isCloseTransferEnable) {
          adInfo.isFirstPassiveTransfer = false;
          bubbleView.setVisibility(View.GONE);
          handleClickAction(Stub_Interstitial_Graphic_Portrait_Activity.this, 10);
          return;
        }
        adCallback.onAdClose();
        finish();
      }
    });
    if (isFrameLayout) {
      params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
      ((FrameLayout.LayoutParams) params).gravity = Gravity.TOP | Gravity.END;
      if (container != null) {
        container.addView(closeView, params);
      } else {
        addContentView(closeView, params);
      }
      // Margins and size are changed on the params object after addView; the final setLayoutParams
      // call applies them again so the view is re-laid out with them.
      int rightMargin = DensityUtils.dpToPx(getApplicationContext(), 18);
      params.setMargins(0, DensityUtils.dpToPx(getApplicationContext(), 18), rightMargin, 0);
      params.height = DensityUtils.dpToPx(getApplicationContext(), 28);
      params.width = DensityUtils.dpToPx(getApplicationContext(), 70);
    } else {
      params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
      ((RelativeLayout.LayoutParams) params).addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
      ((RelativeLayout.LayoutParams) params).addRule(RelativeLayout.ALIGN_PARENT_TOP);
      container.addView(closeView, params);
      int rightMargin = DensityUtils.dpToPx(getApplicationContext(), 10);
      params.setMargins(0, DensityUtils.dpToPx(getApplicationContext(), 10), rightMargin, 0);
      params.height = DensityUtils.dpToPx(getApplicationContext(), 28);
      params.width = DensityUtils.dpToPx(getApplicationContext(), 28);
    }
    closeView.setLayoutParams(params);
  }

  /**
   * Creates the player, attaches the surface callback and prepares asynchronously; onPrepared
   * starts playback and the countdown. On IOException the trace is printed and prepared stays
   * false, so resumeVideo never starts this player.
   */
  private void prepareVideo(AdInfo ad, String videoUrl, Activity context) {
    bindVolumeToggle();
    try {
      mediaPlayer = new MediaPlayer();
      TapADLogger.d("ad video url:" + videoUrl);
      mediaPlayer.reset();
      mediaPlayer.setDataSource(context, Uri.parse(videoUrl));
      // The surface can be created before or after preparation. setDisplay only binds output, and
      // surfaceReady records whether a surface exists for pauseVideo.
      videoSurface.getHolder().addCallback(new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
          if (mediaPlayer != null) {
            //获得句柄mediaPlayer
            mediaPlayer.setDisplay(holder); //mediaPlayer指定videoSurface显示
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
      mediaPlayer.prepareAsync();
      mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
          prepared = true;
          // resumeVideo starts both playback and the countdown tick chain. setVolumeLow runs after
          // it so playback begins at 0.09, matching volumeState 0.
          resumeVideo();
          setVolumeLow();

          // The video view monitor URLs are reported each time this player finishes preparing.
          MonitorReporter.getInstance().report(ad.videoViewMonitorUrls, null, ad.getVideoViewMonitorHeaderListWrapper());

          videoContainer.setVisibility(View.VISIBLE);
          coverImage.setVisibility(View.GONE);
          // Looping keeps the video running until the countdown, a close or a finish event ends
          // the ad.
          mediaPlayer.setLooping(true);
        }
      });
      mediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
          // Only positive sizes are passed on, so the surface is never resized to zero.
          if (mp != null && mp.getVideoWidth() > 0 && mp.getVideoHeight() > 0) {
            int videoWidth = mp.getVideoWidth();
            int videoHeight = mp.getVideoHeight();
            videoSurface.adjustSize(videoWidth, videoHeight);
          }
        }
      });
      videoSurface.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // An interactive video turns a tap into click code 1; otherwise a tap toggles pause and
          // resume through the playing flag.
          if (InteractionUtils.isVideoInteractive(ad, ad.btnInteractionInfo)) {
            handleClickAction(context, 1);
          } else {
            playing = !playing;
            if (!playing) {
              pauseVideo();
            } else {
              resumeVideo();
            }
          }
        }
      });
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  private void setVolumeMuted() {
    if (mediaPlayer != null) {
      mediaPlayer.setVolume(0, 0);
    }
  }

  /**
   * Link views are hidden when their URL is empty, and taps open the URL through AdActionHandler.
   * A missing version or developer clears the text rather than leaving layout defaults.
   */
  private void bindAppInfoViews() {
    TextView linkDescription = findViewById(ResourceIds.ks_ad_desc);
    TextView privacyLink = findViewById(ResourceIds.ks_ad_privacy);
    TextView permissionLink = findViewById(ResourceIds.ks_ad_permission);
    TextView appVersionView = findViewById(ResourceIds.ks_ad_app_version);
    TextView developerView = findViewById(ResourceIds.ks_ad_app_developer);
    linkDescription.setVisibility(TextUtils.isEmpty(adInfo.appInfo.appDescUrl) ? View.GONE : View.VISIBLE);
    linkDescription.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        AdActionHandler.openUrl(Stub_Interstitial_Graphic_Portrait_Activity.this, adInfo.appInfo.appDescUrl, adInfo);
      }
    });
    privacyLink.setVisibility(TextUtils.isEmpty(adInfo.appInfo.appPrivacyPolicy) ? View.GONE : View.VISIBLE);
    privacyLink.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        AdActionHandler.openUrl(Stub_Interstitial_Graphic_Portrait_Activity.this, adInfo.appInfo.appPrivacyPolicy, adInfo);
      }
    });
    permissionLink.setVisibility(TextUtils.isEmpty(adInfo.appInfo.appPermissionsLink) ? View.GONE : View.VISIBLE);
    permissionLink.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        AdActionHandler.openUrl(Stub_Interstitial_Graphic_Portrait_Activity.this, adInfo.appInfo.appPermissionsLink, adInfo);
      }
    });

    String value = adInfo.appInfo.appVersion;
    if (value != null && value.length() > 0) {
      // ks_app_version_format is used as a format string with the version as its only argument.
      appVersionView.setText(String.format(getResources().getString(StringIds.ks_app_version_format), adInfo.appInfo.appVersion));
    } else {
      appVersionView.setText("");
    }


    value = adInfo.appInfo.appDeveloper;
    if (value != null && value.length() > 0) {
      developerView.setText(adInfo.appInfo.appDeveloper);
    } else {
      developerView.setText("");
    }
  }

  /**
   * Used for the standard layout, whose XML already holds the logo views; the portrait layout
   * inflates them through addLogoView instead.
   */
  private void bindLogoView() {
    TextView logoText = findViewById(ResourceIds.ks_logo_name);
    ImageView logoImg = findViewById(ResourceIds.ks_logo_image);
    logoImg.setVisibility(adInfo.logoInfo.logoStatus == 1 ? View.VISIBLE : View.GONE);

    String defaultTitle = this.getResources().getString(StringIds.ks_default_logo_title);

    logoText.setText((adInfo.logoInfo.logoTitle != null
        && adInfo.logoInfo.logoTitle.length() > 0
        && adInfo.logoInfo.logoTitle.length() < 5) ? adInfo.logoInfo.logoTitle : defaultTitle);
  }

  private CountDownTimer createCountdownTimer() {
    // Runs bubbleWaitTime + 1 seconds with a 1s interval. With bubbleWaitTime 5 the total is
    // 6000ms; the first tick arrives just under 6000, and integer division gives 5, which matches
    // and shows the bubble. Later ticks count down through 4, 3 and so on.
    return new CountDownTimer(1000L * (adInfo.bubbleWaitTime + 1), 1000) {
      @SuppressLint("DefaultLocale")
      @Override
      public void onTick(long millisUntilFinished) {
        if (bubbleView.getVisibility() == View.GONE) {
          // Integer division truncates, so 4999ms counts as 4 seconds.
          if ((millisUntilFinished / 1000) == adInfo.bubbleWaitTime
              && adInfo.isFirstPassiveTransfer && adInfo.isAutoWaitTransferEnable) {
            bubbleView.setVisibility(View.VISIBLE);
            //加入动画
            Animation fadeInAnimation = AnimationUtils.loadAnimation(Stub_Interstitial_Graphic_Portrait_Activity.this, AnimIds.bubble_fade_in);
            bubbleView.setAnimation(fadeInAnimation);
          }
        }
        if (bubbleView.getVisibility() == View.VISIBLE) {
          TextView bubbleTimeText = bubbleView.findViewById(ResourceIds.ks_ad_time_10);
          bubbleTimeText.setText(String.format("%d s%s", millisUntilFinished / 1000, adInfo.bubbleContent));
        }
      }

      @Override
      public void onFinish() {
        // Unlike the video countdown, the end of this timer fires the passive click (code 11) only
        // when the bubble is visible and never closes the activity.
        if (bubbleView.getVisibility() == View.VISIBLE) {
          bubbleView.setVisibility(View.GONE);
          adInfo.isFirstPassiveTransfer = false;
          handleClickAction(Stub_Interstitial_Graphic_Portrait_Activity.this, 11);
        }
      }
    };
  }

  /**
   * Does nothing for ads without video. It returns before stopping the countdown or dispatching
   * PauseAction when muteIcon is null, so only the portrait layout reaches those steps.
   */
  public void pauseVideo() {
    if (adInfo.materialInfo.videoInfoList.isEmpty()) {
      return;
    }
    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
      mediaPlayer.pause();
    }
    // While no surface exists, playing is forced to true, so a later resumeVideo restarts
    // playback; with a surface it keeps the user's choice.
    playing = !surfaceReady || playing;
    if (muteIcon == null) {
      return;
    }
    muteIcon.setVisibility(playing ? View.GONE : View.VISIBLE);
    if (countdownHandler != null) {
      // Removing the pending tick freezes countdownSeconds at its current value until resumeVideo
      // schedules the next one.
      countdownHandler.removeMessages(1);
    }
    downloadPresenter.dispatch(new PlayerActions.PauseAction());
  }

  /**
   * Stops, releases and drops the player; later calls are no-ops because of the null check.
   */
  public void releaseMediaPlayer() {
    if (mediaPlayer != null) {
      mediaPlayer.stop();
      mediaPlayer.release();
      mediaPlayer = null;
    }
  }

  /**
   * Starts only when prepared, wanted by the user and not already playing. Because of that last
   * check, calls from both onPrepared and onResume start only one tick chain, and the countdown
   * continues from the stored countdownSeconds.
   */
  public void resumeVideo() {
    if (adInfo.materialInfo.videoInfoList.isEmpty()) {
      return;
    }
    if (muteIcon == null) {
      return;
    }
    // The mute overlay appears only when the user has paused the video.
    muteIcon.setVisibility(playing ? View.GONE : View.VISIBLE);
    if (prepared && playing) {
      if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
        mediaPlayer.start();
        scheduleCountdownTick();
        if (playing) {
          downloadPresenter.dispatch(new PlayerActions.PlayAction());
        }
      }
    }
  }

  /**
   * Does nothing unless shake is enabled. It creates the controller once, then either the angle
   * detector or the speed and rotation detectors, according to useSpeedShake. The closing
   * updateActionButton(true) is what attaches them.
   */
  public void initShakeDetection(InteractionInfo interactionInfo) {
    if (InteractionUtils.isShakeEnabled(interactionInfo)) {
      if (shakeController == null) {
        shakeController = ShakeController.create(this, new ShakeListener() {
          @Override
          public void onShakeDisabled() {
            // Clearing this makes the next updateActionButton drop the icon and stop the
            // controller.
            hasInteractionIcon = false;
          }

          @Override
          public void onShake(int actionType) {
            // The controller's action code is passed through unchanged as the reported click type.
            handleClickAction(Stub_Interstitial_Graphic_Portrait_Activity.this, actionType);
          }
        });
      }
      if (shakeDetector == null && !useSpeedShake) {
        shakeDetector = new ShakeDetector();
        float angle = adInfo.btnInteractionInfo.extractShakeAngle();
        // A non-positive angle leaves the detector's own default in place.
        if (angle > 0) {
          shakeDetector.setAngle(angle);
        }
      }
      if (accelerationDetector == null && useSpeedShake) {
        accelerationDetector = new AccelerationShakeDetector();
        accelerationDetector.configure(adInfo.btnInteractionInfo.extractXShakeSpeedEnable(), adInfo.btnInteractionInfo.extractYShakeSpeedEnable(),
            adInfo.btnInteractionInfo.extractZShakeSpeedEnable(), adInfo.btnInteractionInfo.extractXShakeSpeed(),
            adInfo.btnInteractionInfo.extractYShakeSpeed(), adInfo.btnInteractionInfo.extractZShakeSpeed());
      }
      if (rotationDetector == null && useSpeedShake) {
        rotationDetector = new RotationShakeDetector();
        rotationDetector.configure(adInfo.btnInteractionInfo.extractXShakeDegreeEnable(), adInfo.btnInteractionInfo.extractYShakeDegreeEnable(),
            adInfo.btnInteractionInfo.extractZShakeDegreeEnable(), adInfo.btnInteractionInfo.extractXShakeDegree(),
            adInfo.btnInteractionInfo.extractYShakeDegree(), adInfo.btnInteractionInfo.extractZShakeDegree());
      }
      updateActionButton(true);
    }
  }

  public void startVideoPlayback(List<VideoInfo> videoInfos, Activity context) {
    // Prepares only the first video, and only when no player exists yet.
    if ((videoInfos != null && !videoInfos.isEmpty()) && mediaPlayer == null) {
      prepareVideo(adInfo, videoInfos.get(0).videoUrl, context);
    }
  }

  /**
   * Interaction type 1 styles the button from the download state and install status; other types
   * show btnName or the default open text. It then adds the shake icon span and attaches
   * detectors, or stops shake detection when no icon is shown.
   */
  public void updateActionButton(boolean showShakeIcon) {
    boolean showIcon = true;
    Drawable icon = whiteInteractionIcon;
    if (adInfo.btnInteractionInfo.interactionType == 1) {
      DownloadPresenter.DownloadState state = downloadPresenter.getState();
      if (state == DownloadPresenter.DownloadState.STARTED || !PackageUtils.isInstalled(getApplicationContext(), adInfo.appInfo.packageName)) {
        actionButton.setBackgroundResource(DrawableIds.ks_action_button_bg);
        actionButton.setTextColor(getResources().getColor(android.R.color.white));
        icon = whiteInteractionIcon;
        int progress = downloadPresenter.getProgress();
        if (state == DownloadPresenter.DownloadState.DEFAULT || state == DownloadPresenter.DownloadState.ERROR) {
          // The size text is used only when apkSize is positive and AppSizeChecker accepts
          // appSize; otherwise the plain download text is shown.
          if (adInfo.appInfo.apkSize > 0 && AppSizeChecker.isValid(adInfo.appInfo.appSize)) {
            actionButton.setText(String.format(getApplicationContext().getString(StringIds.ks_download_size_format), adInfo.appInfo.appSize));
          } else {
            actionButton.setText(StringIds.ks_download_text);
          }
          downloadProgressLayout.setVisibility(View.GONE);
          actionButton.setVisibility(View.VISIBLE);
        } else if (state == DownloadPresenter.DownloadState.STARTED) {
          // During a download the button is hidden behind the progress bar, so the icon is
          // suppressed and the else branch below stops shake detection.
          showIcon = false;
          downloadProgressLayout.setVisibility(View.VISIBLE);
          // The bar shows at least 10 so it is visible at the start: progress 3 shows as 10, and
          // 45 stays 45.
          progressBar.setProgress(Math.max(progress, 10));
          actionButton.setVisibility(View.GONE);
        } else {
          downloadProgressLayout.setVisibility(View.GONE);
          actionButton.setVisibility(View.VISIBLE);
          actionButton.setText(StringIds.ks_downloading_text);
        }
      } else {
        actionButton.setText(StringIds.ks_open_text);
        downloadProgressLayout.setVisibility(View.GONE);
        actionButton.setBackgroundResource(DrawableIds.ks_installed_button_bg);
        actionButton.setTextColor(getResources().getColor(ColorIds.colorAccent));
        icon = interactionIcon;
      }
    } else {
      if (adInfo.btnName != null && adInfo.btnName.length() > 0) {
        actionButton.setText(adInfo.btnName);
      } else {
        actionButton.setText(StringIds.ks_open_text);
      }
    }

    // The icon needs shake enabled during binding (hasInteractionIcon), a state that allows it,
    // and a drawable created for that case.
    final Boolean show = showIcon && hasInteractionIcon
        && adInfo != null && icon != null;

    if (show && InteractionUtils.isShakeEnabled(adInfo.btnInteractionInfo)) {
      ShakeDrawableSpan span =
          new ShakeDrawableSpan(icon, 0,
              DensityUtils.dpToPx(getApplicationContext(), 4));
      // The "$" at index 0 only reserves a character; the span draws the icon over it with a 4dp
      // gap. "Download" becomes "$Download" with the icon in place of the "$".
      SpannableString placeholder = new SpannableString("$" + actionButton.getText().toString());
      placeholder.setSpan(span, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      actionButton.setText(placeholder);

      // shakeController is still null during the bind calls from onCreate. Detectors are first
      // attached when onResume runs initShakeDetection, which ends by calling this method.
      if (shakeController != null) {
        if (!useSpeedShake) {
          shakeController.addDetector(shakeDetector);
        } else {
          shakeController.addDetector(accelerationDetector);
          shakeController.addDetector(rotationDetector);
        }
      }
    } else {
      if (shakeController != null) {
        // With no icon to show (during a download, or after shake was disabled), detection stops
        // so shakes cannot trigger clicks.
        shakeController.stop();
      }
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Must run before setContentView below, or the window feature request fails.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    // A landscape launch is forced to portrait; the system may then recreate the activity in that
    // orientation.
    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
    Bundle extras = getIntent().getExtras();
    // Each missing extra or callback ends the activity with only a log entry, because no callback
    // is available yet to report an error.
    if (extras == null) {
      TapADLogger.d("Stub_Standard_Portrait_Activity 未传入额外信息");
      finish();
      return;
    }
    this.adInfo = extras.getParcelable("data");
    if (this.adInfo == null) {
      TapADLogger.d("Stub_Standard_Portrait_Activity 未传入广告信息");
      finish();
      return;
    }
    subscribeFinishEvent();
    // The request is only checked for presence and is not used further in this class.
    AdRequest adRequest = extras.getParcelable("request");
    if (adRequest == null) {
      TapADLogger.d("Stub_Standard_Portrait_Activity 未传入广告信息");
      finish();
      return;
    }
    // Integer.MIN_VALUE is the default marking a missing "c_id" extra.
    callbackId = extras.getInt("c_id", Integer.MIN_VALUE);
    if (callbackId == Integer.MIN_VALUE) {
      TapADLogger.d("Stub_Standard_Portrait_Activity 未传入callbackId");
      finish();
      return;
    }
    adCallback = InterstitialCallbacks.get(callbackId);
    if (adCallback == null) {
      TapADLogger.d("Stub_Standard_Portrait_Activity 获取rewardBridge异常");
      finish();
      return;
    }
    try {
      initDownloadPresenter(Stub_Interstitial_Graphic_Portrait_Activity.this, adInfo);
      // A renderStyles.adSpaceStyle of 0 selects the standard layout; any other value selects the portrait
      // video layout. adLayout must be found before setupPortraitLayout because the close button
      // and logo are added to it.
      if (adInfo.renderStyles.adSpaceStyle == 0) {
        setContentView(LayoutIds.ks_standard_ad_layout);
        setupStandardLayout();
      } else {
        setContentView(LayoutIds.ks_portrait_video_ad_layout);
        adLayout = findViewById(ResourceIds.ks_ad_fl_content);
        setupPortraitLayout();
      }
      // onAdShow is sent only after the layout binds without error; any exception during binding
      // goes to onError, and the activity finishes.
      adCallback.onAdShow();
    } catch (Exception e) {
      adCallback.onError(e);
      e.printStackTrace();
      finish();
      return;
    }
    // Set after binding and before the first onResume, which reads it when creating detectors.
    useSpeedShake = InteractionUtils.isShakeV2Enabled(adInfo.btnInteractionInfo);
    // The show impression goes through the new view tracker when its newViewMonitor flag is set,
    // and through the view monitor URLs otherwise.
    if (adInfo.tapADTrackerObject != null && adInfo.tapADTrackerObject.viewTracker != null && adInfo.tapADTrackerObject.viewTracker.newViewMonitor) {
      adInfo.tapADTrackerObject.viewTracker.reportShow(null);
    } else {
      MonitorReporter.getInstance().report(adInfo.viewMonitorUrls, null, adInfo.getViewMonitorHeaderListWrapper());
    }
    View rootView = findViewById(android.R.id.content);
    if (rootView != null) {
      // Watches the whole content root and reports onAdValidShow once ExposureHandler judges the
      // exposure valid.
      exposureTracker = new ExposureHandler(rootView, new ExposureHandler.ExposureListener() {
        @Override
        public void onValidExposure() {
          if (adCallback != null) {
            adCallback.onAdValidShow();
          }
        }
      });
      // Passes the ad's view tracker when there is one, or null otherwise.
      exposureTracker.setViewTracker(adInfo.tapADTrackerObject != null ? adInfo.tapADTrackerObject.viewTracker : null);
    }
  }

  /**
   * Drops the callback, the finish subscription, shake detection, the player and the image timer.
   * The handler's pending tick is not removed here.
   */
  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (this.adCallback != null) {
      this.adCallback = null;
    }
    disposeFinishSubscription();
    stopShakeDetection();
    releaseMediaPlayer();
    if (countDownTimer != null) {
      countDownTimer.cancel();
    }
  }

  /**
   * Stops shake input and pauses the video, which also freezes the video countdown.
   */
  @Override
  protected void onPause() {
    super.onPause();
    stopShakeDetection();
    pauseVideo();
  }

  @Override
  protected void onRestart() {
    super.onRestart();
  }

  /**
   * Shake detection is set up before resuming the video, and exposure tracking is refreshed on
   * every return to the foreground.
   */
  @Override
  protected void onResume() {
    super.onResume();
    initShakeDetection(adInfo.btnInteractionInfo);
    resumeVideo();
    AdExposureTracker.getInstance().track(this, adInfo, true);
  }

  @Override
  protected void onStart() {
    super.onStart();
  }

  @Override
  protected void onStop() {
    super.onStop();
  }

  /**
   * Exceptions from stopping the controller are swallowed, so onPause and onDestroy can finish
   * their remaining steps.
   */
  public void stopShakeDetection() {
    if (shakeController != null) {
      try {
        shakeController.stop();
      } catch (Exception e) {

      }
    }
  }
}
