/*
 * Shows one banner ad over an animated wave background, fills it from an AdInfo and sends taps
 * either to click reporting plus a generic ad action or to a DownloadPresenter that fetches,
 * installs or opens the advertised app. The constructor inflates the layout and starts the icon
 * bobbing loop, but nothing ad-specific happens until bind stores adInfo and creates the
 * presenter. Each later attach with adInfo set sizes the views for the ad's orientation, reports a
 * show and restarts the loop, and detach cancels it. Presenter callbacks and click handlers all
 * funnel into refreshActionButton, which decides whether the action button or the progress bar is
 * visible.
 */
package com.tapsdk.tapad.internal.ui.views.banner;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.CycleInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tapsdk.tapad.DrawableIds;
import com.tapsdk.tapad.LayoutIds;
import com.tapsdk.tapad.ResourceIds;
import com.tapsdk.tapad.StringIds;
import com.tapsdk.tapad.TapBannerAd;
import com.tapsdk.tapad.internal.ApkFileHelper;
import com.tapsdk.tapad.internal.DetachEvent;
import com.tapsdk.tapad.internal.DownloadPresenter;
import com.tapsdk.tapad.internal.utils.TapADLogger;
import com.tapsdk.tapad.model.entities.AdInfo;

import app.report.MonitorReporter;

import com.bumptech.glide.Glide;

import action.AdActionHandler;

import util.AppSizeChecker;
import util.InteractionUtils;
import util.PackageUtils;
import util.UrlUtils;

/**
 * 水面涟漪样式banner视图
 */
public class WavesBannerView extends RelativeLayout {
  // UI
  private ImageView iconView;
  private TextView titleView;
  private TextView descriptionView;
  private Button actionButton;
  private ProgressBar progressBar;
  private ImageView closeButton;
  private ImageView logoView;
  private TextView logoTitleView;
  private View interactionArea;
  private View orientationView;
  private TextView versionView;
  private TextView developerView;
  private TextView descLinkView;
  private TextView privacyLinkView;
  private TextView permissionsLinkView;
  private View topWaveView;
  private View bottomWaveView;
  private View infoArea;
  // Layout infos
  private View rootView;
  /**
   * Floor for the visible download progress: while a download runs the bar shows at least 10, and
   * presenter updates of 10 or less are ignored, so a fresh download starts from a partly filled
   * bar rather than an empty one.
   */
  private final int minProgress = 10;
  // Data
  private AdInfo adInfo;
  private TapBannerAd.BannerInteractionListener interactionListener;
  /**
   * Stays null until the first bind, which is why refreshActionButton and the progress-bar click
   * check it before use.
   */
  DownloadPresenter downloadController;
  // Animation
  private ValueAnimator waveAnimator = ValueAnimator.ofFloat(-1, 1);
  // 动画被取消时不再自动重启
  private boolean waveCancelled;

  /**
   * The wave animator is started here, before any bind or attach, so its update listener must
   * tolerate a detached view.
   */
  public WavesBannerView(Context context) {
    super(context);
    initViews();
  }

