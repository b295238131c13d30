/*
 * Renders an ad's bottom banner: title, description, icon, score, version, developer, legal links,
 * ad logo and one main interaction button whose label and style follow the download and install
 * state. render() must run first. It stores the AdInfo, creates or adopts a DownloadPresenter,
 * builds shake sensing when allowed, wires click listeners and draws the button. Presenter
 * callbacks redraw the button through updateInteractionLayout, which also starts or stops shake
 * detection. Button taps, hot-zone taps and shakes all go to onInteractionButtonClick, which
 * reports the click and then opens the app, drives the download or hands off to AdActionHandler.
 * onPause and detach stop the shake controller, and detach also dispatches a DetachEvent to the
 * presenter.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Keep;

import action.AdActionHandler;

import com.tapsdk.tapad.ColorIds;
import com.tapsdk.tapad.DrawableIds;
import com.tapsdk.tapad.LayoutIds;
import com.tapsdk.tapad.ResourceIds;
import com.tapsdk.tapad.StringIds;
import com.tapsdk.tapad.internal.ApkFileHelper;
import com.tapsdk.tapad.internal.DetachEvent;
import com.tapsdk.tapad.internal.DownloadPresenter;
import com.tapsdk.tapad.internal.ui.views.HotZoneFrameLayout;
import com.tapsdk.tapad.internal.ui.views.TagView;
import com.tapsdk.tapad.internal.utils.TapADLogger;
import com.tapsdk.tapad.model.entities.AdInfo;
import com.tapsdk.tapad.model.entities.TagDetail;

import java.io.File;
import java.text.DecimalFormat;
import java.util.List;

import reward.RewardAdBannerCallback;

import motion.AccelerationShakeDetector;
import motion.RotationShakeDetector;

import shake.ShakeController;
import shake.ShakeDetector;
import shake.ShakeDrawableSpan;
import shake.ShakeListener;

import app.report.MonitorReporter;

import util.AppSizeChecker;
import util.DensityUtils;
import util.InteractionUtils;
import util.PackageUtils;
import util.UrlUtils;

/**
 * Kept from shrinking so it can be referenced by class name, for example from XML layouts. Every
 * constructor inflates the same layout through initView, so any constructor is usable.
 */
@Keep
public class BottomBannerView extends RelativeLayout {

    /**
     * 最小进度条长度
     */
    public static final int MIN_PROGRESS = 10;
    private TextView bottomSquareBannerPrivacyVersionTextView;
    private TextView bottomSquareBannerAdLogoTextView;
    private ImageView bottomSquareBannerAdLogoImageView;
    private TextView bottomSquareBannerInteractionTextView;
    private TextView bottomSquareBannerDescribeTextView;
    private TextView bottomSquareBannerPrivacyTextView;
    private TextView bottomSquareBannerPermissionTextView;
    private TextView bottomSquareBannerRealScoreTextView;
    /**
     * Set only by render; onInteractionButtonClick and updateInteractionLayout dereference it, so
     * neither may run before render.
     */
    private AdInfo adInfo;
    private ProgressBar bottomSquareBannerDownloadProgressBar;
    private FrameLayout bottomSquareBannerDownloadFrameLayout;
    private RelativeLayout bottomSquareBannerRelativeLayout;
    private RelativeLayout bottomSquareBannerScoreRelativeLayout;
    private TagView tagView;
    private TextView bottomSquareBannerSupplierTextView;
    /**
     * Created lazily on the first render that allows shaking and reused by later renders; it stays
     * null when shaking is never allowed, so each use is null-checked.
     */
    private ShakeController shakeController;
    private ShakeDetector shakeDetector;
    private AccelerationShakeDetector shakeAcceleratorDetector;
    private RotationShakeDetector shakeRotationDetector;
    /**
     * Starts as the render's quickJump flag and is cleared by the controller's onShakeDisabled
     * callback, after which updateInteractionLayout stops the controller instead of re-adding
     * detectors.
     */
    private boolean shakeEnable = false;
    /**
     * Chooses between the single angle-based ShakeDetector (false) and the acceleration plus
     * rotation detector pair (true).
     */
    private boolean isShakeV2Enable = false;
    /**
     * Both tinted icons are built only inside render's shake branch, so they stay null when
     * shaking is off; updateInteractionLayout checks for null before making a span.
     */
    private Drawable greenShakeDrawable;
    private Drawable whiteShakeDrawable;
    /**
     * Optional listener told about every interaction click; null when the four-argument render is
     * used.
     */
    RewardAdBannerCallback rewardAdInnerBannerEventCallback;
    /**
     * Either created here with callbacks that redraw the button, or supplied by the caller so
     * several views can share one download.
     */
    DownloadPresenter downloadPresenter;
    /**
     * Extra tappable area, shown only when the hot-zone interaction is enabled for the ad.
     */
    private HotZoneFrameLayout bottomBannerViewHotZoneFrameLayout;

