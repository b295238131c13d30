/*
 * Renders one app-promotion ad as a portrait banner and drives its call-to-action button through
 * download, install and open states. The constructors inflate the layout and bind the child views,
 * then render fills them from an AdInfo, picks or creates a DownloadPresenter, sets up optional
 * shake detection and wires every click listener. updateInteractionLayout is the single place that
 * rebuilds the button from the presenter state and whether the package is installed; render, the
 * button handler and each presenter callback call it. The view runs "standalone" when no presenter
 * is passed in: it then owns its presenter, shows the close button, reports the impression on
 * attach and forwards show, click, download and close events to the banner listener. Detaching or
 * pausing stops the shake controller, and detaching also sends a DetachEvent to the presenter.
 */
package com.tapsdk.tapad.internal.ui.views.banner;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Keep;

import com.tapsdk.tapad.ColorIds;
import com.tapsdk.tapad.DrawableIds;
import com.tapsdk.tapad.LayoutIds;
import com.tapsdk.tapad.ResourceIds;
import com.tapsdk.tapad.StringIds;
import com.tapsdk.tapad.TapBannerAd;
import com.tapsdk.tapad.internal.AdType;
import com.tapsdk.tapad.internal.ApkFileHelper;
import com.tapsdk.tapad.internal.DetachEvent;
import com.tapsdk.tapad.internal.DownloadPresenter;
import com.tapsdk.tapad.internal.ui.views.HotZoneFrameLayout;
import com.tapsdk.tapad.internal.utils.TapADLogger;
import com.tapsdk.tapad.model.entities.AdInfo;

import app.report.MonitorReporter;
import app.report.TrackerBundle;

import reward.RewardAdBannerCallback;
import action.AdActionHandler;

import java.io.File;
import java.text.DecimalFormat;

import util.DensityUtils;
import util.InteractionUtils;
import util.AppSizeChecker;
import util.UrlUtils;
import util.PackageUtils;

import shake.ShakeController;
import shake.ShakeDetector;
import shake.ShakeListener;
import shake.ShakeDrawableSpan;

import motion.AccelerationShakeDetector;
import motion.RotationShakeDetector;

@Keep
public class PortraitBannerWithoutTagView extends RelativeLayout {

    /**
     * Floor for the progress bar while a download is running: updateInteractionLayout shows at
     * least this value, and onProgressUpdate ignores values at or below it, so a reported 4 still
     * shows as 10 instead of an almost empty bar.
     */
    public static final int MIN_PROGRESS = 10;

    private TextView portraitPrivacyTextView;       //隐私政策
    private TextView portraitPermissionTextView;    //权限信息
    private TextView portraitPrivacyVersionTextView;//版本号
    private TextView portraitSupplierTextView;      //开发者
    private ImageView portraitCloseBannerImageView;

    private TextView portraitInteractionTextView;
    private ProgressBar portraitDownloadProgressBar;
    private FrameLayout portraitDownloadFrameLayout;
    private LinearLayout portraitScoreLinearLayout;
    private TextView portraitRealScoreTextView;

    private RelativeLayout bannerFooterRelativeLayout;
    private RelativeLayout portraitAdsRelativeLayout;

    private TextView portraitBannerAdLogoTextView;
    private LinearLayout portraitBannerAdLogoLinearLayout;
    private ImageView portraitBannerAdLogoImageView;
    private TextView portraitDescribeTextView;
    private HotZoneFrameLayout portraitBannerAdHotZoneFrameLayout;

    /**
     * Either created by initPresenter for standalone use or handed in by render; the button logic
     * reads its state, so it must be set before any click or layout update.
     */
    DownloadPresenter downloadPresenter;

    /**
     * Set on every render, but the click, download and close callbacks are only fired when
     * useAlone is true; onAdShow is likewise only fired on attach in standalone mode.
     */
    TapBannerAd.BannerInteractionListener bannerInteractionListener;

    /**
     * True when render received no presenter; it gates impression reporting, the close button and
     * most listener callbacks.
     */
    private boolean useAlone;
    private AdInfo adInfo;
    private String adType;

    /**
     * Combines the caller's request with runtime state: onShakeDisabled clears it, after which
     * updateInteractionLayout drops the shake icon and stops the controller.
     */
    private boolean shakeEnable = false;

