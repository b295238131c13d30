/*
 * Renders a horizontal banner ad from an AdInfo and turns taps and shakes into click reports plus
 * an open, download or install action. render fills the inflated layout, wires every click
 * listener and picks a mode. With no DownloadPresenter passed in, the view builds its own
 * presenter (useAlone). In that mode it shows the close button, reports impressions on attach and
 * forwards events to the banner listener; otherwise it shares the host's presenter.
 * updateInteractionLayout is the one place that maps the ad's interaction type and download state
 * to the button's text, colours, progress bar and shake icon. Presenter callbacks, window
 * visibility changes and clicks all route through it.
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
import com.tapsdk.tapad.internal.AdExposureTracker;
import com.tapsdk.tapad.internal.ApkFileHelper;
import com.tapsdk.tapad.internal.DetachEvent;
import com.tapsdk.tapad.internal.DownloadPresenter;
import com.tapsdk.tapad.internal.ui.views.HotZoneFrameLayout;
import com.tapsdk.tapad.internal.ui.views.TagView;
import com.tapsdk.tapad.internal.ui.views.web.BottomDownloadingView;
import com.tapsdk.tapad.internal.utils.TapADLogger;
import com.tapsdk.tapad.model.entities.AdInfo;

import java.text.DecimalFormat;

import action.AdActionHandler;

import com.bumptech.glide.Glide;

import motion.AccelerationShakeDetector;
import motion.RotationShakeDetector;

import app.report.ExposureHandler;
import app.report.MonitorReporter;

import reward.RewardAdBannerCallback;

import shake.ShakeController;
import shake.ShakeDetector;
import shake.ShakeDrawableSpan;
import shake.ShakeListener;

import util.ActivityUtils;
import util.AppSizeChecker;
import util.DensityUtils;
import util.InteractionUtils;
import util.PackageUtils;
import util.UrlUtils;

/**
 * 横版Banner
 */
@Keep
public class LandscapeBannerView extends RelativeLayout {

    /**
     * Created once in render when shaking is allowed; updateInteractionLayout adds detectors to
     * it, and it is stopped on detach, pause, a hidden window or whenever the button cannot shake.
     */
    private ShakeController shakeController;

    /**
     * Same shake icon as whiteShakeDrawable but tinted green, for the installed "open" button
     * style; both are 20dp squares and stay null unless render enabled shaking, which
     * updateInteractionLayout checks before drawing the icon.
     */
    private Drawable greenShakeDrawable;

    /**
     * White-tinted shake icon used on the download-style button, which is the default choice in
     * updateInteractionLayout.
     */
    private Drawable whiteShakeDrawable;

    //标签
    private TagView tagView;

    private RelativeLayout landscapeScoreRelativeLayout;//有评分时展示评分区域

    private ImageView landscapeCloseBannerImageView;    //关闭按钮

    private TextView landscapeInteractionTextView;      //广告click button

    /**
     * Shown only while the download state is STARTED, in place of the interaction button; tapping
     * it cancels the download.
     */
    private FrameLayout landscapeDownloadFrameLayout;   //广告加载进度view

    private TextView landscapeRealScoreTextView;        //评分

    // 底部信息栏
    private TextView landscapeDescribeTextView;         //APP描述 按钮

    private TextView landscapePrivacyTextView;          //APP隐私 按钮

    private TextView landscapePermissionTextView;       //APP权限 按钮

    private TextView landscapePrivacyVersionTextView;   //隐私版本 按钮

    private TextView landscapeSupplierTextView;         //开发商 按钮

    /**
     * Fed by the presenter's progress callback and by updateInteractionLayout, both of which keep
     * it at or above MIN_PROGRESS.
     */
    private ProgressBar landscapeDownloadProgressBar;   //进度条

    // 以下是logo视图的内容
    private TextView landscapeBannerAdLogoTextView;     //logo文案
    private ImageView landscapeBannerAdLogoImageView;    //logo图标
    /**
     * Whole-ad click target; its listener reports a click of type 3 and hands off to
     * AdActionHandler.
     */
    private RelativeLayout landscapeAdsMasterRelativeLayout;    //广告层级的View
    LinearLayout landscapeBannerAdLogoLinearLayout; //logo区域容器
    /**
     * Visible only when InteractionUtils.isHotZoneEnabled allows it for the ad; a tap counts as
     * interaction type 1.
     */
    HotZoneFrameLayout landscapeBannerAdHotZoneFrameLayout; // hotzone
    /**
     * Hidden by the one-shot layout check in onAttachedToWindow when its bottom falls within 12dp
     * of the banner's bottom edge.
     */
    private RelativeLayout bannerFooterRelativeLayout;
    /**
     * Set by render; most methods dereference it without a null check, so render has to run before
     * clicks or presenter callbacks can arrive.
     */
    private AdInfo adInfo;
    /**
     * Either built here by initPresenter (standalone) or supplied by the host through
     * providePresenter.
     */
    DownloadPresenter downloadPresenter;
    TapBannerAd.BannerInteractionListener bannerInteractionListener;