    public BottomBannerView(Context context) {
        super(context);
        initView();
    }

    public BottomBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BottomBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public BottomBannerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    /**
     * Every listener callback only redraws the button from the presenter's current state. On
     * completion it also dispatches an install, so a finished download moves straight on to
     * installing without another tap.
     */
    private void initDownloadPresenter(Activity activity, AdInfo info) {
        downloadPresenter = new DownloadPresenter(activity, new DownloadPresenter.DownloadViewListener() {
            @Override
            public void onStateChanged() {
                TapADLogger.d("downloadStart---");
                updateInteractionLayout();
            }

            @Override
            public void onProgressUpdate(int progress) {
                TapADLogger.d("updateDownloadProgress:" + progress);
                updateInteractionLayout();
            }

            @Override
            public void onInstallSuccess() {
                updateInteractionLayout();
            }

            @Override
            public void onDownloadError() {
                TapADLogger.d("downloadError");
                updateInteractionLayout();
            }

            @Override
            public void onDownloadComplete() {
                updateInteractionLayout();
                downloadPresenter.dispatch(new DownloadPresenter.InstallAction(info));
            }

            @Override
            public void onInstallFail() {
                updateInteractionLayout();
            }
        });
    }

    /**
     * Inflates with this view as the parent, so the children attach directly to the banner, then
     * caches the views that later methods change. The title, description and icon are looked up
     * again in each render instead.
     */
    private void initView() {
        View view = View.inflate(getContext(), LayoutIds.bottomBannerView, this);
        bottomSquareBannerInteractionTextView = view.findViewById(ResourceIds.bannerInteraction);
        bottomSquareBannerDownloadProgressBar = view.findViewById(ResourceIds.bannerDownloadProgress);
        bottomSquareBannerScoreRelativeLayout = view.findViewById(ResourceIds.bannerScore);
        bottomSquareBannerRealScoreTextView = view.findViewById(ResourceIds.bannerRealScore);
        bottomSquareBannerPrivacyTextView = view.findViewById(ResourceIds.bannerPrivacy);
        bottomSquareBannerDescribeTextView = view.findViewById(ResourceIds.bannerDescribe);
        bottomSquareBannerPermissionTextView = view.findViewById(ResourceIds.bannerPermission);
        bottomSquareBannerDownloadFrameLayout = view.findViewById(ResourceIds.bannerDownload);
        bottomSquareBannerPrivacyVersionTextView = view.findViewById(ResourceIds.bannerPrivacyVersion);
        bottomSquareBannerSupplierTextView = view.findViewById(ResourceIds.bannerSupplier);
        bottomSquareBannerAdLogoTextView = view.findViewById(ResourceIds.bannerAdLogoText);
        bottomSquareBannerAdLogoImageView = view.findViewById(ResourceIds.bannerAdLogoImage);
        bottomSquareBannerRelativeLayout = view.findViewById(ResourceIds.bannerContainer);
        tagView = view.findViewById(ResourceIds.bannerTagView);
        bottomBannerViewHotZoneFrameLayout = view.findViewById(ResourceIds.bannerHotZone);
    }

    /**
     * Adopts a presenter owned by the caller, whose download state and progress then drive this
     * banner's button.
     */
    private void providePresenter(DownloadPresenter presenter) {
        this.downloadPresenter = presenter;
    }

    public DownloadPresenter getDownloadPresenter() {
        return downloadPresenter;
    }


    /**
     * Stops shake sensing and tells the presenter that the view left the window. Each step catches
     * its own exceptions, so a failure in one does not skip the other or break the detach.
     */
    @Override
    protected void onDetachedFromWindow() {
        TapADLogger.d("banner onDetachedFromWindow");
        super.onDetachedFromWindow();
        if (shakeController != null) {
            try {
                shakeController.stop();
            } catch (Exception e) {
            }
        }

        try {
            if (downloadPresenter != null) {
                downloadPresenter.dispatch(new DetachEvent());
            }
        } catch (Throwable e) {
        }
    }