    /**
     * Notified with the source code of each reported button interaction; null when the
     * five-argument render is used.
     */
    private RewardAdBannerCallback rewardAdInnerBannerEventCallback = null;

    // 摇一摇检测
    private ShakeDetector shakeDetector;
    /**
     * This detector and the acceleration one below are used together when the ad's shake V2 config
     * is on; otherwise the single ShakeDetector is used.
     */
    private RotationShakeDetector shakeRotationDetector;
    private AccelerationShakeDetector shakeAcceleratorDetector;
    private ShakeController shakeController;

    private ImageView iconImageView;

    /**
     * Both icons stay null unless shake is enabled in render, and a null icon makes
     * updateInteractionLayout skip the shake span entirely.
     */
    private Drawable whiteShakeDrawable;
    private Drawable greenShakeDrawable;

    /**
     * Recomputed on every render from the ad's button config and used to choose which detectors
     * are created and registered.
     */
    private boolean isShakeV2Enable = false;

    /**
     * Every constructor inflates the layout through initView, so all child view fields are bound
     * before render can be called.
     */
    public PortraitBannerWithoutTagView(Context context) {
        super(context);
        initView();
    }

    public PortraitBannerWithoutTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PortraitBannerWithoutTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public PortraitBannerWithoutTagView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    /**
     * Builds a presenter owned by this view for standalone use; each of its callbacks ends in a
     * layout refresh so the button follows the download state.
     */
    private void initPresenter() {
        this.downloadPresenter = new DownloadPresenter(getContext(), new DownloadPresenter.DownloadViewListener() {
            @Override
            public void onProgressUpdate(int progress) {
                TapADLogger.d("updateDownloadProgress:" + progress);
                // Values at or below the floor are skipped, leaving the bar at the MIN_PROGRESS
                // value set when the STARTED state was drawn.
                if (progress > MIN_PROGRESS) {
                    portraitDownloadProgressBar.setProgress(progress);
                }
            }

            @Override
            public void onDownloadComplete() {
                updateInteractionLayout();
                // Installation is started automatically as soon as the download finishes, without
                // another tap.
                downloadPresenter.dispatch(new DownloadPresenter.InstallAction(adInfo));
            }

            @Override
            public void onInstallSuccess() {
                TapADLogger.d("install success");
                updateInteractionLayout();
            }

            @Override
            public void onInstallFail() {
                TapADLogger.d("install fail");
                updateInteractionLayout();
            }

            @Override
            public void onStateChanged() {
                updateInteractionLayout();
            }

            @Override
            public void onDownloadError() {
                TapADLogger.d("downloadError");
                updateInteractionLayout();
            }
        });
    }

    private void initView() {

        // With this view as root the layout's children are attached directly to it, and the
        // returned view is this view, which is why findViewById on either works below.
        View containerView = View.inflate(getContext(), LayoutIds.portraitBannerWithoutTag, this);

        portraitInteractionTextView = containerView.findViewById(ResourceIds.portraitInteraction);
        portraitDownloadProgressBar = containerView.findViewById(ResourceIds.portraitDownloadProgress);
        portraitDownloadFrameLayout = containerView.findViewById(ResourceIds.portraitDownloadContainer);
        portraitScoreLinearLayout = containerView.findViewById(ResourceIds.portraitScoreContainer);
        portraitRealScoreTextView = containerView.findViewById(ResourceIds.portraitRealScore);
        portraitCloseBannerImageView = containerView.findViewById(ResourceIds.portraitCloseBanner);

        portraitDescribeTextView = findViewById(ResourceIds.portraitDescribe);

        portraitPrivacyTextView = containerView.findViewById(ResourceIds.portraitPrivacy);
        portraitPermissionTextView = containerView.findViewById(ResourceIds.portraitPermission);
        portraitPrivacyVersionTextView = containerView.findViewById(ResourceIds.portraitPrivacyVersion);
        portraitSupplierTextView = containerView.findViewById(ResourceIds.portraitSupplier);

        portraitBannerAdLogoTextView = containerView.findViewById(ResourceIds.portraitBannerAdLogoText);
        portraitBannerAdLogoImageView = containerView.findViewById(ResourceIds.portraitBannerAdLogoImage);
        portraitAdsRelativeLayout = containerView.findViewById(ResourceIds.portraitAds);
        portraitBannerAdLogoLinearLayout = containerView.findViewById(ResourceIds.portraitBannerAdLogoContainer);

        // adType is only set through setType after construction, so the feed-ad logo hiding is
        // applied again in render, where it depends on setType having been called first.
        if (TextUtils.equals(this.adType, AdType.NativeFeedAd.name())) {
            portraitBannerAdLogoTextView.setVisibility(GONE);
            portraitBannerAdLogoImageView.setVisibility(GONE);
            portraitBannerAdLogoLinearLayout.setVisibility(GONE);
        }

        portraitBannerAdHotZoneFrameLayout = containerView.findViewById(ResourceIds.portraitBannerAdHotZone);

        bannerFooterRelativeLayout = containerView.findViewById(ResourceIds.bannerFooter);
    }

