/*
 * Shows a portrait banner card for one app ad, including its title, icon, tags, score, info links,
 * ad logo, close button and a single action button whose label and style follow the download or
 * install state. `render` is the entry point: it stores the ad and sets up shake detection. If no
 * download presenter is passed in, it builds its own presenter and runs standalone: it handles the
 * close button, listener callbacks and show and exposure reports itself. Presenter callbacks,
 * window visibility changes and clicks all pass through `updateInteractionLayout`, which redraws
 * the button and starts or stops the shake detectors. Shake, hot-zone and close-transfer triggers
 * all end in `onInteractionButtonClick`, which reports the click and then opens, downloads,
 * installs or delegates to `AdActionHandler`.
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
import android.view.Gravity;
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
import com.tapsdk.tapad.TapBannerAd;
import com.tapsdk.tapad.ResourceIds;
import com.tapsdk.tapad.StringIds;
import com.tapsdk.tapad.internal.AdExposureTracker;
import com.tapsdk.tapad.internal.AdType;
import com.tapsdk.tapad.internal.ApkFileHelper;
import com.tapsdk.tapad.internal.DetachEvent;
import com.tapsdk.tapad.internal.DownloadPresenter;
import com.tapsdk.tapad.internal.DownloadPresenter.DownloadState;
import com.tapsdk.tapad.internal.ui.views.HotZoneFrameLayout;
import com.tapsdk.tapad.internal.ui.views.TagView;
import com.tapsdk.tapad.internal.ui.views.web.BottomDownloadingView;
import com.tapsdk.tapad.internal.utils.TapADLogger;
import com.tapsdk.tapad.model.entities.AdInfo;

import java.io.File;
import java.text.DecimalFormat;

import action.AdActionHandler;

import app.report.TrackerBundle;
import app.report.ExposureHandler;
import app.report.MonitorReporter;

import reward.RewardAdBannerCallback;

import util.ActivityUtils;
import util.AppSizeChecker;
import util.InteractionUtils;
import util.PackageUtils;
import util.UrlUtils;
import util.DensityUtils;

import shake.ShakeController;
import shake.ShakeDetector;
import shake.ShakeDrawableSpan;
import shake.ShakeListener;
import motion.AccelerationShakeDetector;
import motion.RotationShakeDetector;

@Keep
public class PortraitBannerView extends RelativeLayout {

    /**
     * Lowest value the progress bar shows while a download runs, so the bar is never almost empty.
     * Presenter updates at or below it are ignored, and `updateInteractionLayout` raises smaller
     * values to it.
     */
    public static final int MIN_PROGRESS = 10;

    private RelativeLayout portraitAdsRelativeLayout;
    private TextView portraitInteractionTextView;
    private TextView portraitBannerAdLogoTextView;
    private ImageView portraitBannerAdLogoImageView;
    private TextView portraitDescribeTextView;
    private TextView portraitPrivacyTextView;
    private TextView portraitPermissionTextView;
    private TextView portraitPrivacyVersionTextView;
    private TextView portraitSupplierTextView;
    private TextView portraitRealScoreTextView;
    private FrameLayout portraitDownloadFrameLayout;
    private ProgressBar portraitDownloadProgressBar;
    private LinearLayout portraitScoreLinearLayout;
    private LinearLayout portraitBannerAdLogoLinearLayout;
    private ImageView portraitCloseBannerImageView;
    private ImageView iconImageView;
    /**
     * Package-private, so the exposure handler's anonymous listener reads whatever value is
     * current when a valid exposure fires.
     */
    TapBannerAd.BannerInteractionListener bannerInteractionListener;
    /**
     * Either supplied by the host or built by `initPresenter`. `updateInteractionLayout` and the
     * click paths call it without a null check once an ad is rendered.
     */
    DownloadPresenter downloadPresenter;
    private AdInfo adInfo;
    private String adType;
    private TagView tagView;
    /**
     * True when `render` received no presenter. It gates the close-callback, click-callback,
     * show-report and exposure paths so that an embedding host does not get duplicate events.
     */
    private boolean useAlone;
    /**
     * Reads the listener into a local at fire time, so a listener set later in `render` is still
     * the one notified.
     */
    ExposureHandler exposureHandler = new ExposureHandler(this, new ExposureHandler.ExposureListener() {
        @Override
        public void onValidExposure() {
            TapBannerAd.BannerInteractionListener listener = bannerInteractionListener;
            if (listener != null) {
                listener.onAdValidShow();
            }
        }
    });

    private ShakeController shakeController;
    private ShakeDetector shakeDetector;
    private AccelerationShakeDetector shakeAcceleratorDetector;
    private RotationShakeDetector shakeRotationDetector;
    /**
     * Set by `render` and cleared by the controller's `onShakeDisabled` callback. Once it is
     * false, `updateInteractionLayout` drops the shake icon and stops detection.
     */
    private boolean shakeEnable = false;
    private RewardAdBannerCallback rewardAdInnerBannerEventCallback = null;

    private HotZoneFrameLayout portraitBannerAdHotZoneFrameLayout;

    private RelativeLayout bannerFooterRelativeLayout;

    private Drawable greenShakeDrawable;

    private Drawable whiteShakeDrawable;

    /**
     * Chooses the detector set: false uses one angle-based `ShakeDetector`, true uses an
     * acceleration and rotation pair.
     */
    private boolean isShakeV2Enable = false;
    /**
     * When set, the button always takes the download/open path, card clicks are ignored, and the
     * close button reports to `onParentViewListener`.
     */
    private boolean isInnerBrowser = false;
    private BottomDownloadingView.DownloadStateListener onParentViewListener = null;

    /**
     * The attribute-based constructors all inflate the layout with tags and never look up the
     * footer, so the footer overlap check in `onAttachedToWindow` does nothing for views built
     * this way.
     */
    public PortraitBannerView(Context context) {
        super(context);
        initView();
    }

    public PortraitBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PortraitBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public PortraitBannerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    /**
     * Picks the layout from the ad's highlight tags. Only this path finds the footer layout that
     * the overlap check in `onAttachedToWindow` needs.
     */
    public PortraitBannerView(Context context, AdInfo adInfo) {
        super(context);
        initView(adInfo);
    }

    /**
     * Builds a private presenter for standalone use. Every callback refreshes the button, so the
     * label follows the download state without polling.
     */
    private void initPresenter() {
        downloadPresenter = new DownloadPresenter(getContext(), new DownloadPresenter.DownloadViewListener() {
            @Override
            public void onInstallSuccess() {
                TapADLogger.d("install success");
                updateInteractionLayout();
            }

            @Override
            public void onProgressUpdate(int progress) {
                TapADLogger.d("updateDownloadProgress:" + progress);
                // Example: with a threshold of 10, an update of 7 leaves the bar as it is, and an
                // update of 42 sets it to 42.
                if (progress > MIN_PROGRESS) {
                    portraitDownloadProgressBar.setProgress(progress);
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
                // The finished download goes straight to install, and the label is refreshed first
                // so it already reflects the new state.
                updateInteractionLayout();
                PortraitBannerView.this.downloadPresenter
                        .dispatch(new DownloadPresenter.InstallAction(adInfo));
            }
        });
    }

    /**
     * The logo-hiding check below reads `adType`, which `setType` can only set after construction.
     */
    private void initView() {
        View rootView = View.inflate(getContext(), LayoutIds.portrait_banner_with_tags, this);
        portraitInteractionTextView = rootView.findViewById(ResourceIds.interaction_text);
        portraitDownloadProgressBar = rootView.findViewById(ResourceIds.download_progress);
        portraitDownloadFrameLayout = rootView.findViewById(ResourceIds.download_layout);
        portraitScoreLinearLayout = rootView.findViewById(ResourceIds.score_layout);
        portraitRealScoreTextView = rootView.findViewById(ResourceIds.real_score_text);
        portraitCloseBannerImageView = rootView.findViewById(ResourceIds.close_image);
        // `View.inflate` with a root returns that root, so looking up from `this` finds the same
        // views as `rootView`.
        portraitDescribeTextView = findViewById(ResourceIds.describe_text);
        portraitPrivacyTextView = rootView.findViewById(ResourceIds.privacy_text);
        portraitPermissionTextView = rootView.findViewById(ResourceIds.permission_text);
        portraitPrivacyVersionTextView = rootView.findViewById(ResourceIds.privacy_version_text);
        portraitSupplierTextView = rootView.findViewById(ResourceIds.supplier_text);
        portraitBannerAdLogoTextView = rootView.findViewById(ResourceIds.ad_logo_text);
        portraitBannerAdLogoImageView = rootView.findViewById(ResourceIds.ad_logo_image);
        portraitAdsRelativeLayout = rootView.findViewById(ResourceIds.ads_layout);
        portraitBannerAdLogoLinearLayout = rootView.findViewById(ResourceIds.ad_logo_layout);
        tagView = rootView.findViewById(ResourceIds.tag_view);

        if (TextUtils.equals(adType, AdType.NativeFeedAd.name())) {
            portraitBannerAdLogoTextView.setVisibility(GONE);
            portraitBannerAdLogoImageView.setVisibility(GONE);
            portraitBannerAdLogoLinearLayout.setVisibility(GONE);
        }

        portraitBannerAdHotZoneFrameLayout = rootView.findViewById(ResourceIds.hot_zone_layout);
    }

    private void initView(AdInfo adInfo) {
        View rootView;
        // A null or empty tag list selects the plain layout and leaves `tagView` null, so `render`
        // skips tag setup.
        if (adInfo.highlightTags != null && adInfo.highlightTags.size() > 0) {
            rootView = View.inflate(getContext(), LayoutIds.portrait_banner_with_tags, this);
            tagView = rootView.findViewById(ResourceIds.tag_view);
        } else {
            rootView = View.inflate(getContext(), LayoutIds.portrait_banner, this);
        }
        portraitInteractionTextView = rootView.findViewById(ResourceIds.interaction_text);
        portraitDownloadProgressBar = rootView.findViewById(ResourceIds.download_progress);
        portraitDownloadFrameLayout = rootView.findViewById(ResourceIds.download_layout);
        portraitScoreLinearLayout = rootView.findViewById(ResourceIds.score_layout);
        portraitRealScoreTextView = rootView.findViewById(ResourceIds.real_score_text);
        portraitCloseBannerImageView = rootView.findViewById(ResourceIds.close_image);
        portraitDescribeTextView = findViewById(ResourceIds.describe_text);
        portraitPrivacyTextView = rootView.findViewById(ResourceIds.privacy_text);
        portraitPermissionTextView = rootView.findViewById(ResourceIds.permission_text);
        portraitPrivacyVersionTextView = rootView.findViewById(ResourceIds.privacy_version_text);
        portraitSupplierTextView = rootView.findViewById(ResourceIds.supplier_text);
        portraitBannerAdLogoTextView = rootView.findViewById(ResourceIds.ad_logo_text);
        portraitBannerAdLogoImageView = rootView.findViewById(ResourceIds.ad_logo_image);
        portraitAdsRelativeLayout = rootView.findViewById(ResourceIds.ads_layout);
        portraitBannerAdLogoLinearLayout = rootView.findViewById(ResourceIds.ad_logo_layout);

        if (TextUtils.equals(adType, AdType.NativeFeedAd.name())) {
            portraitBannerAdLogoTextView.setVisibility(GONE);
            portraitBannerAdLogoImageView.setVisibility(GONE);
            portraitBannerAdLogoLinearLayout.setVisibility(GONE);
        }

        portraitBannerAdHotZoneFrameLayout = rootView.findViewById(ResourceIds.hot_zone_layout);
        // Only this constructor path sets the footer; elsewhere it stays null and the attach-time
        // overlap check is skipped.
        bannerFooterRelativeLayout = rootView.findViewById(ResourceIds.banner_footer_layout);
    }

    private void providePresenter(DownloadPresenter downloadPresenter) {
        this.downloadPresenter = downloadPresenter;
    }

    /**
     * Does nothing when the view has no parent. Otherwise it assumes the parent is a `ViewGroup`,
     * as any view's parent in a normal layout tree is.
     */
    private void tryToRemoveSelf() {
        if (getParent() != null) {
            ViewGroup parent = (ViewGroup) getParent();
            parent.removeView(this);
        }
    }

    /**
     * Runs on every attach, so a standalone banner that is detached and re-attached reports a show
     * and calls `onAdShow` again.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (useAlone) {
            TrackerBundle bundle = adInfo.tapADTrackerObject;
            app.report.ViewTracker viewTracker = null;
            if (bundle != null) {
                viewTracker = bundle.viewTracker;
            }
            // With the new monitor enabled, the show goes through the tracker bundle; otherwise
            // the raw view-monitor URLs are reported with their headers.
            if (viewTracker != null && viewTracker.newViewMonitor) {
                viewTracker.reportShow(null);
            } else {
                MonitorReporter.getInstance().report(adInfo.viewMonitorUrls, null, adInfo.getViewMonitorHeaderListWrapper());
            }

            if (bannerInteractionListener != null) {
                bannerInteractionListener.onAdShow();
            }

            // The check waits for the first global layout because `getTop` and `getHeight` are
            // zero before the views are measured.
            if (bannerFooterRelativeLayout != null && bannerFooterRelativeLayout.getViewTreeObserver() != null) {
                bannerFooterRelativeLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        try {
                            // The listener removes itself first so the check runs once, not on
                            // every later layout pass.
                            bannerFooterRelativeLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                            // 底栏与图标重叠时隐藏底栏
                            int footerTop = bannerFooterRelativeLayout.getTop();
                            // Example: footer top 120 px, icon top 40 px, icon height 96 px gives
                            // an icon bottom of 136 px, which is greater than 120, so the footer
                            // is hidden. Any exception, such as the icon not yet assigned, leaves
                            // the footer untouched.
                            if (footerTop < iconImageView.getTop() + iconImageView.getHeight()) {
                                bannerFooterRelativeLayout.setVisibility(GONE);
                            }
                        } catch (Throwable t) {
                            return;
                        }
                    }
                });
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Detaching tells the presenter that this view is gone and stops shake detection, so
        // sensors are not left running for a view off screen.
        TapADLogger.d("banner onDetachedFromWindow");
        super.onDetachedFromWindow();
        if (downloadPresenter != null) {
            downloadPresenter.dispatch(new DetachEvent());
        }
        if (shakeController != null) {
            try {
                TapADLogger.e("TapAdShakeDetector onDetachedFromWindow destroy");
                shakeController.stop();
            } catch (Exception e) {
                // ignore
            }
        }
    }

    /**
     * 模拟一次点击交互，随后停止摇一摇检测
     *
     * @param activity 媒体的{@link Activity}
     * @param source   点击来源
     */
    public void onInteractionButtonClick(Activity activity, int source) {
        // Always reports the click. Detection is then stopped so further shakes do not fire more
        // clicks; `updateInteractionLayout` is where detectors are added back.
        onInteractionButtonClick(activity, source, true);
        if (shakeController != null) {
            shakeController.stop();
        }
    }

    /**
     * `needReport` false runs only the action, skipping the click report and the reward-callback
     * notification.
     */
    public void onInteractionButtonClick(Activity activity, int source, boolean needReport) {
        if (needReport) {
            // Click sources seen in this class: 0 for the button text, 1 for the hot zone, 3 for
            // the card, 10 for close transfer, and whatever source the shake controller passes.
            TrackerBundle bundle = adInfo.tapADTrackerObject;
            if (bundle != null) {
                bundle.report(source, null);
            } else {
                MonitorReporter.getInstance().report(UrlUtils.build(adInfo.clickMonitorUrls,
                                source), null,
                        adInfo.getClickMonitorHeaderListWrapper());
            }
            if (rewardAdInnerBannerEventCallback != null) {
                rewardAdInnerBannerEventCallback.onInteractionClick(source);
            }
        }
        // Interaction type 1, or any use inside the inner browser, takes the download, install or
        // open path. Every other type hands the click to `AdActionHandler`.
        if (adInfo.btnInteractionInfo.interactionType == 1 || isInnerBrowser) {
            DownloadPresenter.DownloadState state = downloadPresenter.getState();
            // The outer branch is taken while a download runs, even if the app is installed, or
            // whenever the app is not installed. An installed app with no running download is
            // opened instead.
            if (state == DownloadPresenter.DownloadState.STARTED
                    || !PackageUtils.isInstalled(activity, adInfo.appInfo.packageName)) {
                // DEFAULT or ERROR: the button is refreshed and the download is retried. When the
                // presenter was built here, later state changes come back through
                // `onStateChanged`.
                if (state == DownloadState.DEFAULT || state == DownloadState.ERROR) {
                    updateInteractionLayout();
                    downloadPresenter.dispatch(new DownloadPresenter.RetryDownloadAction(adInfo));
                } else if (state == DownloadState.STARTED) {
                    // A running download ignores the click, and the early return also skips
                    // `onDownloadClick`.
                    return;
                } else {
                    // Any other state resumes from disk: if the APK file exists it is installed,
                    // otherwise a new download starts.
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

            if (bannerInteractionListener != null && useAlone) {
                bannerInteractionListener.onDownloadClick();
            }
        } else {
            if (bannerInteractionListener != null && useAlone) {
                bannerInteractionListener.onAdClick();
            }
            // The button path passes false as the second argument; card clicks pass true.
            AdActionHandler.handleClick(activity, false, adInfo, downloadPresenter);

        }
    }

    /**
     * For the host to call when it pauses. Detection resumes only when `updateInteractionLayout`
     * adds detectors again, for example when the window becomes visible.
     */
    public void onPause() {
        if (shakeController != null) {
            shakeController.stop();
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Before `render` there is no ad, so visibility changes are ignored.
        if (adInfo == null) {
            return;
        }
        if (visibility == View.VISIBLE) {
            // Visible: the button is redrawn, which also re-adds the shake detectors. Hidden:
            // shake detection is stopped.
            updateInteractionLayout();
        } else {
            if (shakeController != null) {
                shakeController.stop();
            }
        }
        if (useAlone && visibility == View.VISIBLE) {
            Activity activity = ActivityUtils.getActivity(getContext());
            // Only standalone banners notify the exposure tracker; an embedding host owns exposure
            // itself.
            AdExposureTracker.getInstance().onAdVisible(activity, adInfo);
        }
    }

    public void render(Activity activity,
                       AdInfo adInfo, DownloadPresenter downloadPresenter,
                       TapBannerAd.BannerInteractionListener bannerInteractionListener, boolean shakeEnable) {
        // Same as the full overload with no reward callback.
        render(activity, adInfo, downloadPresenter, bannerInteractionListener, shakeEnable, null);
    }

    /**
     * Shake objects are created only when both the caller's flag and the ad's interaction info
     * allow shake. Otherwise the drawables stay null, and `updateInteractionLayout` then never
     * adds the icon.
     */
    public void render(Activity activity,
                       AdInfo adInfo, DownloadPresenter downloadPresenter,
                       TapBannerAd.BannerInteractionListener bannerInteractionListener, boolean shakeEnable, RewardAdBannerCallback rewardAdInnerBannerEventCallback) {
        this.rewardAdInnerBannerEventCallback = rewardAdInnerBannerEventCallback;
        this.shakeEnable = shakeEnable;
        this.adInfo = adInfo;
        this.isShakeV2Enable = InteractionUtils.isShakeV2Enabled(adInfo.btnInteractionInfo);
        if (shakeEnable && InteractionUtils.isShakeEnabled(adInfo.btnInteractionInfo)) {
            // Controller and detectors are each built only on the first render that needs them;
            // later renders reuse them with their first configuration.
            if (shakeController == null) {
                shakeController = ShakeController.create(activity, new ShakeListener() {
                    @Override
                    public void onShakeDisabled() {
                        PortraitBannerView.this.shakeEnable = false;
                    }

                    @Override
                    public void onShake(int source) {
                        // A detected shake acts as a button click with the controller's source,
                        // which also stops detection afterwards.
                        PortraitBannerView.this.onInteractionButtonClick(activity, source);
                    }
                });
            }

            if (shakeDetector == null && !isShakeV2Enable) {
                shakeDetector = new ShakeDetector();
                float threshold = adInfo.btnInteractionInfo.extractShakeAngle();
                // A non-positive angle leaves the detector's own default threshold in place.
                if (threshold > 0) {
                    shakeDetector.setAngle(threshold);
                }
            }

            // In V2 mode each axis has its own enable flag and speed threshold from the ad's
            // interaction info. Rotation is configured the same way below with degree thresholds.
            if (shakeAcceleratorDetector == null && isShakeV2Enable) {
                shakeAcceleratorDetector = new AccelerationShakeDetector();
                shakeAcceleratorDetector.configure(adInfo.btnInteractionInfo.extractXShakeSpeedEnable(),
                        adInfo.btnInteractionInfo.extractYShakeSpeedEnable(),
                        adInfo.btnInteractionInfo.extractZShakeSpeedEnable(),
                        adInfo.btnInteractionInfo.extractXShakeSpeed(),
                        adInfo.btnInteractionInfo.extractYShakeSpeed(),
                        adInfo.btnInteractionInfo.extractZShakeSpeed());
            }

            if (shakeRotationDetector == null && isShakeV2Enable) {
                shakeRotationDetector = new RotationShakeDetector();
                shakeRotationDetector.configure(adInfo.btnInteractionInfo.extractXShakeDegreeEnable(),
                        adInfo.btnInteractionInfo.extractYShakeDegreeEnable(),
                        adInfo.btnInteractionInfo.extractZShakeDegreeEnable(),
                        adInfo.btnInteractionInfo.extractXShakeDegree(),
                        adInfo.btnInteractionInfo.extractYShakeDegree(),
                        adInfo.btnInteractionInfo.extractZShakeDegree());
            }

            // Two tinted 20 dp icons: green matches the outlined "open" button style and white
            // matches the filled download button.
            greenShakeDrawable = getResources().getDrawable(DrawableIds.shake_icon);
            greenShakeDrawable.setBounds(0, 0, DensityUtils.dpToPx(getContext(), 20f),
                    DensityUtils.dpToPx(getContext(), 20f));
            greenShakeDrawable.setTint(getResources().getColor(ColorIds.green));
            whiteShakeDrawable = getResources().getDrawable(DrawableIds.shake_icon);
            whiteShakeDrawable.setBounds(0, 0, DensityUtils.dpToPx(getContext(), 20f),
                    DensityUtils.dpToPx(getContext(), 20f));
            whiteShakeDrawable.setTint(getResources().getColor(android.R.color.white));
        }
        // A null presenter means standalone use: the view creates its own presenter, shows its
        // close button and reports exposure itself. With closeButtonInfo.position 0 (or none) the logo goes
        // left and the close button right; any other value mirrors this. Both LEFT and START rules
        // are added so RTL layouts follow.
        if (downloadPresenter == null) {
            // Must run before `updateInteractionLayout` below, which reads the presenter's state.
            initPresenter();
            useAlone = true;
            portraitCloseBannerImageView.setVisibility(VISIBLE);
            if (adInfo.closeButtonInfo == null || adInfo.closeButtonInfo.position == 0) {
                RelativeLayout.LayoutParams layoutParams = (LayoutParams) portraitBannerAdLogoLinearLayout.getLayoutParams();
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_START, RelativeLayout.TRUE);
                LayoutParams cancelButtonLayoutParams = (LayoutParams) portraitCloseBannerImageView.getLayoutParams();
                cancelButtonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                cancelButtonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_END, RelativeLayout.TRUE);
            } else {
                RelativeLayout.LayoutParams layoutParams = (LayoutParams) portraitBannerAdLogoLinearLayout.getLayoutParams();
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END, RelativeLayout.TRUE);
                LayoutParams cancelButtonLayoutParams = (LayoutParams) portraitCloseBannerImageView.getLayoutParams();
                cancelButtonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                cancelButtonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_START, RelativeLayout.TRUE);
            }
            portraitBannerAdLogoLinearLayout.requestLayout();
            portraitCloseBannerImageView.requestLayout();
        } else {
            useAlone = false;
            // With a host presenter, the close button is hidden unless the banner is shown inside
            // the inner browser.
            providePresenter(downloadPresenter);
            if (!isInnerBrowser) {
                portraitCloseBannerImageView.setVisibility(GONE);
            } else {
                portraitCloseBannerImageView.setVisibility(VISIBLE);
            }
        }
        // Set after the presenter choice, and before any listener-driven path in this method.
        this.bannerInteractionListener = bannerInteractionListener;
        TextView title = findViewById(ResourceIds.title_text);
        title.setText(adInfo.materialInfo.title);
        TextView desc = findViewById(ResourceIds.description_text);
        desc.setText(adInfo.materialInfo.description);
        iconImageView = findViewById(ResourceIds.icon_image);
        // Loads the icon with the application context, so the request is not bound to the
        // activity's lifecycle.
        com.bumptech.glide.Glide.with(activity.getApplicationContext()).load(adInfo.appInfo.appIconImage.imageUrl).into(iconImageView);

        if (tagView != null) {
            // `tagView` is non-null only when the layout with tags was inflated.
            tagView.setTagDetails(adInfo.highlightTags, 10, Gravity.LEFT, 0);
        }
        // Must follow the presenter and shake setup, because the button's state and shake icon
        // depend on both.
        updateInteractionLayout();

        portraitAdsRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Inside the inner browser, and for ads without view interaction info, tapping the
                // card does nothing.
                if (isInnerBrowser) {
                    return;
                }
                if (adInfo.viewInteractionInfo == null) {
                    return;
                }
                TrackerBundle bundle = adInfo.tapADTrackerObject;
                if (bundle != null) {
                    // Card clicks report source 3 through the tracker, or fall back to the monitor
                    // URLs together with the view interaction info.
                    bundle.report(3, null);
                } else {
                    MonitorReporter.getInstance().reportClickUrls(adInfo.clickMonitorUrls, adInfo.viewInteractionInfo, adInfo.getClickMonitorHeaderListWrapper());
                }
                AdActionHandler.handleClick(activity, true, adInfo, PortraitBannerView.this.downloadPresenter);
                if (bannerInteractionListener != null && useAlone) {
                    bannerInteractionListener.onAdClick();
                }
            }
        });

        portraitDownloadFrameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the progress area cancels the download, and an inner-browser parent
                // hears about it as a pause.
                if (PortraitBannerView.this.downloadPresenter != null) {
                    PortraitBannerView.this.downloadPresenter.dispatch(new DownloadPresenter.CancelDownloadAction());
                    if (onParentViewListener != null) {
                        onParentViewListener.onPaused();
                    }
                }
            }
        });

        portraitInteractionTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button text reports source 0 and stops shake detection after the action.
                onInteractionButtonClick(activity, 0);
            }
        });

        // A score of zero or less hides the score row entirely.
        portraitScoreLinearLayout.setVisibility(adInfo.appInfo.tapScore > 0
                ? VISIBLE : GONE);
        if (adInfo.appInfo.tapScore > 0) {
            try {
                // "#.0" keeps one decimal with an optional integer part; for example 8.76 becomes
                // "8.8".
                String score = new DecimalFormat("#.0").format(adInfo.appInfo.tapScore);
                portraitRealScoreTextView.setText(score);
            } catch (Exception ignored) {
            }
        }

        portraitCloseBannerImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In the inner browser with a parent listener, close only notifies the parent.
                // Without a listener it falls through to the normal handling.
                if (isInnerBrowser) {
                    if (onParentViewListener != null) {
                        onParentViewListener.onCancel();
                        return;
                    }
                }

                // The first close press on a transfer-enabled ad becomes a click with source 10.
                // Clearing the flag makes the next press really close.
                if (adInfo != null && adInfo.isFirstPassiveTransfer) {
                    if (adInfo.isCloseTransferEnable) {
                        adInfo.isFirstPassiveTransfer = false;
                        onInteractionButtonClick(activity, 10);
                        return;
                    }
                }

                // The view removes itself from its parent; only standalone banners also call
                // `onAdClose`.
                tryToRemoveSelf();
                if (bannerInteractionListener != null && useAlone) {
                    bannerInteractionListener.onAdClose();
                }
            }
        });

        // Each info link is hidden when its URL is null or empty, because `TextUtils.isEmpty`
        // treats null as empty.
        portraitDescribeTextView.setVisibility(
                TextUtils.isEmpty(adInfo.appInfo.appDescUrl)
                        ? View.GONE : View.VISIBLE);
        portraitDescribeTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdActionHandler.openUrl(activity, adInfo.appInfo.appDescUrl, adInfo);
            }
        });
        portraitPrivacyTextView.setVisibility(
                TextUtils.isEmpty(adInfo.appInfo.appPrivacyPolicy)
                        ? View.GONE : View.VISIBLE);
        portraitPrivacyTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdActionHandler.openUrl(activity, adInfo.appInfo.appPrivacyPolicy, adInfo);
            }
        });
        portraitPermissionTextView.setVisibility(
                TextUtils.isEmpty(adInfo.appInfo.appPermissionsLink)
                        ? View.GONE : View.VISIBLE);
        portraitPermissionTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdActionHandler.openUrl(activity, adInfo.appInfo.appPermissionsLink, adInfo);
            }
        });
        // The version is inserted into the `version_format` string resource; a missing or empty
        // version clears the text.
        if (adInfo.appInfo.appVersion != null
                && adInfo.appInfo.appVersion.length() > 0) {
            String version = String.format(getResources().getString(StringIds.version_format),
                    adInfo.appInfo.appVersion);
            portraitPrivacyVersionTextView.setText(version);
        } else {
            portraitPrivacyVersionTextView.setText("");
        }

        portraitSupplierTextView.setText(adInfo.appInfo.appDeveloper != null
                && adInfo.appInfo.appDeveloper.length() > 0
                ? adInfo.appInfo.appDeveloper : "");
        // Native feed ads hide all logo parts. Only this check can see a type set through
        // `setType` before `render`.
        if (TextUtils.equals(adType, AdType.NativeFeedAd.name())) {
            portraitBannerAdLogoTextView.setVisibility(GONE);
            portraitBannerAdLogoImageView.setVisibility(GONE);
            portraitBannerAdLogoLinearLayout.setVisibility(GONE);
        } else {
            // The logo image is shown only for logo status 1.
            portraitBannerAdLogoImageView.setVisibility(adInfo.logoInfo
                    .logoStatus == 1 ? VISIBLE : GONE);
            String text = getResources().getString(StringIds.ad_logo_default);
            // A custom logo title is used only when it has 1 to 4 characters; for example "AD" is
            // used, and anything with 5 or more characters falls back to the default string.
            if (adInfo.logoInfo.logoTitle != null && adInfo.logoInfo.logoTitle.length() > 0
                    && adInfo.logoInfo.logoTitle.length() < 5) {
                text = adInfo.logoInfo.logoTitle;
            }
            if (adInfo.logoInfo.logoImage != null && !TextUtils.isEmpty(adInfo.logoInfo.logoImage.imageUrl)) {
                com.bumptech.glide.Glide.with(portraitBannerAdLogoImageView.getContext()).load(adInfo.logoInfo.logoImage.imageUrl).into(portraitBannerAdLogoImageView);
            }
            portraitBannerAdLogoTextView.setText(text);
        }

        boolean needShowHotZoneView = InteractionUtils.isHotZoneEnabled(adInfo.btnInteractionInfo);

        // Clicks on the hot zone are forwarded as button clicks with source 1.
        portraitBannerAdHotZoneFrameLayout.setVisibility(needShowHotZoneView ? VISIBLE : GONE);
        if (needShowHotZoneView) {
            portraitBannerAdHotZoneFrameLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onInteractionButtonClick(activity, 1);
                }
            });
        }

        if (useAlone) {
            // Exposure is tracked only when standalone, and goes through the ad's view tracker
            // when the ad has one.
            exposureHandler.setViewTracker(adInfo.tapADTrackerObject == null ? null : adInfo.tapADTrackerObject.viewTracker);
            // The banner has no ad image; its card counts as shown from the first visible check.
            exposureHandler.onImageLoaded();
        }
    }

    /**
     * The inner-browser fields are set before delegating because the delegated `render` reads them
     * for the close button and the button layout.
     */
    public void render(Activity activity,
                       AdInfo adInfo, DownloadPresenter downloadPresenter,
                       TapBannerAd.BannerInteractionListener bannerInteractionListener, boolean shakeEnable, boolean isInnerBrowser, BottomDownloadingView.DownloadStateListener onParentViewListener) {
        this.isInnerBrowser = isInnerBrowser;
        this.onParentViewListener = onParentViewListener;
        this.render(activity, adInfo, downloadPresenter, bannerInteractionListener, shakeEnable, null);
    }


    /**
     * Must be called before `render` for the native-feed logo hiding there to take effect.
     */
    public void setType(String adType) {
        this.adType = adType;
    }

    /**
     * Returns at once before `render`; after that it expects the presenter to be set. Every branch
     * that leaves `needShake` true first sets fresh text, so the shake prefix below is never
     * stacked on an earlier one.
     */
    public void updateInteractionLayout() {
        if (adInfo == null) {
            return;
        }

        boolean needShake = true;
        Drawable shakeDrawable = whiteShakeDrawable;
        if (adInfo.btnInteractionInfo.interactionType == 1 || isInnerBrowser) {
            DownloadState state = downloadPresenter.getState();
            // This uses the same branch test as `onInteractionButtonClick`, so the label always
            // matches what a tap will do.
            if (state == DownloadState.STARTED ||
                    !PackageUtils.isInstalled(getContext(), adInfo.appInfo.packageName)) {
                portraitInteractionTextView.setBackgroundResource(DrawableIds.download_button_bg);
                portraitInteractionTextView.setTextColor(getResources().getColor(android.R.color.white));
                shakeDrawable = whiteShakeDrawable;
                int progress = downloadPresenter.getProgress();
                if (state == DownloadState.DEFAULT || state == DownloadState.ERROR) {
                    // The size is shown only when the APK size is positive and the size string
                    // passes `AppSizeChecker`; otherwise the plain download text is used.
                    if (adInfo.appInfo.apkSize <= 0 || !AppSizeChecker.isValid(adInfo.appInfo.appSize)) {
                        portraitInteractionTextView.setText(StringIds.download);
                    } else {
                        String fmt = getContext().getString(StringIds.download_with_size);
                        portraitInteractionTextView.setText(String.format(fmt, adInfo.appInfo.appSize));
                    }
                    portraitDownloadFrameLayout.setVisibility(GONE);
                    needShake = true;
                    portraitInteractionTextView.setVisibility(VISIBLE);
                } else if (state == DownloadState.STARTED) {
                    portraitDownloadFrameLayout.setVisibility(VISIBLE);
                    // Example: progress 3 shows as 10, and progress 55 shows as 55. While
                    // downloading, the button is hidden and shake is off.
                    portraitDownloadProgressBar.setProgress(Math.max(progress, MIN_PROGRESS));
                    needShake = false;
                    portraitInteractionTextView.setVisibility(GONE);
                } else {
                    // Any remaining state, neither DEFAULT, ERROR nor STARTED, shows the continue
                    // label with the button visible.
                    portraitDownloadFrameLayout.setVisibility(GONE);
                    needShake = true;
                    portraitInteractionTextView.setVisibility(VISIBLE);
                    portraitInteractionTextView.setText(StringIds.download_continue);
                }
            } else {
                // Installed and not downloading: green outlined "open" styling and the green shake
                // icon.
                portraitInteractionTextView.setText(StringIds.interaction_default);
                portraitInteractionTextView.setBackgroundResource(DrawableIds.open_button_bg);
                portraitInteractionTextView.setTextColor(getResources().getColor(ColorIds.green));
                portraitDownloadFrameLayout.setVisibility(GONE);
                needShake = true;
                shakeDrawable = greenShakeDrawable;
            }
        } else {
            // Non-download interactions use the ad's own button name when it is not empty.
            if (adInfo.btnName != null && adInfo.btnName.length() > 0) {
                portraitInteractionTextView.setText(adInfo.btnName);
            } else {
                portraitInteractionTextView.setText(StringIds.interaction_default);
            }
            needShake = true;
        }
        // Needs a state that allows shake, the shake flag still on, a drawable from `render`, and
        // shake allowed by the ad.
        if (needShake && shakeEnable && adInfo != null && shakeDrawable != null && InteractionUtils.isShakeEnabled(adInfo.btnInteractionInfo)) {
            ShakeDrawableSpan span = new ShakeDrawableSpan(
                    shakeDrawable, DynamicDrawableSpan.ALIGN_BOTTOM, DensityUtils.dpToPx(getContext(), 4f));
            // 首个占位字符替换为摇一摇图标
            SpannableString text = new SpannableString(
                    "$" + portraitInteractionTextView.getText().toString()
            );
            // The span covers only index 0, the added "$", so the label keeps its original
            // characters after the icon.
            text.setSpan(span, 0, 1,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            portraitInteractionTextView.setText(text);
            // Without a controller the icon is still drawn, but no detection starts.
            if (shakeController == null) {
                return;
            }
            // Checks this view's own visibility flag: a visible view gets the detectors for its
            // mode, a hidden one stops detection.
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
        } else if (shakeController != null) {
            shakeController.stop();
        }
    }
}