    /**
     * clickType comes from the caller: 0 for the main button, 1 for the hot zone, or the shake
     * listener's value. Clicks are reported through the ad's tracker object when present,
     * otherwise through monitor URLs built with that click type; the optional banner callback is
     * notified next.
     */
    public void onInteractionButtonClick(Activity activity, int clickType) {
        if (adInfo.tapADTrackerObject != null) {
            adInfo.tapADTrackerObject.report(clickType, null);
        } else {
            MonitorReporter.getInstance().report(
                    UrlUtils.build(adInfo.clickMonitorUrls, clickType), null,
                    adInfo.getClickMonitorHeaderListWrapper());
        }
        if (rewardAdInnerBannerEventCallback != null) {
            rewardAdInnerBannerEventCallback.onInteractionClick(clickType);
        }
        // Package branch: open the app if it is installed, otherwise act on the download state.
        if (adInfo.btnInteractionInfo.interactionType == 1) {
            if (PackageUtils.isInstalled(activity, adInfo.appInfo.packageName)) {
                // the app is installed: open it
                boolean success = PackageUtils.openApp(activity, adInfo.appInfo.packageName);
                if (!success) {
                    TapADLogger.d("BottomBannerView 打开异常");
                }
                return;
            }

            // Chosen by state: DEFAULT or ERROR redraws the button and dispatches a retry, STARTED
            // ignores the tap because cancelling goes through the progress frame, and any other
            // state installs the APK if its file exists or starts a fresh download. Example: ERROR
            // leads to RetryDownloadAction.
            DownloadPresenter.DownloadState state = downloadPresenter.getState();
            if (state == DownloadPresenter.DownloadState.DEFAULT || state == DownloadPresenter.DownloadState.ERROR) {
                updateInteractionLayout();
                downloadPresenter.dispatch(new DownloadPresenter.RetryDownloadAction(adInfo));
            } else if (state == DownloadPresenter.DownloadState.STARTED) {
                return;
            } else {
                File targetApkFile = ApkFileHelper.getApkFile(getContext(), adInfo);
                if (targetApkFile.exists()) {
                    // apk is already downloaded, install now
                    downloadPresenter.dispatch(new DownloadPresenter.InstallAction(adInfo));
                } else {
                    // need download
                    downloadPresenter.dispatch(new DownloadPresenter.StartDownloadAction(adInfo));
                }

            }
        } else {
            // Every other interaction type goes to the shared handler with the non-view-click flag
            // false.
            AdActionHandler.handleClick(activity, false, adInfo, downloadPresenter);
        }
    }

    //需要暂停 震动
    public void onPause() {
        // Stops sensing without releasing the controller, so it remains available to later renders
        // and redraws.
        if (shakeController != null) {
            shakeController.stop();
        }
    }

    /**
     * Same as the full render with no banner event callback.
     */
    public void render(Activity activity, AdInfo info, DownloadPresenter downloadPresenter, boolean quickJump) {
        render(activity, info, downloadPresenter, quickJump, null);
    }