    private void providePresenter(DownloadPresenter presenter) {
        this.downloadPresenter = presenter;
    }

    /**
     * Detaches the banner from whatever ViewGroup holds it; does nothing if it has no parent.
     */
    private void tryToRemoveSelf() {
        // 如果要关闭视图则移除
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(PortraitBannerWithoutTagView.this);
        }
    }

    /**
     * Reporting here depends on render having run, since useAlone is false until render sets it;
     * an embedded banner reports nothing on attach.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (useAlone) {
            TrackerBundle trackerBundle = adInfo.tapADTrackerObject;
            // The tracker bundle's own view tracker is used only when it exists and opts into the
            // new monitor; in every other case the raw view-monitor URLs with their headers are
            // reported.
            if (null != trackerBundle && null != trackerBundle.viewTracker && trackerBundle.viewTracker.newViewMonitor) {
                trackerBundle.viewTracker.reportShow(null);
            } else {
                MonitorReporter.getInstance().report(adInfo.viewMonitorUrls, null, adInfo.getViewMonitorHeaderListWrapper());
            }

            if (bannerInteractionListener != null) {
                bannerInteractionListener.onAdShow();
            }

            // 底部区域与图标重叠时隐藏底部区域
            if (bannerFooterRelativeLayout != null && bannerFooterRelativeLayout.getViewTreeObserver() != null) {
                // A one-shot layout listener: it removes itself first so the overlap check runs on
                // the first layout pass only.
                bannerFooterRelativeLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        try {
                            bannerFooterRelativeLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            // Hides the footer when its top is above the icon's bottom edge; e.g.
                            // footer top 120 with icon top 20 and height 110 gives 120 < 130, so
                            // the footer is hidden. Any exception leaves the footer visible.
                            if (bannerFooterRelativeLayout.getTop() < (iconImageView.getTop() + iconImageView.getHeight())) {
                                bannerFooterRelativeLayout.setVisibility(GONE);
                            }
                        } catch (Throwable throwable) {
                            // ignore
                        }
                    }
                });
            }

        }
    }

    @Override
    protected void onDetachedFromWindow() {
        TapADLogger.d("banner onDetachedFromWindow");

        super.onDetachedFromWindow();

        // The DetachEvent is sent to whichever presenter is current, including one shared by a
        // host.
        if (downloadPresenter != null) {
            downloadPresenter.dispatch(new DetachEvent());
        }

        if (shakeController != null) {
            try {
                TapADLogger.e("TapAdShakeDetector onDetachedFromWindow destroy");
                // Exceptions from stopping the shake controller are swallowed so detaching always
                // completes.
                shakeController.stop();
            } catch (Exception exception) {
                // ignore
            }
        }
    }

    /**
     * Reports the click by default; the integer is a source code forwarded to the trackers, such
     * as 0 for the button, 1 for the hot zone, 10 for a close-button transfer or a shake score.
     */
    public void onInteractionButtonClick(Activity activity, int from) {
        onInteractionButtonClick(activity, from, true);
    }

    /**
     * Requires render to have run, as adInfo and downloadPresenter are used without null checks;
     * needReport false skips only the reporting and reward callback, not the action.
     */
    public void onInteractionButtonClick(Activity activity, int from, boolean needReport) {
        if (needReport) {
            TrackerBundle trackerBundle = adInfo.tapADTrackerObject;
            if (trackerBundle != null) {
                trackerBundle.report(from, null);
            } else {
                // Without a tracker bundle the click-monitor URLs are built with the source code
                // and sent with their headers.
                MonitorReporter.getInstance().report(UrlUtils.build(adInfo.clickMonitorUrls, from), null, adInfo.getClickMonitorHeaderListWrapper());
            }

            // 激励view点击的回调
            if (rewardAdInnerBannerEventCallback != null) {
                rewardAdInnerBannerEventCallback.onInteractionClick(from);
            }
        }

        // Interaction type 1 is handled as an app download; every other type is delegated to
        // AdActionHandler with false, unlike the ad-area click which passes true.
        if (adInfo.btnInteractionInfo.interactionType == 1) {
            DownloadPresenter.DownloadState downloadState = downloadPresenter.getState();
            // Same condition as updateInteractionLayout, so the action always matches the label
            // shown: a running download or a missing package goes down the download path,
            // otherwise the installed app is opened.
            if (downloadState == DownloadPresenter.DownloadState.STARTED || !PackageUtils.isInstalled(activity, adInfo.appInfo.packageName)) {
                if (downloadState == DownloadPresenter.DownloadState.DEFAULT || downloadState == DownloadPresenter.DownloadState.ERROR) {
                    // The layout is refreshed before the retry is dispatched; the presenter's
                    // state callback refreshes it again once the state changes.
                    updateInteractionLayout();

                    downloadPresenter.dispatch(new DownloadPresenter.RetryDownloadAction(adInfo));
                } else if (downloadState == DownloadPresenter.DownloadState.STARTED) {
                    // A tap during a running download does nothing, and this early return also
                    // skips the onDownloadClick callback below.
                    return;
                } else {
                    // For the remaining states an already downloaded APK is installed directly;
                    // only when the file is gone is a fresh download started.
                    File apkFile = ApkFileHelper.getApkFile(getContext(), adInfo);
                    if (apkFile.exists()) {
                        downloadPresenter.dispatch(new DownloadPresenter.InstallAction(adInfo));
                    } else {
                        downloadPresenter.dispatch(new DownloadPresenter.StartDownloadAction(adInfo));
                    }
                }
            } else {
                if (!PackageUtils.openApp(activity, adInfo.appInfo.packageName)) {
                    TapADLogger.d("PortraitBannerView 打开异常");
                }
            }

            // 如果存在单独的回调
            if (bannerInteractionListener != null && useAlone) {
                // Fired for the download path only and only in standalone mode.
                bannerInteractionListener.onDownloadClick();
            }

        } else {
            AdActionHandler.handleClick(activity, false, adInfo, downloadPresenter);
        }
    }

    /**
     * Stops shake detection; detectors are registered again only when updateInteractionLayout next
     * runs with shake enabled and the view visible.
     */
    public void onPause() {
        if (shakeController != null) {
            shakeController.stop();
        }
    }

    /**
     * Convenience overload with no reward callback.
     */
    public void render(final Activity activity, AdInfo adInfo, DownloadPresenter downloadPresenter,
                       final TapBannerAd.BannerInteractionListener bannerInteractionListener, final boolean shakeEnable) {
        render(activity, adInfo, downloadPresenter, bannerInteractionListener, shakeEnable, null);
    }

    /**
     * Order matters: shake setup must come before updateInteractionLayout, which needs the tinted
     * icons and controller, and the presenter must be chosen before the button is laid out.
     */
    public void render(final Activity activity, final AdInfo adInfo, DownloadPresenter downloadPresenter,
                       final TapBannerAd.BannerInteractionListener bannerInteractionListener, final boolean shakeEnable, RewardAdBannerCallback rewardAdInnerBannerEventCallback) {
        this.rewardAdInnerBannerEventCallback = rewardAdInnerBannerEventCallback;
        this.shakeEnable = shakeEnable;
        this.adInfo = adInfo;

        this.isShakeV2Enable = InteractionUtils.isShakeV2Enabled(adInfo.btnInteractionInfo);

        // Shake setup runs only when both the caller asks for it and the ad's button config
        // enables it.
        if (shakeEnable && InteractionUtils.isShakeEnabled(adInfo.btnInteractionInfo)) {

            // The controller and detectors are created once per view; later renders reuse them
            // with the configuration read the first time.
            if (shakeController == null) {
                shakeController = ShakeController.create(activity, new ShakeListener() {

                    @Override
                    public void onShakeDisabled() {
                        PortraitBannerWithoutTagView.this.shakeEnable = false;
                    }

                    @Override
                    public void onShake(int shakeScore) {
                        // The shake score is passed as the interaction source code, so it reaches
                        // the click report.
                        onInteractionButtonClick(activity, shakeScore);
                    }
                });
            }

            if (shakeDetector == null && !isShakeV2Enable) {
                this.shakeDetector = new ShakeDetector();

                float angle = adInfo.btnInteractionInfo.extractShakeAngle();
                // Only a positive angle from the ad config overrides the detector's own threshold.
                if (angle > 0) {
                    shakeDetector.setAngle(angle);
                }

            }

            if (shakeAcceleratorDetector == null && isShakeV2Enable) {
                shakeAcceleratorDetector = new AccelerationShakeDetector();

                shakeAcceleratorDetector.configure(
                        adInfo.btnInteractionInfo.extractXShakeSpeedEnable(),
                        adInfo.btnInteractionInfo.extractYShakeSpeedEnable(),
                        adInfo.btnInteractionInfo.extractZShakeSpeedEnable(),

                        adInfo.btnInteractionInfo.extractXShakeSpeed(),
                        adInfo.btnInteractionInfo.extractYShakeSpeed(),
                        adInfo.btnInteractionInfo.extractZShakeSpeed()
                );
            }

            if (shakeRotationDetector == null && isShakeV2Enable) {
                shakeRotationDetector = new RotationShakeDetector();

                shakeRotationDetector.configure(
                        adInfo.btnInteractionInfo.extractXShakeDegreeEnable(),
                        adInfo.btnInteractionInfo.extractYShakeDegreeEnable(),
                        adInfo.btnInteractionInfo.extractZShakeDegreeEnable(),

                        adInfo.btnInteractionInfo.extractXShakeDegree(),
                        adInfo.btnInteractionInfo.extractYShakeDegree(),
                        adInfo.btnInteractionInfo.extractZShakeDegree()
                );
            }

            // Two 20dp instances of the same icon, tinted to match the button text: white on the
            // download background, green on the open button.
            this.greenShakeDrawable = getResources().getDrawable(DrawableIds.shakeIcon);
            this.greenShakeDrawable.setBounds(0, 0, DensityUtils.dpToPx(getContext(), 20), DensityUtils.dpToPx(getContext(), 20));
            greenShakeDrawable.setTint(getResources().getColor(ColorIds.green));

            this.whiteShakeDrawable = getResources().getDrawable(DrawableIds.shakeIcon);
            this.whiteShakeDrawable.setBounds(0, 0, DensityUtils.dpToPx(getContext(), 20), DensityUtils.dpToPx(getContext(), 20));
            whiteShakeDrawable.setTint(getResources().getColor(android.R.color.white));
        }

        // A null presenter means the banner is shown on its own, so it creates its own presenter
        // and shows its own close button.
        if (downloadPresenter == null) {
            this.initPresenter();
            this.useAlone = true;
            this.portraitCloseBannerImageView.setVisibility(VISIBLE);

            // Position 0 (or no close button info) puts the logo on the left/start and the close button on the right/end;
            // any other value mirrors them. Both absolute and start/end rules are added so RTL
            // layouts follow.
            if (adInfo.closeButtonInfo == null || adInfo.closeButtonInfo.position == 0) {
                RelativeLayout.LayoutParams logoLayoutParams = (LayoutParams) portraitBannerAdLogoLinearLayout.getLayoutParams();
                logoLayoutParams.addRule(ALIGN_PARENT_LEFT, TRUE);
                logoLayoutParams.addRule(ALIGN_PARENT_START, TRUE);
                LayoutParams layoutParamsClose = (LayoutParams) portraitCloseBannerImageView.getLayoutParams();
                layoutParamsClose.addRule(ALIGN_PARENT_RIGHT, TRUE);
                layoutParamsClose.addRule(ALIGN_PARENT_END, TRUE);
            } else {
                RelativeLayout.LayoutParams logoLayoutParams = (LayoutParams) portraitBannerAdLogoLinearLayout.getLayoutParams();
                logoLayoutParams.addRule(ALIGN_PARENT_RIGHT, TRUE);
                logoLayoutParams.addRule(ALIGN_PARENT_END, TRUE);
                LayoutParams layoutParamsClose = (LayoutParams) portraitCloseBannerImageView.getLayoutParams();
                layoutParamsClose.addRule(ALIGN_PARENT_LEFT, TRUE);
                layoutParamsClose.addRule(ALIGN_PARENT_START, TRUE);
            }
            // addRule changes the params in place without relayout, so both views request layout
            // for the new alignment to take effect.
            portraitBannerAdLogoLinearLayout.requestLayout();
            portraitCloseBannerImageView.requestLayout();
        } else {
            // When a host supplies the presenter it also owns closing, so the close button is
            // hidden.
            this.useAlone = false;
            this.providePresenter(downloadPresenter);
            this.portraitCloseBannerImageView.setVisibility(GONE);
        }

        this.bannerInteractionListener = bannerInteractionListener;

        TextView titleTextView = findViewById(ResourceIds.portraitTitle);
        titleTextView.setText(adInfo.materialInfo.title);
        TextView descriptionTextView = findViewById(ResourceIds.portraitDescription);
        descriptionTextView.setText(adInfo.materialInfo.description);
        iconImageView = findViewById(ResourceIds.portraitIcon);
        // Loading with the application context keeps the icon request from being bound to the
        // activity's lifecycle in Glide.
        com.bumptech.glide.Glide.with(activity.getApplicationContext())
                .load(adInfo.appInfo.appIconImage.imageUrl)
                .into(iconImageView);

        // Runs before the listeners are attached and sets the button label, which the shake span
        // code reads back.
        updateInteractionLayout();

        portraitAdsRelativeLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on the ad area are ignored entirely when the ad has no view interaction
                // info.
                if (adInfo.viewInteractionInfo == null) {
                    return;
                }

                TrackerBundle trackerBundle = adInfo.tapADTrackerObject;
                if (trackerBundle != null) {
                    // Ad-area clicks are reported with source code 3 when a tracker bundle exists,
                    // otherwise through the click URLs combined with the view interaction info.
                    trackerBundle.report(3, null);
                } else {
                    MonitorReporter.getInstance().reportClickUrls(adInfo.clickMonitorUrls, adInfo.viewInteractionInfo, adInfo.getClickMonitorHeaderListWrapper());
                }

                AdActionHandler.handleClick(activity, true, adInfo, PortraitBannerWithoutTagView.this.downloadPresenter);

                if (bannerInteractionListener != null && useAlone) {
                    bannerInteractionListener.onAdClick();
                }
            }
        });

        portraitDownloadFrameLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 取消下载
                DownloadPresenter presenter = PortraitBannerWithoutTagView.this.downloadPresenter;
                if (presenter != null) {
                    presenter.dispatch(new DownloadPresenter.CancelDownloadAction());
                }
            }
        });
        portraitInteractionTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onInteractionButtonClick(activity, 0);
            }
        });

        // Score is shown only when positive; "#.0" keeps one decimal and drops a leading zero,
        // e.g. 4.56 shows "4.6" and 0.5 shows ".5". A formatting failure leaves the text as it
        // was.
        portraitScoreLinearLayout.setVisibility(adInfo.appInfo.tapScore > 0.0f ? VISIBLE : GONE);
        if (adInfo.appInfo.tapScore > 0.0f) {
            try {
                DecimalFormat df = new DecimalFormat("#.0");
                String actualScoreString = df.format(adInfo.appInfo.tapScore);
                portraitRealScoreTextView.setText(actualScoreString);
            } catch (Exception ignore) {
            }
        }

        portraitCloseBannerImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first close tap, when passive transfer is enabled, is turned into an
                // interaction with code 10 and the flag is cleared, so only the next tap really
                // closes the banner.
                if (adInfo.isFirstPassiveTransfer && adInfo.isCloseTransferEnable) {
                    adInfo.isFirstPassiveTransfer = false;
                    onInteractionButtonClick(activity, 10);
                } else {
                    tryToRemoveSelf();
                    if (bannerInteractionListener != null && useAlone) {
                        bannerInteractionListener.onAdClose();
                    }
                }
            }
        });

        // The description, privacy and permission links are each hidden when their URL is empty
        // and open through AdActionHandler when tapped.
        portraitDescribeTextView.setVisibility(TextUtils.isEmpty(adInfo.appInfo.appDescUrl) ? GONE : VISIBLE);
        portraitDescribeTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AdActionHandler.openUrl(activity, adInfo.appInfo.appDescUrl, adInfo);
            }
        });

        portraitPrivacyTextView.setVisibility(TextUtils.isEmpty(adInfo.appInfo.appPrivacyPolicy) ? GONE : VISIBLE);
        portraitPrivacyTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AdActionHandler.openUrl(activity, adInfo.appInfo.appPrivacyPolicy, adInfo);
            }
        });

        portraitPermissionTextView.setVisibility(TextUtils.isEmpty(adInfo.appInfo.appPermissionsLink) ? GONE : VISIBLE);
        portraitPermissionTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AdActionHandler.openUrl(activity, adInfo.appInfo.appPermissionsLink, adInfo);
            }
        });

        // The version is inserted into a format string resource; a null or empty version clears
        // the text instead.
        if (adInfo.appInfo.appVersion != null && adInfo.appInfo.appVersion.length() > 0) {
            String versionInfo = String.format(getResources().getString(StringIds.versionFormat), adInfo.appInfo.appVersion);
            portraitPrivacyVersionTextView.setText(versionInfo);
        } else {
            portraitPrivacyVersionTextView.setText("");
        }

        if (adInfo.appInfo.appDeveloper != null && adInfo.appInfo.appDeveloper.length() > 0) {
            portraitSupplierTextView.setText(adInfo.appInfo.appDeveloper);
        } else {
            portraitSupplierTextView.setText("");
        }

        // Depends on setType having been called before render; feed ads hide the whole logo group.
        if (TextUtils.equals(this.adType, AdType.NativeFeedAd.name())) {
            portraitBannerAdLogoTextView.setVisibility(GONE);
            portraitBannerAdLogoImageView.setVisibility(GONE);
            portraitBannerAdLogoLinearLayout.setVisibility(GONE);
        } else {
            // The logo image is shown only when logoStatus is 1.
            portraitBannerAdLogoImageView.setVisibility(adInfo.logoInfo.logoStatus == 1 ? VISIBLE : GONE);

            String adLogoText = getResources().getString(StringIds.adLogo);
            // A custom logo title is used only when it has 1 to 4 characters; e.g. "AD" is used,
            // while "Sponsored" falls back to the default string.
            if (adInfo.logoInfo.logoTitle != null && adInfo.logoInfo.logoTitle.length() > 0 && adInfo.logoInfo.logoTitle.length() < 5) {
                adLogoText = adInfo.logoInfo.logoTitle;
            }

            if (adInfo.logoInfo.logoImage != null && !TextUtils.isEmpty(adInfo.logoInfo.logoImage.imageUrl)) {
                com.bumptech.glide.Glide.with(portraitBannerAdLogoImageView.getContext())
                        .load(adInfo.logoInfo.logoImage.imageUrl)
                        .into(portraitBannerAdLogoImageView);
            }

            portraitBannerAdLogoTextView.setText(adLogoText);
        }

        // When the ad enables a hot zone, taps on it count as button interactions with source code
        // 1.
        boolean isHotZoneEnable = InteractionUtils.isHotZoneEnabled(adInfo.btnInteractionInfo);
        portraitBannerAdHotZoneFrameLayout.setVisibility(isHotZoneEnable ? VISIBLE : GONE);
        if (isHotZoneEnable) {
            portraitBannerAdHotZoneFrameLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onInteractionButtonClick(activity, 1);
                }
            });
        }
    }

    /**
     * Must be called before render for the feed-ad logo rule to apply.
     */
    public void setType(String adType) {
        this.adType = adType;
    }

    /**
     * Rebuilds the call-to-action button from the presenter state and install status, then adds or
     * removes the shake icon and registers or stops the detectors to match; does nothing before
     * render.
     */
    public void updateInteractionLayout() {

        if (adInfo == null) {
            return;
        }

        boolean isShakeEnableButton = true;
        // White is the default icon tint; only the installed "open" state switches to green.
        Drawable shakeDrawable = whiteShakeDrawable;

        if (adInfo.btnInteractionInfo.interactionType == 1) {
            DownloadPresenter.DownloadState downloadState = downloadPresenter.getState();
            if (downloadState == DownloadPresenter.DownloadState.STARTED || !PackageUtils.isInstalled(getContext(), adInfo.appInfo.packageName)) {
                portraitInteractionTextView.setBackgroundResource(DrawableIds.downloadButtonBackground);
                portraitInteractionTextView.setTextColor(getResources().getColor(android.R.color.white));
                shakeDrawable = whiteShakeDrawable;

                int progress = downloadPresenter.getProgress();
                if (downloadState == DownloadPresenter.DownloadState.DEFAULT || downloadState == DownloadPresenter.DownloadState.ERROR) {
                    // The size-bearing label is used only when the APK size is positive and the
                    // app size string passes validation; otherwise the plain download label is
                    // shown.
                    if (adInfo.appInfo.apkSize > 0 && AppSizeChecker.isValid(adInfo.appInfo.appSize)) {
                        portraitInteractionTextView.setText(String.format(getContext().getString(StringIds.downloadWithSizeFormat),
                                adInfo.appInfo.appSize));
                    } else {
                        portraitInteractionTextView.setText(StringIds.downloadButtonText);
                    }
                    portraitDownloadFrameLayout.setVisibility(GONE);
                    portraitInteractionTextView.setVisibility(VISIBLE);
                } else if (downloadState == DownloadPresenter.DownloadState.STARTED) {
                    // While downloading, the button is replaced by the progress bar and shake is
                    // turned off, which routes to the stop in the final else branch.
                    isShakeEnableButton = false;
                    portraitDownloadFrameLayout.setVisibility(VISIBLE);

                    portraitDownloadProgressBar.setProgress(Math.max(progress, MIN_PROGRESS));

                    portraitInteractionTextView.setVisibility(GONE);
                } else {
                    // Any other state, such as a finished download, offers installation.
                    portraitDownloadFrameLayout.setVisibility(GONE);
                    portraitInteractionTextView.setVisibility(VISIBLE);
                    portraitInteractionTextView.setText(StringIds.installButtonText);
                }
            } else {
                portraitInteractionTextView.setText(StringIds.openButtonText);
                portraitInteractionTextView.setBackgroundResource(DrawableIds.openButtonBackground);
                portraitInteractionTextView.setTextColor(getResources().getColor(ColorIds.green));
                shakeDrawable = greenShakeDrawable;

                portraitDownloadFrameLayout.setVisibility(GONE);
            }
        } else {
            // Non-download interactions use the ad's button name, falling back to the default open
            // label when it is empty.
            if (adInfo.btnName != null && adInfo.btnName.length() > 0) {
                portraitInteractionTextView.setText(adInfo.btnName);
            } else {
                portraitInteractionTextView.setText(StringIds.openButtonText);
            }
        }

        // Every branch that can reach here set fresh button text above, so the placeholder below
        // is never added twice.
        if (isShakeEnableButton && shakeEnable && adInfo != null && shakeDrawable != null && InteractionUtils.isShakeEnabled(adInfo.btnInteractionInfo)) {

            ShakeDrawableSpan shakeDrawableSpan = new ShakeDrawableSpan(shakeDrawable, DynamicDrawableSpan.ALIGN_BOTTOM, DensityUtils.dpToPx(getContext(), 4));
            String text = portraitInteractionTextView.getText().toString();
            // A "$" placeholder is prepended and the span draws the shake icon over that one
            // character; e.g. "Download" becomes "$Download" with the icon replacing "$".
            SpannableString spannableString = new SpannableString("$" + text);
            spannableString.setSpan(shakeDrawableSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            portraitInteractionTextView.setText(spannableString);

            // Without a controller the icon is still shown but nothing is registered.
            if (shakeController == null) {
                return;
            }

            // Detectors are registered only while the view is visible; a hidden view stops the
            // controller instead.
            if (getVisibility() == View.VISIBLE) {
                if (!isShakeV2Enable) {
                    shakeController.addDetector(shakeDetector);
                } else {
                    shakeController.addDetector(shakeAcceleratorDetector);
                    shakeController.addDetector(shakeRotationDetector);
                }
            } else {
                shakeController.stop();
            }

        } else {
            if (shakeController == null) {
                return;
            }

            // Shake is stopped whenever the button is not shake-enabled, such as during a download
            // or after shake was disabled.
            shakeController.stop();
        }

    }
}