    /**
     * True only when render received a null presenter; gates the attach-time impression report,
     * AdExposureTracker visibility and the listener's click, download and close callbacks.
     */
    private boolean useAlone;

    /**
     * Floor for the displayed progress, for example a reported progress of 4 is shown as 10.
     */
    public static final int MIN_PROGRESS = 10;

    /**
     * Every constructor ends in initView, so subviews are bound before render fills them.
     */
    public LandscapeBannerView(Context context) {
        super(context);
        initView();
    }

    public LandscapeBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LandscapeBannerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public LandscapeBannerView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        initView();
    }

    /**
     * Each callback redraws the button through updateInteractionLayout, so the button follows the
     * presenter's state without the caller polling it.
     */
    private void initPresenter() {
        downloadPresenter = new DownloadPresenter(getContext(), new DownloadPresenter.DownloadViewListener() {
            @Override
            public void onInstallSuccess() {
                TapADLogger.d("install success");
                updateInteractionLayout();
            }

            @Override
            public void onProgressUpdate(int downloadProgress) {
                TapADLogger.d("updateDownloadProgress:" + downloadProgress);
                // Values at or below the floor are dropped so the bar keeps the minimum set when
                // the download started; for example 7 leaves the bar at 10, 25 moves it to 25.
                if (downloadProgress > MIN_PROGRESS) {
                    landscapeDownloadProgressBar.setProgress(downloadProgress);
                }
            }

            @Override
            public void onStateChanged() {
                updateInteractionLayout();
            }

            @Override
            public void onInstallFail() {
                TapADLogger.d("install fail");
                updateInteractionLayout();
            }

            @Override
            public void onDownloadError() {
                TapADLogger.d("downloadError");
                updateInteractionLayout();
            }

            @Override
            public void onDownloadComplete() {
                // After a finished download the button is redrawn and the install is started right
                // away with the same adInfo.
                updateInteractionLayout();
                // 下载完成后主动发起安装
                downloadPresenter.dispatch(new DownloadPresenter.InstallAction(adInfo));
            }
        });
    }

    private void initView() {
        // The layout is inflated with this view as root, so the returned view is this banner and
        // every lookup below searches its own children.
        View landscapeBannerAdView = View.inflate(getContext(), LayoutIds.landscapeBannerView, this);

        landscapeInteractionTextView = landscapeBannerAdView.findViewById(ResourceIds.landscapeInteractionTextView);
        landscapeDownloadProgressBar = landscapeBannerAdView.findViewById(ResourceIds.landscapeDownloadProgressBar);
        landscapeDownloadFrameLayout = landscapeBannerAdView.findViewById(ResourceIds.landscapeDownloadFrameLayout);
        landscapeScoreRelativeLayout = landscapeBannerAdView.findViewById(ResourceIds.landscapeScoreLayout);
        landscapeRealScoreTextView = landscapeBannerAdView.findViewById(ResourceIds.landscapeRealScoreTextView);
        landscapeCloseBannerImageView = landscapeBannerAdView.findViewById(ResourceIds.landscapeCloseBannerImageView);
        landscapeDescribeTextView = landscapeBannerAdView.findViewById(ResourceIds.landscapeDescribeTextView);
        landscapePrivacyTextView = landscapeBannerAdView.findViewById(ResourceIds.landscapePrivacyTextView);
        landscapePermissionTextView = landscapeBannerAdView.findViewById(ResourceIds.landscapePermissionTextView);
        landscapePrivacyVersionTextView = landscapeBannerAdView.findViewById(ResourceIds.landscapePrivacyVersionTextView);
        landscapeSupplierTextView = landscapeBannerAdView.findViewById(ResourceIds.landscapeSupplierTextView);
        landscapeBannerAdLogoTextView = landscapeBannerAdView.findViewById(ResourceIds.landscapeBannerAdLogoTextView);
        landscapeBannerAdLogoImageView = landscapeBannerAdView.findViewById(ResourceIds.landscapeBannerAdLogoImageView);
        landscapeAdsMasterRelativeLayout = landscapeBannerAdView.findViewById(ResourceIds.landscapeAdsMasterLayout);
        landscapeBannerAdLogoLinearLayout = landscapeBannerAdView.findViewById(ResourceIds.landscapeBannerAdLogoLayout);
        tagView = landscapeBannerAdView.findViewById(ResourceIds.tagView);
        landscapeBannerAdHotZoneFrameLayout = landscapeBannerAdView.findViewById(ResourceIds.landscapeBannerAdHotZoneLayout);
        bannerFooterRelativeLayout = landscapeBannerAdView.findViewById(ResourceIds.bannerFooterLayout);
    }

    private void providePresenter(DownloadPresenter presenter) {
        // Shared mode: the host's presenter replaces any own instance, and presenter callbacks
        // then reach the host rather than this view.
        this.downloadPresenter = presenter;
    }

    private void tryToRemoveSelf() {
        // Detaches the banner from its parent if it has one; used when the close button finally
        // dismisses the ad.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Shared-mode banners skip both the footer fit check and the impression report here.
        if (!useAlone) {
            return;
        }
        // 判断广告是否被遮盖
        if (landscapePrivacyVersionTextView != null && landscapePrivacyVersionTextView.getViewTreeObserver() != null) {
            // One-shot layout check: it runs after the first layout pass, when the footer's
            // position and the banner's height are known.
            landscapePrivacyVersionTextView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    try {
                        // Unregistering first keeps it to a single run per attach even if a later
                        // step throws.
                        landscapePrivacyVersionTextView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        // 获得广告key的高度位置
                        int footerBottom = bannerFooterRelativeLayout.getTop() + bannerFooterRelativeLayout.getHeight();
                        // 获得广告的高度
                        int layoutHeight = LandscapeBannerView.this.getHeight();
                        // 广告key缩减12dp, 可能存在边距
                        int margin = 0;
                        try {
                            // If the conversion throws, the margin stays 0 and the footer is
                            // hidden only when it extends past the banner itself.
                            margin = DensityUtils.dpToPx(getContext(), 12f);
                        } catch (Throwable ignore) {
                        }
                        // Example at density 3: banner height 100px, margin 36px, footer bottom
                        // 70px; 70 > 64, so the footer is hidden.
                        if (footerBottom > layoutHeight - margin) {
                            bannerFooterRelativeLayout.setVisibility(GONE);
                        }
                    } catch (Throwable ignore) {
                    }
                }
            });
        }
        // Impression report: the tracker's own reportShow when it asks for the new view monitor,
        // otherwise the ad's view monitor URLs with their headers; this repeats on each attach.
        if (this.adInfo.tapADTrackerObject != null && this.adInfo.tapADTrackerObject.viewTracker != null &&
                this.adInfo.tapADTrackerObject.viewTracker.newViewMonitor) {
            this.adInfo.tapADTrackerObject.viewTracker.reportShow(null);
        } else {
            MonitorReporter.getInstance().report(adInfo.viewMonitorUrls, null, adInfo.getViewMonitorHeaderListWrapper());
        }
        if (bannerInteractionListener != null) {
            bannerInteractionListener.onAdShow();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        TapADLogger.d("banner onDetachedFromWindow");
        super.onDetachedFromWindow();
        // Lets the presenter react to the banner leaving the window; shake detection is stopped
        // too, and its errors are swallowed so detaching always completes.
        if (downloadPresenter != null) {
            downloadPresenter.dispatch(new DetachEvent());
        }
        if (shakeController != null) {
            try {
                shakeController.stop();
            } catch (Exception ignore) {
            }
        }
    }

    /**
     * @param activity  当前页面
     * @param interactionType 交互方式
     */
    public void onInteractionButtonClick(Activity activity, int interactionType) {
        // Shake and button entry point: always a first click, and shake detection stops afterwards
        // so one gesture triggers only one action.
        onInteractionButtonClick(activity, interactionType, true);
        if (shakeController != null) {
            shakeController.stop();
        }
    }

    /**
     * @param activity  当前页面
     * @param interactionType 交互方式
     */
    public void onInteractionButtonClick(Activity activity, int interactionType, boolean isFirstClick) {
        // Only a first click is reported, through the tracker with the interaction type or through
        // click URLs built with that type; the reward callback is told the same type.
        if (isFirstClick) {
            // 触发点击上报
            if (adInfo.tapADTrackerObject != null) {
                adInfo.tapADTrackerObject.report(interactionType, null);
            } else {
                MonitorReporter.getInstance().report(
                        UrlUtils.build(adInfo.clickMonitorUrls, interactionType),
                        null, adInfo.getClickMonitorHeaderListWrapper()
                );
            }
            if (rewardAdInnerBannerEventCallback != null) {
                rewardAdInnerBannerEventCallback.onInteractionClick(interactionType);
            }
        }

        // Download path, used for interaction type 1 and always inside the in-app browser: an
        // installed app is opened, otherwise the presenter's state decides between retry, nothing,
        // reinstall or a fresh download.
        if (adInfo.btnInteractionInfo.interactionType == 1 || isInnerBrowser) {
            //下载或者打开
            boolean isAppInstalled = PackageUtils.isInstalled(activity, adInfo.appInfo.packageName);
            // 识别为已安装
            if (isAppInstalled) {
                boolean isAppOpen = PackageUtils.openApp(activity, adInfo.appInfo.packageName);
                if (!isAppOpen) {
                    TapADLogger.d("LandscapeBannerView \u6253\u5f00\u5f02\u5e38");
                }
            } else {
                DownloadPresenter.DownloadState downloadState = downloadPresenter.getState();
                // DEFAULT or ERROR: the button is redrawn, then a retry is dispatched; the
                // presenter's state callback redraws it again once the state moves.
                if (downloadState == DownloadPresenter.DownloadState.DEFAULT || downloadState == DownloadPresenter.DownloadState.ERROR) {
                    updateInteractionLayout();
                    downloadPresenter.dispatch(new DownloadPresenter.RetryDownloadAction(adInfo));
                } else if (downloadState == DownloadPresenter.DownloadState.STARTED) {
                    // A download is already running, so the tap does nothing more and
                    // onDownloadClick is not sent.
                    return;
                } else {
                    // Any other state, for example a finished download whose APK file is still on
                    // disk, leads to an install; without the file the download starts over.
                    if (ApkFileHelper.getApkFile(getContext(), adInfo).exists()) {
                        // 重新安装
                        downloadPresenter.dispatch(new DownloadPresenter.InstallAction(adInfo));
                    } else {
                        // 触发点击下载
                        downloadPresenter.dispatch(new DownloadPresenter.StartDownloadAction(adInfo));
                    }
                }
            }
            if (bannerInteractionListener != null && useAlone) {
                bannerInteractionListener.onDownloadClick();
            }
        } else {
            if (bannerInteractionListener != null && useAlone) {
                bannerInteractionListener.onAdClick();
            }
            // Non-download interactions go to AdActionHandler with the flag false, while the
            // whole-ad click passes true.
            AdActionHandler.handleClick(activity, false, adInfo, downloadPresenter);
        }
    }

    public void onPause() {
        // Detection is re-armed by the next updateInteractionLayout, for example when the window
        // becomes visible again.
        if (shakeController != null) {
            shakeController.stop();
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Visibility changes before render has set adInfo are ignored.
        if (adInfo == null) {
            return;
        }

        if (visibility == View.VISIBLE) {
            // Becoming visible redraws the button, which also re-adds the shake detectors; any
            // other visibility stops shaking.
            updateInteractionLayout();
        } else if (shakeController != null) {
            shakeController.stop();
        }
        if (!useAlone) {
            return;
        }
        if (visibility == View.VISIBLE) {
            Activity activity = ActivityUtils.getActivity(this.getContext());
            // Only standalone banners tell AdExposureTracker they are visible.
            AdExposureTracker.getInstance().onAdVisible(activity, adInfo);
        }
    }

    public void render(final Activity activity, final AdInfo adInfo, DownloadPresenter presenter, TapBannerAd.BannerInteractionListener interactionListener, boolean isShakeEnable) {
        // Same as the full render with no reward callback.
        render(activity, adInfo, presenter, interactionListener, isShakeEnable, null);
    }

    public void render(final Activity activity, final AdInfo adInfo, DownloadPresenter presenter, TapBannerAd.BannerInteractionListener interactionListener, boolean isShakeEnable, RewardAdBannerCallback rewardAdBannerCallback) {
        // Shake detection and controller are built only when the caller allows shaking and
        // InteractionUtils says the ad's button supports it; each object is created only while
        // still null, so later renders keep the existing ones.
        this.rewardAdInnerBannerEventCallback = rewardAdBannerCallback;
        this.shakeEnable = isShakeEnable;
        this.adInfo = adInfo;
        this.isShakeV2Enable = InteractionUtils.isShakeV2Enabled(adInfo.btnInteractionInfo);
        if (isShakeEnable && InteractionUtils.isShakeEnabled(adInfo.btnInteractionInfo)) {
            if (shakeController == null) {
                shakeController = ShakeController.create(activity, new ShakeListener() {
                    @Override
                    public void onShakeDisabled() {
                        // 无法开启则关闭shake
                        shakeEnable = false;
                    }
                    @Override
                    public void onShake(int actionType) {
                        // A detected shake acts like a button press, carrying the action type
                        // reported by the controller.
                        onInteractionButtonClick(activity, actionType);
                    }
                });
            }
            // Version 1 uses a single angle detector; the ad's angle replaces its default only
            // when positive.
            if (shakeDetector == null && !isShakeV2Enable) {
                shakeDetector = new ShakeDetector();
                float shakeDegree = adInfo.btnInteractionInfo.extractShakeAngle();
                if (shakeDegree > 0) {
                    shakeDetector.setAngle(shakeDegree);
                }
            }

            // Version 2 uses an acceleration detector and a rotation detector, each with per-axis
            // enable flags and thresholds from the ad.
            if (shakeAcceleratorDetector == null && isShakeV2Enable) {
                shakeAcceleratorDetector = new AccelerationShakeDetector();
                shakeAcceleratorDetector.configure(adInfo.btnInteractionInfo.extractXShakeSpeedEnable(), adInfo.btnInteractionInfo.extractYShakeSpeedEnable()
                        , adInfo.btnInteractionInfo.extractZShakeSpeedEnable(), adInfo.btnInteractionInfo.extractXShakeSpeed()
                        , adInfo.btnInteractionInfo.extractYShakeSpeed(), adInfo.btnInteractionInfo.extractZShakeSpeed());
            }
            if (shakeRotationDetector == null && isShakeV2Enable) {
                shakeRotationDetector = new RotationShakeDetector();
                shakeRotationDetector.configure(adInfo.btnInteractionInfo.extractXShakeDegreeEnable(), adInfo.btnInteractionInfo.extractYShakeDegreeEnable(),
                        adInfo.btnInteractionInfo.extractZShakeDegreeEnable(), adInfo.btnInteractionInfo.extractXShakeDegree(), adInfo.btnInteractionInfo.extractYShakeDegree(),
                        adInfo.btnInteractionInfo.extractZShakeDegree());
            }
            // Both icons are reloaded and tinted on every render, even when the controller already
            // existed.
            greenShakeDrawable = getResources().getDrawable(DrawableIds.shakeIcon);
            greenShakeDrawable.setBounds(0, 0, DensityUtils.dpToPx(getContext(), 20), DensityUtils.dpToPx(getContext(), 20));
            greenShakeDrawable.setTint(getResources().getColor(ColorIds.primaryGreen));
            whiteShakeDrawable = getResources().getDrawable(DrawableIds.shakeIcon);
            whiteShakeDrawable.setBounds(0, 0, DensityUtils.dpToPx(getContext(), 20), DensityUtils.dpToPx(getContext(), 20));
            whiteShakeDrawable.setTint(getResources().getColor(android.R.color.white));
        }
        // No presenter from the host means standalone: own presenter, visible close button and a
        // logo/close position taken from the ad.
        if (presenter == null) {
            initPresenter();
            useAlone = true;
            landscapeCloseBannerImageView.setVisibility(View.VISIBLE);
            // Position 0 (or no close button info) puts the logo at the left and the close button at the right; any other
            // value mirrors that. Both the absolute and the start/end rule are set for each view.
            if (adInfo.closeButtonInfo == null || adInfo.closeButtonInfo.position == 0) {
                // 左侧
                LayoutParams lp = (LayoutParams) landscapeBannerAdLogoLinearLayout.getLayoutParams();
                lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                lp.addRule(RelativeLayout.ALIGN_PARENT_START, RelativeLayout.TRUE);

                lp = (LayoutParams) landscapeCloseBannerImageView.getLayoutParams();
                lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                lp.addRule(RelativeLayout.ALIGN_PARENT_END, RelativeLayout.TRUE);
            } else {
                // 右侧
                LayoutParams lp = (LayoutParams) landscapeBannerAdLogoLinearLayout.getLayoutParams();
                lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                lp.addRule(RelativeLayout.ALIGN_PARENT_END, RelativeLayout.TRUE);

                lp = (LayoutParams) landscapeCloseBannerImageView.getLayoutParams();
                lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                lp.addRule(RelativeLayout.ALIGN_PARENT_START, RelativeLayout.TRUE);
            }
            // The new alignment rules take effect only after a layout request on each view.
            landscapeBannerAdLogoLinearLayout.requestLayout();
            landscapeCloseBannerImageView.requestLayout();
        } else {
            // Shared mode shows the close button only inside the in-app browser, where it cancels
            // through the parent listener.
            useAlone = false;
            providePresenter(presenter);
            if (isInnerBrowser) {
                landscapeCloseBannerImageView.setVisibility(View.VISIBLE);
            } else {
                landscapeCloseBannerImageView.setVisibility(View.GONE);
            }
        }
        this.bannerInteractionListener = interactionListener;
        ((TextView) this.findViewById(ResourceIds.landscapeTitleTextView)).setText(adInfo.materialInfo.title);
        ((TextView) this.findViewById(ResourceIds.landscapeDescriptionTextView)).setText(adInfo.materialInfo.description);

        ImageView bannerIconImageView = this.findViewById(ResourceIds.landscapeIconImageView);
        // Glide ties the icon request to the image view's lifecycle.
        Glide.with(bannerIconImageView)
                .load(adInfo.appInfo.appIconImage.imageUrl)
                .into(bannerIconImageView);

        landscapeAdsMasterRelativeLayout.setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Whole-ad taps are ignored inside the in-app browser and for ads without
                        // view interaction info.
                        if (isInnerBrowser) {
                            return;
                        }
                        if (adInfo.viewInteractionInfo == null) {
                            return;
                        }
                        // 整个广告位置点击
                        if (adInfo.tapADTrackerObject != null) {
                            adInfo.tapADTrackerObject.report(3, null);
                        } else {
                            MonitorReporter.getInstance().reportClickUrls(adInfo.clickMonitorUrls, adInfo.viewInteractionInfo, adInfo.getClickMonitorHeaderListWrapper());
                        }
                        // After the report, the action goes to AdActionHandler with the flag true;
                        // only standalone banners call onAdClick.
                        AdActionHandler.handleClick(activity, true, adInfo, downloadPresenter);
                        if (bannerInteractionListener != null && useAlone) {
                            bannerInteractionListener.onAdClick();
                        }
                    }
                }
        );

        //设置标签
        tagView.setTagDetails(adInfo.highlightTags, 10, 19, DensityUtils.dpToPx(getContext(), 320) - (DensityUtils.dpToPx(getContext(), 32) * 2));
        // Draws the button now that adInfo, the presenter and the shake icons are in place.
        updateInteractionLayout();
        landscapeDownloadFrameLayout.setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping the progress area cancels the download and tells the parent it
                        // paused; without a presenter nothing happens.
                        if (downloadPresenter != null) {
                            downloadPresenter.dispatch(new DownloadPresenter.CancelDownloadAction());
                            if (onParentViewListener != null) {
                                onParentViewListener.onPaused();
                            }
                        }
                    }
                }
        );

        landscapeInteractionTextView.setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The visible button is interaction type 0.
                        onInteractionButtonClick(activity, 0);
                    }
                }
        );
        //展示评分
        landscapeScoreRelativeLayout.setVisibility(adInfo.appInfo.tapScore > 0 ? View.VISIBLE : View.GONE);
        // The "#.0" pattern gives one decimal place, for example a score of 8.76 shows as "8.8".
        if (adInfo.appInfo.tapScore > 0) {
            try {
                DecimalFormat decimalFormat = new DecimalFormat("#.0");
                String realScore = decimalFormat.format(adInfo.appInfo.tapScore);
                landscapeRealScoreTextView.setText(realScore);
            } catch (Exception ignored) { }
        }
        //关闭
        landscapeCloseBannerImageView.setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // In the in-app browser, close only notifies the parent and leaves the
                        // view in place.
                        if (isInnerBrowser && onParentViewListener != null) {
                            onParentViewListener.onCancel();
                            return;
                        }

                        // With close transfer enabled, the first close tap is turned into an
                        // interaction of type 10 and clears the flag, so only the next tap removes
                        // the banner.
                        if (adInfo != null && adInfo.isFirstPassiveTransfer && adInfo.isCloseTransferEnable) {
                            adInfo.isFirstPassiveTransfer = false;
                            // 被动跳转 且未发起过 被动跳转
                            onInteractionButtonClick(activity, 10);
                        } else {
                            tryToRemoveSelf();
                            if (bannerInteractionListener != null && useAlone) {
                                bannerInteractionListener.onAdClose();
                            }
                        }
                    }
                }
        );

        //APP描述
        landscapeDescribeTextView.setVisibility(TextUtils.isEmpty(adInfo.appInfo.appDescUrl) ? View.GONE : View.VISIBLE);
        // Each footer link is hidden when its URL is empty and opens that URL through
        // AdActionHandler.openUrl.
        landscapeDescribeTextView.setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AdActionHandler.openUrl(activity, adInfo.appInfo.appDescUrl, adInfo);
                    }
                }
        );
        //APP隐私
        landscapePrivacyTextView.setVisibility(TextUtils.isEmpty(adInfo.appInfo.appPrivacyPolicy) ? View.GONE : View.VISIBLE);
        landscapePrivacyTextView.setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AdActionHandler.openUrl(activity, adInfo.appInfo.appPrivacyPolicy, adInfo);
                    }
                }
        );
        //APP权限
        landscapePermissionTextView.setVisibility(TextUtils.isEmpty(adInfo.appInfo.appPermissionsLink) ? View.GONE : View.VISIBLE);
        landscapePermissionTextView.setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AdActionHandler.openUrl(activity, adInfo.appInfo.appPermissionsLink, adInfo);
                    }
                }
        );
        //隐私协议版本
        if (adInfo.appInfo.appVersion != null && adInfo.appInfo.appVersion.length() > 0) {
            // The version is placed into a resource format string; without a version the text is
            // cleared.
            String privacyVersion = String.format(getResources().getString(StringIds.appVersionFormat), adInfo.appInfo.appVersion);
            landscapePrivacyVersionTextView.setText(privacyVersion);
        } else {
            landscapePrivacyVersionTextView.setText("");
        }
        //开发者
        if (adInfo.appInfo.appDeveloper != null && adInfo.appInfo.appDeveloper.length() > 0) {
            // The developer name is shown as given, or the text is cleared.
            landscapeSupplierTextView.setText(adInfo.appInfo.appDeveloper);
        } else {
            landscapeSupplierTextView.setText("");
        }

        //显示广告Logo
        landscapeBannerAdLogoImageView.setVisibility(adInfo.logoInfo.logoStatus == 1 ? View.VISIBLE : View.GONE);
        // The ad's logo title replaces the default text only when it has 1 to 4 characters; a
        // 5-character title keeps the default.
        String logoText = getResources().getString(StringIds.adLogoText);
        if (adInfo.logoInfo.logoTitle != null && adInfo.logoInfo.logoTitle.length() > 0 && adInfo.logoInfo.logoTitle.length() < 5) {
            logoText = adInfo.logoInfo.logoTitle;
        }
        //自定义广告Logo样式
        if (adInfo.logoInfo.logoImage != null && !TextUtils.isEmpty(adInfo.logoInfo.logoImage.imageUrl)) {
            // Without a custom image URL the logo view keeps the layout's own image.
            Glide.with(landscapeBannerAdLogoImageView).load(adInfo.logoInfo.logoImage.imageUrl).into(landscapeBannerAdLogoImageView);
        }
        landscapeBannerAdLogoTextView.setText(logoText);


        // 添加hotzone
        boolean isHotZoneEnable = InteractionUtils.isHotZoneEnabled(adInfo.btnInteractionInfo);
        // The hot zone gets a listener only when enabled; otherwise it is hidden.
        landscapeBannerAdHotZoneFrameLayout.setVisibility(isHotZoneEnable ? View.VISIBLE : View.GONE);
        if (isHotZoneEnable) {
            landscapeBannerAdHotZoneFrameLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onInteractionButtonClick(activity, 1);
                }
            });
        }

        if (useAlone) {
            // The valid-exposure check uses the ad's view tracker, or none when the ad has no
            // tracker object.
            exposureHandler.setViewTracker(adInfo.tapADTrackerObject == null ? null : adInfo.tapADTrackerObject.viewTracker);
            // The banner has no ad image; its card counts as shown from the first visible check.
            exposureHandler.onImageLoaded();
        }
    }

    public void render(Activity activity, AdInfo adInfo, DownloadPresenter presenter,
                       TapBannerAd.BannerInteractionListener interactionListener,
                       boolean isShakeEnable, boolean isInnerBrowser, BottomDownloadingView.DownloadStateListener onParentViewListener) {
        // The browser flag and parent listener are stored before delegating, so render and
        // updateInteractionLayout already see them.
        this.isInnerBrowser = isInnerBrowser;
        this.onParentViewListener = onParentViewListener;
        render(activity, adInfo, presenter, interactionListener, isShakeEnable);
    }

    /**
     * Created along with the view; it reads bannerInteractionListener at exposure time, so the
     * listener may be set later by render.
     */
    private ExposureHandler exposureHandler = new ExposureHandler(this, new ExposureHandler.ExposureListener() {
        @Override
        public void onValidExposure() {
            if (bannerInteractionListener != null) {
                bannerInteractionListener.onAdValidShow();
            }
        }
    });

    /**
     * Starts from render's argument and is cleared by onShakeDisabled; updateInteractionLayout
     * shows the icon only while it is true.
     */
    private boolean shakeEnable = false;

    /**
     * Angle detector for version 1 shaking; stays null under version 2.
     */
    private ShakeDetector shakeDetector;
    /**
     * Rotation half of version 2 shaking; stays null under version 1.
     */
    private RotationShakeDetector shakeRotationDetector;
    /**
     * Acceleration half of version 2 shaking; stays null under version 1.
     */
    private AccelerationShakeDetector shakeAcceleratorDetector;
    /**
     * Told the interaction type of each first click; null when the plain render overloads are
     * used.
     */
    private RewardAdBannerCallback rewardAdInnerBannerEventCallback = null;

    /**
     * Set only by the render overload taking it; forces the download path on button taps, disables
     * the whole-ad click and sends close taps to the parent listener.
     */
    private boolean isInnerBrowser = false;
    private BottomDownloadingView.DownloadStateListener onParentViewListener = null;

    /**
     * Chosen from the ad's button info on every render and picks which detectors
     * updateInteractionLayout registers.
     */
    private boolean isShakeV2Enable = false;

    /**
     * Builds the button from the interaction type and download state, then adds the shake icon and
     * detectors or stops shaking.
     */
    public void updateInteractionLayout() {
        boolean canShake = true;
        Drawable shakeDrawable = whiteShakeDrawable;
        // Ads without button interaction info keep the layout's default button.
        if (adInfo.btnInteractionInfo == null) {
            return;
        }
        // Non-download buttons show the ad's button name or the open text and keep their current
        // colours.
        if (adInfo.btnInteractionInfo.interactionType != 1 && !isInnerBrowser) {
            if (adInfo.btnName != null && adInfo.btnName.length() > 0) {
                landscapeInteractionTextView.setText(adInfo.btnName);
            } else {
                landscapeInteractionTextView.setText(StringIds.buttonOpen);
            }
        } else {
            DownloadPresenter.DownloadState downloadState = downloadPresenter.getState();
            // While a download is running the installed check is skipped, so progress stays on
            // screen even if the package is present.
            boolean isAppInstalled = downloadState != DownloadPresenter.DownloadState.STARTED && PackageUtils.isInstalled(getContext(), adInfo.appInfo.packageName);
            // 识别为已安装
            if (isAppInstalled) {
                landscapeInteractionTextView.setText(StringIds.buttonOpen);
                landscapeInteractionTextView.setBackgroundResource(DrawableIds.openButtonBackground);
                landscapeInteractionTextView.setTextColor(getResources().getColor(ColorIds.primaryGreen));
                landscapeDownloadFrameLayout.setVisibility(View.GONE);
                shakeDrawable = greenShakeDrawable;
            } else {
                landscapeInteractionTextView.setBackgroundResource(DrawableIds.downloadButtonBackground);
                landscapeInteractionTextView.setTextColor(getResources().getColor(android.R.color.white));
                shakeDrawable = whiteShakeDrawable;
                // Progress is read once but used only by the STARTED branch.
                int progress = downloadPresenter.getProgress();
                if (downloadState == DownloadPresenter.DownloadState.DEFAULT || downloadState == DownloadPresenter.DownloadState.ERROR) {
                    // A size is shown only when apkSize is positive and AppSizeChecker accepts
                    // appSize.
                    if (adInfo.appInfo.apkSize > 0 && AppSizeChecker.isValid(adInfo.appInfo.appSize)) {
                        landscapeInteractionTextView.setText(String.format(getContext().getString(StringIds.buttonDownloadWithSize), adInfo.appInfo.appSize));
                    } else {
                        landscapeInteractionTextView.setText(StringIds.buttonDownload);
                    }
                    landscapeDownloadFrameLayout.setVisibility(View.GONE);
                    landscapeInteractionTextView.setVisibility(View.VISIBLE);
                } else if (downloadState == DownloadPresenter.DownloadState.STARTED) {
                    landscapeDownloadFrameLayout.setVisibility(View.VISIBLE);
                    // For example progress 4 shows as 10, progress 40 as 40.
                    landscapeDownloadProgressBar.setProgress(Math.max(progress, MIN_PROGRESS));
                    landscapeInteractionTextView.setVisibility(View.GONE);
                    // The button is hidden during a download, so no shake icon or detection is
                    // offered.
                    canShake = false;
                } else {
                    landscapeDownloadFrameLayout.setVisibility(View.GONE);
                    landscapeInteractionTextView.setVisibility(View.VISIBLE);
                    landscapeInteractionTextView.setText(StringIds.buttonInstall);
                }
            }
        }
        // Every branch that reaches the icon has just set fresh button text, so the "$" prefix
        // never stacks; the span covers that one character and draws the shake icon in its place.
        if (canShake && shakeEnable && shakeDrawable != null && InteractionUtils.isShakeEnabled(adInfo.btnInteractionInfo)) {
            ShakeDrawableSpan shakeDrawableSpan = new ShakeDrawableSpan(shakeDrawable, DynamicDrawableSpan.ALIGN_BOTTOM, DensityUtils.dpToPx(getContext(), 4));
            SpannableString spannableString = new SpannableString("$" + landscapeInteractionTextView.getText().toString());
            spannableString.setSpan(shakeDrawableSpan, 0, "$".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            landscapeInteractionTextView.setText(spannableString);
        } else {
            // Not shakable right now, so the controller, when it exists, is stopped.
            if (shakeController == null) {
                return;
            }
            shakeController.stop();
            return;
        }

        // Without a controller shaking was never enabled for this banner, so there are no
        // detectors to register.
        if (shakeController == null) {
            return;
        }
        // Detectors are added only while this view is VISIBLE: the angle detector for version 1,
        // otherwise both version 2 detectors.
        if (getVisibility() == VISIBLE) {
            if (!isShakeV2Enable) {
                shakeController.addDetector(shakeDetector);
            } else {
                shakeController.addDetector(shakeAcceleratorDetector);
                shakeController.addDetector(shakeRotationDetector);
            }
        } else {
            shakeController.stop();
        }
    }
}