    /**
     * Called once per ad. It must set adInfo and the presenter before updateInteractionLayout
     * runs, because that method reads both.
     */
    public void render(Activity activity, AdInfo info, DownloadPresenter downloadPresenter, boolean quickJump, RewardAdBannerCallback rewardAdInnerBannerEventCallback) {
        this.rewardAdInnerBannerEventCallback = rewardAdInnerBannerEventCallback;

        // quickJump allows shaking; the ad's own interaction info must also enable it for shake
        // sensing to be built.
        shakeEnable = quickJump;
        adInfo = info;
        isShakeV2Enable = InteractionUtils.isShakeV2Enabled(adInfo.btnInteractionInfo);
        if (shakeEnable && InteractionUtils.isShakeEnabled(info.btnInteractionInfo)) {
            // The shake listener routes each detected shake into the same click path as the
            // button, keeping the shake's click type.
            if (shakeController == null) {
                shakeController = ShakeController.create(activity, new ShakeListener() {
                    @Override
                    public void onShake(int clickType) {
                        onInteractionButtonClick(activity, clickType);
                    }

                    @Override
                    public void onShakeDisabled() {
                        shakeEnable = false;
                    }
                });
            }
            // Each detector is built only when it is still null, so its settings come from the
            // first ad rendered with shaking enabled and are not replaced by later renders.
            if (shakeDetector == null && !isShakeV2Enable) {
                shakeDetector = new ShakeDetector();
                float value = info.btnInteractionInfo.extractShakeAngle();
                // A non-positive angle leaves the detector's own default angle in place.
                if (value > 0) {
                    shakeDetector.setAngle(value);
                }
            }
            if (shakeAcceleratorDetector == null && isShakeV2Enable) {
                shakeAcceleratorDetector = new AccelerationShakeDetector();
                shakeAcceleratorDetector.configure(info.btnInteractionInfo.extractXShakeSpeedEnable(),
                        info.btnInteractionInfo.extractYShakeSpeedEnable(), info.btnInteractionInfo.extractZShakeSpeedEnable(), info.btnInteractionInfo.extractXShakeSpeed(),
                        info.btnInteractionInfo.extractYShakeSpeed(), info.btnInteractionInfo.extractZShakeSpeed());
            }
            if (shakeRotationDetector == null && isShakeV2Enable) {
                shakeRotationDetector = new RotationShakeDetector();
                shakeRotationDetector.configure(info.btnInteractionInfo.extractXShakeDegreeEnable(),
                        info.btnInteractionInfo.extractYShakeDegreeEnable(), info.btnInteractionInfo.extractZShakeDegreeEnable(), info.btnInteractionInfo.extractXShakeDegree(),
                        info.btnInteractionInfo.extractYShakeDegree(), info.btnInteractionInfo.extractZShakeDegree());
            }
            // Two 20dp-square copies of the shake icon: white for the download-styled button and
            // green for the open-styled button.
            greenShakeDrawable = getResources().getDrawable(DrawableIds.shakeIcon);
            greenShakeDrawable.setBounds(0, 0, DensityUtils.dpToPx(getContext(), 20),
                    DensityUtils.dpToPx(getContext(), 20));
            greenShakeDrawable.setTint(getResources().getColor(ColorIds.green));

            whiteShakeDrawable = getResources().getDrawable(DrawableIds.shakeIcon);
            whiteShakeDrawable.setBounds(0, 0, DensityUtils.dpToPx(getContext(), 20),
                    DensityUtils.dpToPx(getContext(), 20));
            whiteShakeDrawable.setTint(getResources().getColor(android.R.color.white));
        }
        // A supplied presenter is adopted as is; otherwise a new one is created with listeners
        // that redraw this banner.
        if (downloadPresenter == null) {
            initDownloadPresenter(activity, info);
        } else {
            providePresenter(downloadPresenter);
        }
        ((TextView) findViewById(ResourceIds.bannerTitle)).setText(info.materialInfo.title);
        ((TextView) findViewById(ResourceIds.bannerDescription)).setText(info.materialInfo.description);
        ImageView iconImageView = findViewById(ResourceIds.bannerIcon);

        // Glide loads the icon asynchronously, with the request bound to the activity's lifecycle.
        com.bumptech.glide.Glide.with(activity)
                .load(info.appInfo.appIconImage.imageUrl)
                .into(iconImageView);
        // First draw of the button; it has to follow the presenter setup above because it reads
        // the presenter's state.
        updateInteractionLayout();
        // Tapping the progress area cancels the download. It reads the field at tap time, so it
        // acts on whichever presenter is current then.
        bottomSquareBannerDownloadFrameLayout.setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DownloadPresenter presenter = BottomBannerView.this.downloadPresenter;
                        if (presenter != null) {
                            presenter.dispatch(new DownloadPresenter.CancelDownloadAction());
                        }
                    }
                }
        );

        bottomSquareBannerInteractionTextView.setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onInteractionButtonClick(activity, 0);
                    }
                }
        );
        // Taps on the banner body are ignored when the ad has no view-interaction info. Otherwise
        // they are reported with type 3 or via the click URLs, then handled with the view-click
        // flag true.
        bottomSquareBannerRelativeLayout.setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (info.viewInteractionInfo == null) {
                            return;
                        }
                        if (info.tapADTrackerObject != null) {
                            info.tapADTrackerObject.report(3, null);
                        } else {
                            MonitorReporter.getInstance().reportClickUrls(
                                    info.clickMonitorUrls,
                                    info.viewInteractionInfo,
                                    info.getClickMonitorHeaderListWrapper()
                            );
                        }
                        AdActionHandler.handleClick(activity, true, info, BottomBannerView.this.downloadPresenter);
                    }
                }
        );

        // The score row is shown only for positive scores. "#.0" keeps one decimal and no leading
        // zero: 8.96 shows as "9.0" and 0.5 as ".5".
        bottomSquareBannerScoreRelativeLayout.setVisibility(info.appInfo.tapScore > 0 ? View.VISIBLE : View.GONE);
        if (info.appInfo.tapScore > 0) {
            try {
                DecimalFormat scoreDecimalFormat = new DecimalFormat("#.0");
                String score = scoreDecimalFormat.format(info.appInfo.tapScore);
                bottomSquareBannerRealScoreTextView.setText(score);
            } catch (Exception e) {
            }
        }
        // Each link label is hidden when its URL is empty, but its listener is attached either
        // way.
        bottomSquareBannerDescribeTextView.setVisibility(TextUtils.isEmpty(info.appInfo.appDescUrl) ? View.GONE : View.VISIBLE);
        bottomSquareBannerDescribeTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AdActionHandler.openUrl(activity, info.appInfo.appDescUrl, info);
            }
        });
        bottomSquareBannerPrivacyTextView.setVisibility(TextUtils.isEmpty(info.appInfo.appPrivacyPolicy) ? View.GONE : View.VISIBLE);
        bottomSquareBannerPrivacyTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AdActionHandler.openUrl(activity, info.appInfo.appPrivacyPolicy, info);
            }
        });
        bottomSquareBannerPermissionTextView.setVisibility(TextUtils.isEmpty(info.appInfo.appPermissionsLink) ? View.GONE : View.VISIBLE);
        bottomSquareBannerPermissionTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AdActionHandler.openUrl(activity, info.appInfo.appPermissionsLink, info);
            }
        });

        // The version goes through a resource format string; missing values clear the text so a
        // re-render does not keep the previous ad's version.
        if (info.appInfo.appVersion != null && info.appInfo.appVersion.length() > 0) {
            bottomSquareBannerPrivacyVersionTextView.setText(String.format(getResources().getString(StringIds.appVersionFormat), info.appInfo.appVersion));
        } else {
            bottomSquareBannerPrivacyVersionTextView.setText("");
        }

        // Cleared when missing, for the same re-render reason as the version.
        if (info.appInfo.appDeveloper != null && info.appInfo.appDeveloper.length() > 0) {
            bottomSquareBannerSupplierTextView.setText(info.appInfo.appDeveloper);
        } else {
            bottomSquareBannerSupplierTextView.setText("");
        }


        // The image visibility depends only on logoStatus, separately from whether an image URL
        // exists.
        bottomSquareBannerAdLogoImageView.setVisibility(info.logoInfo.logoStatus == 1 ? View.VISIBLE : View.GONE);
        String adLogoText = getResources().getString(StringIds.adLogoText);
        // The custom logo title replaces the default text only when it has 1 to 4 characters; for
        // example "AD" is used, while a 5-character title falls back to the resource string.
        if (info.logoInfo.logoTitle != null && info.logoInfo.logoTitle.length() > 0 && info.logoInfo.logoTitle.length() < 5) {
            adLogoText = info.logoInfo.logoTitle;
        }
        // The logo image is loaded only when a URL is present; otherwise the ImageView keeps
        // whatever it already shows.
        if (info.logoInfo.logoImage != null && !TextUtils.isEmpty(info.logoInfo.logoImage.imageUrl)) {
            com.bumptech.glide.Glide.with(bottomSquareBannerAdLogoImageView.getContext()).load(info.logoInfo.logoImage.imageUrl).into(bottomSquareBannerAdLogoImageView);
        }
        bottomSquareBannerAdLogoTextView.setText(adLogoText);

        // The hot zone is shown and given a listener only when enabled; its taps use click type 1.
        boolean isHotZoneEnable = InteractionUtils.isHotZoneEnabled(info.btnInteractionInfo);
        bottomBannerViewHotZoneFrameLayout.setVisibility(isHotZoneEnable ? VISIBLE : GONE);

        if (isHotZoneEnable) {
            bottomBannerViewHotZoneFrameLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onInteractionButtonClick(activity, 1);
                }
            });
        }
    }

    /**
     * Lays tags out centered horizontally at the given text size.
     */
    public void setTagData(List<TagDetail> data, int textSize) {
        tagView.setTagDetails(data, textSize, Gravity.CENTER_HORIZONTAL, 0);
    }

    /**
     * Rebuilds the button text, style and progress display from adInfo and the presenter's state,
     * then starts or stops shake detection. It runs after render and on every presenter callback,
     * including each progress update.
     */
    public void updateInteractionLayout() {

        boolean showShake = true;
        Drawable shakeDrawable = whiteShakeDrawable;

        if (adInfo.btnInteractionInfo.interactionType == 1) {
            DownloadPresenter.DownloadState state = downloadPresenter.getState();
            // Download styling applies while downloading or while the package is absent; an
            // installed package not being downloaded gets the green "open" styling instead.
            if (state == DownloadPresenter.DownloadState.STARTED || !PackageUtils.isInstalled(getContext(), adInfo.appInfo.packageName)) {
                bottomSquareBannerInteractionTextView.setBackgroundResource(DrawableIds.downloadButtonBackground);
                bottomSquareBannerInteractionTextView.setTextColor(getResources().getColor(android.R.color.white));
                shakeDrawable = whiteShakeDrawable;
                int percent = downloadPresenter.getProgress();
                // Idle or failed: the label includes the app size when the size is positive and
                // valid, otherwise it shows plain download text, and the progress frame is hidden.
                if (state == DownloadPresenter.DownloadState.DEFAULT || state == DownloadPresenter.DownloadState.ERROR) {
                    if (adInfo.appInfo.apkSize > 0 && AppSizeChecker.isValid(adInfo.appInfo.appSize)) {
                        bottomSquareBannerInteractionTextView.setText(String.format(getContext().getString(StringIds.downloadWithSizeFormat), adInfo.appInfo.appSize));
                    } else {
                        bottomSquareBannerInteractionTextView.setText(StringIds.downloadText);
                    }
                    bottomSquareBannerDownloadFrameLayout.setVisibility(GONE);
                    bottomSquareBannerInteractionTextView.setVisibility(VISIBLE);
                } else if (state == DownloadPresenter.DownloadState.STARTED) {
                    bottomSquareBannerDownloadFrameLayout.setVisibility(VISIBLE);
                    bottomSquareBannerDownloadProgressBar.setProgress(Math.max(percent, MIN_PROGRESS));
                    bottomSquareBannerInteractionTextView.setVisibility(GONE);
                    showShake = false;
                } else {
                    bottomSquareBannerDownloadFrameLayout.setVisibility(GONE);
                    bottomSquareBannerInteractionTextView.setVisibility(VISIBLE);
                    bottomSquareBannerInteractionTextView.setText(StringIds.downloadedText);
                }
            } else {
                bottomSquareBannerInteractionTextView.setText(StringIds.defaultButtonText);
                bottomSquareBannerDownloadFrameLayout.setVisibility(GONE);
                bottomSquareBannerInteractionTextView.setBackgroundResource(DrawableIds.openButtonBackground);
                bottomSquareBannerInteractionTextView.setTextColor(getResources().getColor(ColorIds.green));
                shakeDrawable = greenShakeDrawable;
            }
        } else {
            // Other interaction types use the ad's button name, or the default text when it is
            // empty.
            if (adInfo.btnName != null && adInfo.btnName.length() > 0) {
                bottomSquareBannerInteractionTextView.setText(adInfo.btnName);
            } else {
                bottomSquareBannerInteractionTextView.setText(StringIds.defaultButtonText);
            }
        }

        // The icon is added and detectors are registered only when the button is visible, shaking
        // is still enabled and the ad allows shakes; otherwise the controller is stopped.
        if (showShake && shakeEnable && adInfo != null && shakeDrawable != null && InteractionUtils.isShakeEnabled(adInfo.btnInteractionInfo)) {
            // The span uses bottom alignment and receives 4dp converted to pixels as its third
            // argument.
            ShakeDrawableSpan shakeDrawableSpan = new ShakeDrawableSpan(shakeDrawable, DynamicDrawableSpan.ALIGN_BOTTOM, DensityUtils.dpToPx(getContext(), 4));
            // the leading "$" is replaced by the shake icon span
            SpannableString text = new SpannableString("$" + bottomSquareBannerInteractionTextView.getText().toString());
            text.setSpan(shakeDrawableSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            bottomSquareBannerInteractionTextView.setText(text);
            // Registers the single angle detector for the v1 mode or the acceleration and rotation
            // pair for v2. This runs on every redraw that shows the icon.
            if (shakeController != null && !isShakeV2Enable) {
                shakeController.addDetector(shakeDetector);
            }
            if (shakeController != null && isShakeV2Enable) {
                shakeController.addDetector(shakeAcceleratorDetector);
                shakeController.addDetector(shakeRotationDetector);
            }
        } else {
            if (shakeController != null) {
                shakeController.stop();
            }
        }
    }

}