  /**
   * Needs adInfo set, which its only caller checks first. An orientation value of 1 picks the
   * landscape sizes and every other value, including 0, picks portrait. Sizes are given in dp and
   * converted to pixels, e.g. at density 2.0 the 48 dp portrait icon becomes 96 px. Layout params
   * are edited in place without setLayoutParams, relying on the layout pass that follows
   * attachment to read them.
   */
  private void applyLayoutForOrientation() {
    boolean isPortrait = adInfo.renderStyles.orientation != 1;
    orientationView.setVisibility(isPortrait ? View.GONE : View.VISIBLE);
    // Replaces the default wave GIF loaded in initViews with the one this ad supplies.
    ImageView gifWrapper = rootView.findViewById(ResourceIds.waveGif);
    Glide
      .with(getContext())
      .asGif()
      .load(adInfo.getBannerWaveGif())
      .into(gifWrapper);
    DisplayMetrics dm = getResources().getDisplayMetrics();
    int bgResId;
    if (isPortrait) {
      topWaveView.getLayoutParams().height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 68, dm);
      bottomWaveView.getLayoutParams().height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, dm);
      // 图标大小 48 * 48
      ViewGroup.LayoutParams iconParams = iconView.getLayoutParams();
      iconParams.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, dm);
      iconParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, dm);
      // info area margin
      ViewGroup.MarginLayoutParams infoMargins = (ViewGroup.MarginLayoutParams) infoArea.getLayoutParams();
      infoMargins.leftMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 88, dm);
      infoMargins.rightMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 110, dm);
      infoMargins.bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, dm);
      // 点我下载按钮 80 * 32
      ViewGroup.LayoutParams actionsLayoutParams = actionButton.getLayoutParams();
      actionsLayoutParams.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80, dm);
      actionsLayoutParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32, dm);
      // margin
      ViewGroup.MarginLayoutParams actionMargins = (ViewGroup.MarginLayoutParams) actionButton.getLayoutParams();
      actionMargins.rightMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, dm);
      actionMargins.bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, dm);

      bgResId = DrawableIds.buttonBgPortrait;
      actionButton.setBackgroundResource(bgResId);

      // 进度 80 * 32
      ViewGroup.LayoutParams progressLayoutParams = progressBar.getLayoutParams();
      progressLayoutParams.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80, dm);
      progressLayoutParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32, dm);
      // margin
      ViewGroup.MarginLayoutParams progressMargins = (ViewGroup.MarginLayoutParams) progressBar.getLayoutParams();
      progressMargins.rightMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, dm);
      progressMargins.bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, dm);

      // padding
      int progressLeftPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 9, dm);
      int progressRightPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 9, dm);
      int progressTopPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 11, dm);
      int progressBottomPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 11, dm);
      // Padding insets the progress drawing inside the button-shaped background, so the bar lines
      // up with the button it replaces.
      progressBar.setPadding(progressLeftPadding, progressTopPadding, progressRightPadding, progressBottomPadding);
    } else {
      // 设置顶部蒙层高度
      topWaveView.getLayoutParams().height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 81,
        getResources().getDisplayMetrics());
      ViewGroup.LayoutParams bottomParams = bottomWaveView.getLayoutParams();
      bottomParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 113, dm);
      // 图标大小 56 * 56
      ViewGroup.LayoutParams iconParams = iconView.getLayoutParams();
      iconParams.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56,
        getResources().getDisplayMetrics());
      iconParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56,
        getResources().getDisplayMetrics());
      // info area margin
      ViewGroup.MarginLayoutParams infoMargins = (ViewGroup.MarginLayoutParams) infoArea.getLayoutParams();
      infoMargins.leftMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 92, dm);
      infoMargins.rightMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 150, dm);
      infoMargins.bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, dm);
      // 点我下载按钮 114 * 36
      ViewGroup.LayoutParams actionsLayoutParams = actionButton.getLayoutParams();
      actionsLayoutParams.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 114, dm);
      actionsLayoutParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36, dm);
      // margin
      ViewGroup.MarginLayoutParams actionMargins = (ViewGroup.MarginLayoutParams) actionButton.getLayoutParams();
      actionMargins.rightMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, dm);
      actionMargins.bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18, dm);
      bgResId = DrawableIds.buttonBgLandscape;
      actionButton.setBackgroundResource(bgResId);
      // 进度 114 * 36
      ViewGroup.LayoutParams progressLayoutParams = progressBar.getLayoutParams();
      progressLayoutParams.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 114, dm);
      progressLayoutParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36, dm);
      // margin
      ViewGroup.MarginLayoutParams progressMargins = (ViewGroup.MarginLayoutParams) progressBar.getLayoutParams();
      progressMargins.rightMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, dm);
      progressMargins.bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18, dm);

      // padding
      int progressLeftPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, dm);
      int progressRightPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, dm);
      int progressTopPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 13, dm);
      int progressBottomPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 13, dm);
      progressBar.setPadding(progressLeftPadding, progressTopPadding, progressRightPadding, progressBottomPadding);
    }
    // Both branches set bgResId, so the progress bar always gets the same background as the action
    // button and the swap between them keeps the same shape.
    progressBar.setBackgroundResource(bgResId);
  }

  /**
   * clickPlace is 0 for the action button and 1 for the hot-zone area, and it is passed to the
   * tracker or into the click monitor URLs. Reporting always happens first; only after that does
   * the ad's interaction type choose between the generic handler and the download flow.
   * downloadController is not null-checked because this is only reached from listeners installed
   * by bind, which creates it.
   */
  private void handleAdClick(Activity activity, int clickPlace) {
    if (adInfo == null) {
      return;
    }
    // 上报点击监控
    if (adInfo.tapADTrackerObject != null) {
      adInfo.tapADTrackerObject.report(clickPlace, null);
    } else {
      MonitorReporter.getInstance().report(
        UrlUtils.build(adInfo.clickMonitorUrls, clickPlace),
        null,
        adInfo.getClickMonitorHeaderListWrapper());
    }

    // Non-download ads return here, so onDownloadClick is never fired for them.
    if (adInfo.btnInteractionInfo.interactionType != 1) {
      AdActionHandler.handleClick(activity, false, adInfo, downloadController);
      return;
    }

    // 下载相关
    final DownloadPresenter.DownloadState state = downloadController.getState();
    // Installed-app check comes first so an installed app opens instead of being downloaded again;
    // it is skipped while a download is STARTED so that tap is ignored rather than opening a
    // possibly older installed copy.
    if (state != DownloadPresenter.DownloadState.STARTED && PackageUtils.isInstalled(activity, adInfo.appInfo.packageName)) {
      if (!PackageUtils.openApp(activity, adInfo.appInfo.packageName)) {
        TapADLogger.d("WavesBannerView 打开异常");
      }
    } else if (state == DownloadPresenter.DownloadState.DEFAULT || state == DownloadPresenter.DownloadState.ERROR) {
      // The button is refreshed while the state is still DEFAULT or ERROR; the presenter's state
      // callback refreshes it again once the retry changes the state.
      refreshActionButton();
      downloadController.dispatch(new DownloadPresenter.RetryDownloadAction(adInfo));
    } else if (state == DownloadPresenter.DownloadState.STARTED) {
      // A tap during an active download does nothing here; cancelling is done through the progress
      // bar's own click listener instead.
      return;
    } else {
      // Remaining states reuse an APK already on disk when one exists and download again only when
      // the file is missing.
      if (ApkFileHelper.getApkFile(getContext(), adInfo).exists()) {
        downloadController.dispatch(new DownloadPresenter.InstallAction(adInfo));
      } else {
        downloadController.dispatch(new DownloadPresenter.StartDownloadAction(adInfo));
      }
    }

    // Reached after opening the app, retrying, installing or starting a download, but not in the
    // STARTED case, which returned above.
    if (interactionListener != null) {
      interactionListener.onDownloadClick();
    }
  }

  private void initDownloadController() {
    // Every callback ends in refreshActionButton, so the button and progress bar always reflect
    // the presenter's latest state.
    downloadController = new DownloadPresenter(getContext(), new DownloadPresenter.DownloadViewListener() {
      @Override
      public void onInstallSuccess() {
        TapADLogger.d("install success");
        refreshActionButton();
      }

      @Override
      public void onProgressUpdate(int progress) {
        TapADLogger.d("updateDownloadProgress:" + progress);
        // Strictly greater than the floor: an update of 7 or 10 leaves the bar where it is, while
        // 11 is shown as 11.
        if (progress > minProgress) {
          progressBar.setProgress(progress);
        }
      }

      @Override
      public void onStateChanged() {
        refreshActionButton();
      }

      @Override
      public void onInstallFail() {
        TapADLogger.d("install fail");
        refreshActionButton();
      }

      @Override
      public void onDownloadError() {
        TapADLogger.d("downloadError");
        refreshActionButton();
      }

      @Override
      public void onDownloadComplete() {
        refreshActionButton();
        // A finished download goes straight into installation without another tap.
        downloadController.dispatch(new DownloadPresenter.InstallAction(adInfo));
      }
    });
  }

  private void initViews() {
    // Passing this as the root attaches the inflated layout to the banner, and inflate then
    // returns the root, so rootView is this view and its click listener covers the whole banner.
    rootView = View.inflate(getContext(), LayoutIds.layoutBanner, this);
    iconView = rootView.findViewById(ResourceIds.iconImage);
    actionButton = rootView.findViewById(ResourceIds.actionButton);
    titleView = rootView.findViewById(ResourceIds.titleText);
    descriptionView = rootView.findViewById(ResourceIds.descriptionText);
    progressBar = rootView.findViewById(ResourceIds.progressBar);
    closeButton = rootView.findViewById(ResourceIds.closeButton);
    logoView = rootView.findViewById(ResourceIds.logoImage);
    logoTitleView = rootView.findViewById(ResourceIds.logoTitleText);
    interactionArea = rootView.findViewById(ResourceIds.interactionArea);
    orientationView = rootView.findViewById(ResourceIds.orientationView);
    versionView = rootView.findViewById(ResourceIds.versionText);
    developerView = rootView.findViewById(ResourceIds.developerText);
    descLinkView = rootView.findViewById(ResourceIds.descLink);
    privacyLinkView = rootView.findViewById(ResourceIds.privacyLink);
    permissionsLinkView = rootView.findViewById(ResourceIds.permissionsLink);
    topWaveView = rootView.findViewById(ResourceIds.topWave);
    bottomWaveView = rootView.findViewById(ResourceIds.bottomWave);
    infoArea = rootView.findViewById(ResourceIds.infoArea);
    ImageView gifWrapper = rootView.findViewById(ResourceIds.waveGif);
    // 默认样式
    String defaultWaveGif = "https://ads.example/adn_resources/adn-sdk-resources/ui-styles/banner_waves_landscape_gif.gif";
    Glide
      .with(getContext())
      .asGif()
      .load(defaultWaveGif)
      .into(gifWrapper);
    // 开启动画
    final float baseTranslationY = iconView.getTranslationY();
    waveAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        // The animator can tick before attachment or after a detach that has not yet cancelled it;
        // such frames leave the icon alone.
        if (!isAttachedToWindow()) {
          return;
        }
        // With CycleInterpolator(1) the fraction follows one full sine wave from -1 to 1, so the
        // icon moves up to 15 px either side of its base; e.g. a quarter into the 3000 ms run the
        // fraction is 1 and the offset is +15 px.
        iconView.setTranslationY(baseTranslationY + animation.getAnimatedFraction() * 15);
      }
    });
    waveAnimator.addListener(new Animator.AnimatorListener() {
      @Override
      public void onAnimationStart(Animator animation) {
        // Clears the flag a previous cancel left set, so a run started again by onAttachedToWindow
        // can loop again.
        waveCancelled = false;
      }

      // The loop depends on Android calling onAnimationCancel before onAnimationEnd. cancel() sets
      // waveCancelled first, so this end callback skips the restart. A plain end with no cancel
      // starts the next cycle while the view is attached; otherwise the next attach starts it.
      @Override
      public void onAnimationEnd(Animator animation) {
        if (!waveCancelled && isAttachedToWindow()) {
          waveAnimator.start();
        }
      }

      @Override
      public void onAnimationCancel(Animator animation) {
        // Set here and read in onAnimationEnd, which Android calls after this for a cancelled run.
        waveCancelled = true;
      }

      @Override
      public void onAnimationRepeat(Animator animation) {

      }
    });
    // One sine cycle per 3000 ms run; looping comes from onAnimationEnd restarting it, not from a
    // repeat count.
    waveAnimator.setInterpolator(new CycleInterpolator(1));
    waveAnimator.setDuration(3000);
    waveAnimator.start();
  }

  /**
   * Only detaches the banner from its container; the detach callback then stops the animation and
   * notifies the presenter.
   */
  private void removeFromParent() {
    if (getParent() != null) {
      ((ViewGroup) getParent()).removeView(this);
    }
  }

  /**
   * Does nothing before bind, since adInfo and downloadController are both null until then. For
   * download ads it shows exactly one of the button and the progress bar; for other ads it only
   * sets the button text and leaves both views' visibility as it was.
   */
  private void refreshActionButton() {
    if (adInfo == null) {
      return;
    }
    if (downloadController == null) {
      return;
    }
    if (adInfo.btnInteractionInfo.interactionType == 1) {
      DownloadPresenter.DownloadState state = downloadController.getState();
      // 先检测是否已安装，如果已安装优先显示打开
      if (state != DownloadPresenter.DownloadState.STARTED && PackageUtils.isInstalled(getContext(), adInfo.appInfo.packageName)) {
        actionButton.setText(StringIds.openLabel);
        progressBar.setVisibility(View.GONE);
        actionButton.setVisibility(View.VISIBLE);
      } else {
        int progress = downloadController.getProgress();
        View hideView;
        View showView;
        if (state == DownloadPresenter.DownloadState.DEFAULT || state == DownloadPresenter.DownloadState.ERROR) {
          // The size label is used only when the APK size is positive and the displayed size
          // string passes AppSizeChecker; otherwise the plain download label is shown.
          if (adInfo.appInfo.apkSize > 0 && AppSizeChecker.isValid(adInfo.appInfo.appSize)) {
            actionButton.setText(String.format(getContext().getString(StringIds.downloadSizeFormat), adInfo.appInfo.appSize));
          } else {
            actionButton.setText(StringIds.downloadLabel);
          }
          hideView = progressBar;
          showView = actionButton;
        } else if (state == DownloadPresenter.DownloadState.STARTED) {
          // Applies the floor when the bar first appears, e.g. a stored progress of 3 shows as 10
          // while 42 shows as 42.
          progressBar.setProgress(Math.max(progress, minProgress));
          hideView = actionButton;
          showView = progressBar;
        } else {
          actionButton.setText(StringIds.continueLabel);
          hideView = progressBar;
          showView = actionButton;
        }
        showView.setVisibility(View.VISIBLE);
        hideView.setVisibility(View.GONE);
      }
    } else {
      // 显示标题文案，如果标题没有则显示打开
      if (adInfo.btnName != null && adInfo.btnName.length() > 0) {
        actionButton.setText(adInfo.btnName);
      } else {
        actionButton.setText(StringIds.openLabel);
      }
    }
  }

  /**
   * A null adInfo returns early and keeps whatever was bound before. The presenter is created only
   * once and reused on later binds, and the listeners below capture activity and the listener
   * passed here. Binding does not itself report a show; that happens in onAttachedToWindow, so
   * bind must come before attachment for the show to be counted.
   */
  public void bind(final Activity activity, AdInfo adInfo, final TapBannerAd.BannerInteractionListener listener) {
    if (adInfo == null) {
      return;
    }
    this.adInfo = adInfo;
    interactionListener = listener;

    if (downloadController == null) {
      initDownloadController();
    }

    Glide.with(activity.getApplicationContext())
      .load(adInfo.appInfo.appIconImage.imageUrl)
      .into(iconView);
    titleView.setText(adInfo.materialInfo.title);
    descriptionView.setText(adInfo.materialInfo.description);
    // 下载相关 按钮
    refreshActionButton();
    // container
    rootView.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View view) {
        // Whole-banner taps do nothing unless the ad has view interaction info, unlike the button
        // path, which always reports.
        if (adInfo.viewInteractionInfo == null) {
          return;
        }
        // 上报点击监控
        if (adInfo.tapADTrackerObject != null) {
          // Place 3 marks a tap on the banner body, as distinct from 0 for the button and 1 for
          // the hot zone.
          adInfo.tapADTrackerObject.report(3, null);
        } else {
          MonitorReporter.getInstance().reportClickUrls(adInfo.clickMonitorUrls, adInfo.viewInteractionInfo, adInfo.getClickMonitorHeaderListWrapper());
        }
        AdActionHandler.handleClick(activity, true, adInfo, downloadController);
        if (listener != null) {
          listener.onAdClick();
        }
      }
    });
    // progress
    progressBar.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View view) {
        if (downloadController != null) {
          // Tapping the visible progress bar cancels the running download; the state callback then
          // swaps the button back in.
          downloadController.dispatch(new DownloadPresenter.CancelDownloadAction());
        }
      }
    });
    // down button
    actionButton.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        handleAdClick(activity, 0);
      }
    });
    // close
    closeButton.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        // Removal happens before onAdClose, so the listener sees the banner already gone from its
        // parent.
        removeFromParent();
        if (listener != null) {
          listener.onAdClose();
        }
      }
    });
    // logo
    logoView.setVisibility(adInfo.logoInfo.logoStatus == 1 ? View.VISIBLE : View.GONE);
    String defaultLogoTitle = getResources().getString(StringIds.logoDefaultText);
    String logoTitle = adInfo.logoInfo.logoTitle;
    String resultLogoTitle;
    // A custom logo title is used only when it has 1 to 4 characters, e.g. a 5-character title
    // falls back to the default text.
    if (logoTitle != null && logoTitle.length() > 0 && adInfo.logoInfo.logoTitle.length() < 5) {
      resultLogoTitle = adInfo.logoInfo.logoTitle;
    } else {
      resultLogoTitle = defaultLogoTitle;
    }
    logoTitleView.setText(resultLogoTitle);
    // The hot zone is shown only when the button interaction allows it, and its taps take the same
    // route as the action button with place 1.
    interactionArea.setVisibility(InteractionUtils.isHotZoneEnabled(adInfo.btnInteractionInfo) ? View.VISIBLE : View.GONE);
    interactionArea.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        handleAdClick(activity, 1);
      }
    });
    // 应用版本
    if (adInfo.appInfo.appVersion != null && adInfo.appInfo.appVersion.length() > 0) {
      String versionText = String.format(getResources().getString(StringIds.versionFormat), adInfo.appInfo.appVersion);
      versionView.setText(versionText);
    }
    // 开发者信息
    if (adInfo.appInfo.appDeveloper != null && adInfo.appInfo.appDeveloper.length() > 0) {
      developerView.setText(adInfo.appInfo.appDeveloper);
    }
    // 说明地址
    descLinkView.setVisibility(TextUtils.isEmpty(adInfo.appInfo.appDescUrl) ? View.GONE : View.VISIBLE);
    descLinkView.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        AdActionHandler.openUrl(activity, adInfo.appInfo.appDescUrl, adInfo);
      }
    });
    // 隐私政策地址
    privacyLinkView.setVisibility(TextUtils.isEmpty(adInfo.appInfo.appPrivacyPolicy) ? View.GONE : View.VISIBLE);
    privacyLinkView.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        AdActionHandler.openUrl(activity, adInfo.appInfo.appPrivacyPolicy, adInfo);
      }
    });
    // 权限列表地址
    permissionsLinkView.setVisibility(TextUtils.isEmpty(adInfo.appInfo.appPermissionsLink) ? View.GONE : View.VISIBLE);
    permissionsLinkView.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        AdActionHandler.openUrl(activity, adInfo.appInfo.appPermissionsLink, adInfo);
      }
    });
  }

  /**
   * Without a bound ad only the platform callback runs, so no layout change, show report or
   * animation restart happens. Otherwise each attach reports a show again, so detaching and
   * re-adding the same banner counts another impression.
   */
  @Override
  protected void onAttachedToWindow() {
    if (adInfo == null) {
      super.onAttachedToWindow();
      return;
    }
    // Layout params are adjusted before super so they are in place for the first layout after
    // attachment.
    applyLayoutForOrientation();
    super.onAttachedToWindow();
    if (adInfo.tapADTrackerObject != null && adInfo.tapADTrackerObject.viewTracker != null && adInfo.tapADTrackerObject.viewTracker.newViewMonitor) {
      adInfo.tapADTrackerObject.viewTracker.reportShow(null);
    } else {
      MonitorReporter.getInstance().report(
        adInfo.viewMonitorUrls,
        null,
        adInfo.getViewMonitorHeaderListWrapper());
    }
    if (interactionListener != null) {
      interactionListener.onAdShow();
    }
    // Restarts the bobbing loop that the previous detach cancelled.
    waveAnimator.start();
  }

  @Override
  protected void onDetachedFromWindow() {
    // The presenter receives DetachEvent so it can react to the view leaving the window; the
    // animator is then cancelled, and the cancel flag stops onAnimationEnd from starting it again
    // while detached.
    TapADLogger.d("banner onDetachedFromWindow");
    super.onDetachedFromWindow();
    if (downloadController != null) {
      downloadController.dispatch(new DetachEvent());
    }
    waveAnimator.cancel();
  }
}
