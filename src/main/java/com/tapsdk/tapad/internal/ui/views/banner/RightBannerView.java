/*
 * Renders one banner ad and keeps its action button in step with the app's download and install
 * state. Every constructor inflates the layout and caches its child views, so render can fill in
 * text, icon, score, links and logo and attach click handlers. updateInteractionLayout rebuilds
 * the button from the download presenter's state and starts or stops shake detection. It runs at
 * the end of render, again on every download callback from a presenter this view creates, and
 * before a retried download. Button taps, hot-zone taps and shakes all go through
 * onInteractionButtonClick, each with its own flag. render must run before the other public
 * methods, because they read adInfo and the presenter it stores.
 */
package com.tapsdk.tapad.internal.ui.views.banner;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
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
import com.tapsdk.tapad.internal.ApkFileHelper;
import com.tapsdk.tapad.internal.DownloadPresenter;
import com.tapsdk.tapad.internal.ui.views.HotZoneFrameLayout;
import com.tapsdk.tapad.internal.ui.views.TagView;
import com.tapsdk.tapad.internal.utils.TapADLogger;
import com.tapsdk.tapad.model.entities.AdInfo;
import com.tapsdk.tapad.model.entities.TagDetail;

import com.bumptech.glide.Glide;

import java.io.File;
import java.text.DecimalFormat;
import java.util.List;

import reward.RewardAdBannerCallback;

import action.AdActionHandler;

import app.report.MonitorReporter;

import util.AppSizeChecker;
import util.DensityUtils;
import util.InteractionUtils;
import util.PackageUtils;
import util.UrlUtils;

import shake.ShakeController;
import shake.ShakeDetector;
import shake.ShakeDrawableSpan;
import shake.ShakeListener;

import motion.AccelerationShakeDetector;
import motion.RotationShakeDetector;

@Keep
public class RightBannerView extends RelativeLayout {
    /**
     * Lowest value the progress bar shows while a download is running: a real progress of 3 is
     * drawn as 10, and 42 is drawn as 42.
     */
    public static final int MIN_PROGRESS = 10;
    /**
     * 检测到用户摇一摇的开关
     */
    private boolean shakeEnable = false;
    /**
     * 是否打开摇一摇参数v2
     */
    private boolean isShakeV2Enable = false;
    /**
     * Set only by render, and only when shake is turned on for this ad. While it is null,
     * updateInteractionLayout adds no shake icon and stops the controller.
     */
    private Drawable greenShakeDrawable;
    private Drawable whiteShakeDrawable;
    /**
     * Created on the first render that turns shake on, and reused by later renders. Its listener
     * sends each detected shake to onInteractionButtonClick with the controller's flag, and clears
     * shakeEnable when it reports that shaking is disabled.
     */
    private ShakeController shakeController;
    private RelativeLayout rightSquareBannerAdsRelativeLayout;
    private RelativeLayout rightSquareBannerScoreRelativeLayout;
    private ImageView rightSquareAdLogoImageView;
    private ProgressBar rightSquareBannerDownloadProgressBar;
    private TextView rightSquareAdLogoTextView;
    private TextView rightSquareBannerInteractionTextView;
    private TextView rightSquareBannerRealScoreTextView;
    private TextView rightSquareBannerDescribeTextView;
    private TextView rightSquareBannerPermissionTextView;
    private TextView rightSquareBannerPrivacyTextView;
    private TextView rightSquareBannerPrivacyVersionTextView;
    private TextView rightSquareBannerSupplierTextView;

    private FrameLayout rightSquareBannerDownloadFrameLayout;
    private FrameLayout rightSquareBannerInteractionFrameLayout;
    private HotZoneFrameLayout rightSquareBannerHotZoneFrameLayout;

    private TagView tagView;
    private LinearLayout rightBannerMasterLinearLayout;
    /**
     * Either handed in by the caller of render or created by initDownloadPresenter.
     * updateInteractionLayout and onInteractionButtonClick call it without a null check.
     */
    DownloadPresenter downloadPresenter;
    private AdInfo adInfo;
    /**
     * Only used when shake v2 is off. The two detectors below are only used when it is on. Each
     * detector is created once, so a later render keeps the settings from the first one.
     */
    private ShakeDetector shakeDetector;
    private AccelerationShakeDetector shakeAcceleratorDetector;
    private RotationShakeDetector shakeRotationDetector;
    /**
     * Null when the four-argument render is used. In that case no reward interaction events are
     * sent.
     */
    private RewardAdBannerCallback rewardAdInnerBannerEventCallback;

    /**
     * Each constructor calls initView, so the child view fields are set before render can run.
     */
    public RightBannerView(Context context) {
        super(context);
        initView();
    }

    public RightBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public RightBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public RightBannerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    /**
     * Every listener callback redraws the button through updateInteractionLayout, so it matches
     * the presenter's current state. onDownloadComplete also asks for an install. It reads the
     * downloadPresenter field at the moment the callback runs.
     */
    private void initDownloadPresenter(Activity activity, AdInfo adInfo) {
        downloadPresenter = new DownloadPresenter(
                activity,
                new DownloadPresenter.DownloadViewListener() {

                    @Override
                    public void onInstallSuccess() {
                        updateInteractionLayout();
                    }

                    @Override
                    public void onProgressUpdate(int progress) {
                        TapADLogger.d("updateDownloadProgress:" + progress);
                        updateInteractionLayout();
                    }

                    @Override
                    public void onStateChanged() {
                        TapADLogger.d("downloadStart---");
                        updateInteractionLayout();
                    }

                    @Override
                    public void onInstallFail() {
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
                        //下载完成，安装游戏
                        downloadPresenter.dispatch(new DownloadPresenter.InstallAction(adInfo));

                    }
                });
    }


    private void initView() {
        // With this view as the root, the layout is attached to this view. The lookups that follow
        // therefore search this view's own children.
        final View view = View.inflate(getContext(), LayoutIds.right_banner_view, this);
        rightSquareBannerInteractionTextView = view.findViewById(ResourceIds.right_square_banner_interaction);
        rightSquareBannerDownloadProgressBar = view.findViewById(ResourceIds.right_square_banner_download_progress);
        rightSquareBannerScoreRelativeLayout = view.findViewById(ResourceIds.right_square_banner_score);
        rightSquareBannerRealScoreTextView = view.findViewById(ResourceIds.right_square_banner_real_score);
        rightSquareBannerDescribeTextView = view.findViewById(ResourceIds.right_square_banner_describe);
        rightSquareBannerPrivacyTextView = view.findViewById(ResourceIds.right_square_banner_privacy);
        rightSquareBannerPermissionTextView = view.findViewById(ResourceIds.right_square_banner_permission);
        rightSquareBannerDownloadFrameLayout = view.findViewById(ResourceIds.right_square_banner_download);
        rightBannerMasterLinearLayout = view.findViewById(ResourceIds.right_banner_master);
        rightSquareBannerInteractionFrameLayout = view.findViewById(ResourceIds.right_square_banner_interaction_container);
        rightSquareBannerPrivacyVersionTextView = view.findViewById(ResourceIds.right_square_banner_privacy_version);
        rightSquareBannerSupplierTextView = view.findViewById(ResourceIds.right_square_banner_supplier);
        rightSquareAdLogoTextView = view.findViewById(ResourceIds.right_square_ad_logo_text);
        rightSquareAdLogoImageView = view.findViewById(ResourceIds.right_square_ad_logo_image);
        rightSquareBannerAdsRelativeLayout = view.findViewById(ResourceIds.right_square_banner_ads);
        tagView = findViewById(ResourceIds.right_square_banner_tags);
        rightSquareBannerHotZoneFrameLayout = view.findViewById(ResourceIds.right_square_banner_hot_zone);
    }
    public DownloadPresenter getDownloadPresenter() {
        return downloadPresenter;
    }

    /**
     * Only stores the given presenter. No listener from this view is created for it.
     */
    private void providePresenter(DownloadPresenter downloadPresenter) {
        this.downloadPresenter = downloadPresenter;
    }

    @Override
    protected void onDetachedFromWindow() {
        TapADLogger.d("banner onDetachedFromWindow");
        super.onDetachedFromWindow();
    }

    public void render(Activity activity, AdInfo adInfo, DownloadPresenter downloadPresenter, boolean enableShake) {
        this.render(activity, adInfo, downloadPresenter, enableShake, null);
    }
    /**
     * Overwrites the ad, shake settings and callback on every call, so the view can be filled
     * again with another ad.
     */
    public void render(Activity activity, AdInfo adInfo, DownloadPresenter downloadPresenter, boolean enableShake, RewardAdBannerCallback rewardAdInnerBannerEventCallback) {
        this.rewardAdInnerBannerEventCallback = rewardAdInnerBannerEventCallback;
        this.shakeEnable = enableShake;
        this.adInfo = adInfo;
        // Decided again on each render. It selects which detectors are built here and which ones
        // updateInteractionLayout registers.
        this.isShakeV2Enable = InteractionUtils.isShakeV2Enabled(adInfo.btnInteractionInfo);

        // Shake setup needs both the caller's flag and the ad's interaction info to allow it.
        if (enableShake) {
            if (InteractionUtils.isShakeEnabled(adInfo.btnInteractionInfo)) {
                if (shakeController == null) {
                    shakeController = ShakeController.create(activity, new ShakeListener() {
                        @Override
                        public void onShakeDisabled() {
                            shakeEnable = false;
                        }

                        @Override
                        public void onShake(int flag) {
                            onInteractionButtonClick(activity, flag);
                        }
                    });
                }
                if (shakeDetector == null && !this.isShakeV2Enable) {
                    shakeDetector = new ShakeDetector();
                    float threshold = adInfo.btnInteractionInfo.extractShakeAngle();
                    // Only a positive angle is applied. Zero or a negative value leaves the
                    // detector's own setting in place.
                    if (threshold > 0) {
                        shakeDetector.setAngle(threshold);
                    }
                }
                if (shakeAcceleratorDetector == null && this.isShakeV2Enable) {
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
                if (shakeRotationDetector == null && this.isShakeV2Enable) {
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
                // Two 20dp copies of the same icon with different tints. The green one goes on the
                // installed "open" button, and the white one is used in every other case.
                greenShakeDrawable = getResources().getDrawable(DrawableIds.shake_icon);
                greenShakeDrawable.setBounds(0, 0, DensityUtils.dpToPx(getContext(), 20), DensityUtils.dpToPx(getContext(), 20));
                greenShakeDrawable.setTint(getResources().getColor(ColorIds.interaction_green));
                whiteShakeDrawable = getResources().getDrawable(DrawableIds.shake_icon);
                whiteShakeDrawable.setBounds(0, 0, DensityUtils.dpToPx(getContext(), 20), DensityUtils.dpToPx(getContext(), 20));
                whiteShakeDrawable.setTint(getResources().getColor(android.R.color.white));
            }
        }

        // Without a presenter from the caller, the view builds its own and registers its listener
        // on it.
        if (downloadPresenter == null) {
            initDownloadPresenter(activity, adInfo);
        } else {
            providePresenter(downloadPresenter);
        }

        ((TextView) RightBannerView.this.findViewById(ResourceIds.right_square_banner_title)).setText(adInfo.materialInfo.title);
        ((TextView) RightBannerView.this.findViewById(ResourceIds.right_square_banner_description)).setText(adInfo.materialInfo.description);
        ImageView image = RightBannerView.this.findViewById(ResourceIds.right_square_banner_icon);
        Glide.with(activity)
                .load(adInfo.appInfo.appIconImage.imageUrl)
                .into(image);

        // Must come after the presenter is set, because the download branch calls
        // downloadPresenter.getState() and getProgress().
        updateInteractionLayout();

        // Tapping the progress area cancels the download. The presenter is read when the tap
        // happens, not when render runs.
        rightSquareBannerDownloadFrameLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                DownloadPresenter currentPresenter = RightBannerView.this.downloadPresenter;
                if (currentPresenter != null) {
                    currentPresenter.dispatch(new DownloadPresenter.CancelDownloadAction());
                }
            }
        });

        rightSquareBannerInteractionTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flag 0 marks a direct tap on the button. The hot zone sends 1, and a shake sends
                // the controller's flag.
                onInteractionButtonClick(activity, 0);
            }
        });

        // Does nothing when the ad has no viewInteractionInfo. Otherwise it reports the click,
        // with code 3 when a tracker object is present or through the click monitor URLs when it
        // is not, and then hands the click to AdActionHandler with true.
        rightSquareBannerAdsRelativeLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adInfo.viewInteractionInfo == null) {
                    return;
                }
                // 广告点击监测上报
                if (adInfo.tapADTrackerObject != null) {
                    adInfo.tapADTrackerObject.report(3, null);
                } else {
                    MonitorReporter.getInstance().reportClickUrls(adInfo.clickMonitorUrls, adInfo.viewInteractionInfo, adInfo.getClickMonitorHeaderListWrapper());
                }

                AdActionHandler.handleClick(activity, true, adInfo, RightBannerView.this.downloadPresenter);
            }
        });

        // The score row appears only for a positive score.
        rightSquareBannerScoreRelativeLayout.setVisibility(adInfo.appInfo.tapScore > 0 ? View.VISIBLE : View.GONE);

        if (adInfo.appInfo.tapScore > 0) {
            try {
                // The pattern "#.0" keeps one decimal place with no forced leading zero: 8.66
                // becomes "8.7" and 0.5 becomes ".5". If formatting fails, the text is left
                // unchanged.
                String grade = new DecimalFormat("#.0").format(adInfo.appInfo.tapScore);
                rightSquareBannerRealScoreTextView.setText(grade);
            } catch (Exception ignore) {
            }
        }

        // Each link label is hidden when its URL is empty. Its click listener is still attached.
        rightSquareBannerDescribeTextView.setVisibility(TextUtils.isEmpty(adInfo.appInfo.appDescUrl) ? View.GONE : View.VISIBLE);
        rightSquareBannerDescribeTextView.setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AdActionHandler.openUrl(activity, adInfo.appInfo.appDescUrl, adInfo);
                    }
                }
        );

        rightSquareBannerPrivacyTextView.setVisibility(TextUtils.isEmpty(adInfo.appInfo.appPrivacyPolicy) ? View.GONE : View.VISIBLE);
        rightSquareBannerPrivacyTextView.setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AdActionHandler.openUrl(activity, adInfo.appInfo.appPrivacyPolicy, adInfo);
                    }
                }
        );

        rightSquareBannerPermissionTextView.setVisibility(TextUtils.isEmpty(adInfo.appInfo.appPermissionsLink) ? View.GONE : View.VISIBLE);
        rightSquareBannerPermissionTextView.setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AdActionHandler.openUrl(activity, adInfo.appInfo.appPermissionsLink, adInfo);
                    }
                }
        );

        // Runs once, after the first layout pass that gives the master layout a non-zero height.
        // If that height is less than the interaction container's top plus its height, the score
        // row is hidden. For example, a height of 120 with a container top of 90 and a container
        // height of 40 gives 130, which is more than 120, so the score row is hidden.
        rightBannerMasterLinearLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (rightBannerMasterLinearLayout.getHeight() > 0) {
                    rightBannerMasterLinearLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    if (rightBannerMasterLinearLayout.getHeight() < rightSquareBannerInteractionFrameLayout.getTop() + rightSquareBannerInteractionFrameLayout.getHeight()) {
                        rightSquareBannerScoreRelativeLayout.setVisibility(View.GONE);
                    }
                }
            }
        });

        // The version and the supplier are cleared when missing, so text from an earlier render
        // does not stay on screen.
        if (adInfo.appInfo.appVersion != null && adInfo.appInfo.appVersion.length() > 0) {
            final String privacyContent = String.format(getResources().getString(StringIds.app_version_format), adInfo.appInfo.appVersion);
            rightSquareBannerPrivacyVersionTextView.setText(privacyContent);
        } else {
            rightSquareBannerPrivacyVersionTextView.setText("");
        }

        rightSquareBannerSupplierTextView.setText((adInfo.appInfo.appDeveloper != null && adInfo.appInfo.appDeveloper.length() > 0) ? adInfo.appInfo.appDeveloper : "");

        // The logo image is visible only when logoStatus is 1. It is still loaded whenever a URL
        // exists.
        rightSquareAdLogoImageView.setVisibility(adInfo.logoInfo.logoStatus == 1 ? View.VISIBLE : View.GONE);
        String adTagValue = getResources().getString(StringIds.ad_logo_default);
        // A custom logo title is used only when it is 1 to 4 characters long. "AD" is used as is,
        // while a 9-character title falls back to the default string.
        if (adInfo.logoInfo.logoTitle != null
                && adInfo.logoInfo.logoTitle.length() > 0
                && adInfo.logoInfo.logoTitle.length() < 5) {
            adTagValue = adInfo.logoInfo.logoTitle;
        }
        if (adInfo.logoInfo.logoImage != null && !TextUtils.isEmpty(adInfo.logoInfo.logoImage.imageUrl)) {
            Glide.with(rightSquareAdLogoImageView.getContext())
                    .load(adInfo.logoInfo.logoImage.imageUrl)
                    .into(rightSquareAdLogoImageView);
        }
        rightSquareAdLogoTextView.setText(adTagValue);
        // When the hot zone is off it is hidden, and no click listener is set on it during this
        // render.
        boolean isValidHotZone = InteractionUtils.isHotZoneEnabled(adInfo.btnInteractionInfo);
        rightSquareBannerHotZoneFrameLayout.setVisibility(isValidHotZone ? View.VISIBLE : View.GONE);
        if (isValidHotZone) {
            rightSquareBannerHotZoneFrameLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onInteractionButtonClick(activity, 1);
                }
            });
        }
    }

    public void setTags(List<TagDetail> tags) {
        tagView.setTagDetails(tags, 10, Gravity.CENTER_HORIZONTAL, 0);
    }

    /**
     * Sets the button's text, colours and visibility, and whether the progress area shows, from
     * the interaction type and the download state. It then adds or removes the shake icon and
     * registers or stops shake detection.
     */
    public void updateInteractionLayout() {

        boolean shouldShakeValid = false;
        Drawable drawable = whiteShakeDrawable;
        // 1 为下载类型的交互
        if (adInfo.btnInteractionInfo.interactionType == 1) {
            DownloadPresenter.DownloadState currentState = downloadPresenter.getState();
            // Goes into the download branch when a download is running or the app is not
            // installed. An installed app with no running download gets the green "open" button
            // instead.
            if (currentState == DownloadPresenter.DownloadState.STARTED
                    || !PackageUtils.isInstalled(getContext(), adInfo.appInfo.packageName)) {
                shouldShakeValid = true;
                rightSquareBannerInteractionTextView.setBackgroundResource(DrawableIds.interaction_download_bg);
                rightSquareBannerInteractionTextView.setTextColor(getResources().getColor(android.R.color.white));
                drawable = whiteShakeDrawable;
                int progress = downloadPresenter.getProgress();
                // DEFAULT and ERROR show "download", with the size added only when apkSize is
                // positive and appSize passes AppSizeChecker. STARTED shows the progress bar. Any
                // other state shows "install".
                if (currentState == DownloadPresenter.DownloadState.DEFAULT
                        || currentState == DownloadPresenter.DownloadState.ERROR) {
                    if (adInfo.appInfo.apkSize > 0 && AppSizeChecker.isValid(adInfo.appInfo.appSize)) {
                        rightSquareBannerInteractionTextView.setText(
                                String.format(getContext().getString(StringIds.download_with_size_format), adInfo.appInfo.appSize)
                        );
                    } else {
                        rightSquareBannerInteractionTextView.setText(StringIds.download);
                    }
                    rightSquareBannerDownloadFrameLayout.setVisibility(View.GONE);
                    rightSquareBannerInteractionTextView.setVisibility(View.VISIBLE);

                } else if (currentState == DownloadPresenter.DownloadState.STARTED) {
                    // 下载中不显示摇一摇
                    shouldShakeValid = false;
                    rightSquareBannerDownloadFrameLayout.setVisibility(View.VISIBLE);
                    rightSquareBannerDownloadProgressBar.setProgress(Math.max(progress, MIN_PROGRESS));
                    rightSquareBannerInteractionTextView.setVisibility(View.GONE);
                } else {
                    rightSquareBannerDownloadFrameLayout.setVisibility(View.GONE);
                    rightSquareBannerInteractionTextView.setVisibility(View.VISIBLE);
                    rightSquareBannerInteractionTextView.setText(StringIds.install);
                }
            } else {
                shouldShakeValid = true;
                rightSquareBannerInteractionTextView.setText(StringIds.interaction_open);
                rightSquareBannerDownloadFrameLayout.setVisibility(View.GONE);
                rightSquareBannerInteractionTextView.setBackgroundResource(DrawableIds.interaction_open_bg);
                rightSquareBannerInteractionTextView.setTextColor(getResources().getColor(ColorIds.interaction_green));
                drawable = greenShakeDrawable;
            }
        } else {
            shouldShakeValid = true;
            if (adInfo.btnName != null
                    && adInfo.btnName.length() > 0) {
                rightSquareBannerInteractionTextView.setText(adInfo.btnName);
            } else {
                rightSquareBannerInteractionTextView.setText(StringIds.interaction_open);
            }
        }
        // The shake icon is added only when the state allows it, shaking is enabled, a drawable
        // exists and the ad supports shake. Otherwise the controller is stopped.
        if (shouldShakeValid && shakeEnable
                && adInfo != null
                && drawable != null
                && InteractionUtils.isShakeEnabled(adInfo.btnInteractionInfo)) {
            final ShakeDrawableSpan shakeDrawableSpan = new ShakeDrawableSpan(
                    drawable, DynamicDrawableSpan.ALIGN_BOTTOM,
                    DensityUtils.dpToPx(getContext(), 4)
            );

            // The "$" placeholder at index 0 is replaced by the icon span, so "Download" is shown
            // as the icon followed by "Download". Every branch that reaches this point has just
            // set fresh text, so the prefix does not pile up over repeated calls.
            CharSequence name = "$" + rightSquareBannerInteractionTextView.getText().toString();
            SpannableString span = new SpannableString(name);
            span.setSpan(shakeDrawableSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            rightSquareBannerInteractionTextView.setText(span);

            if (shakeController == null) {
                return;
            }
            // Detectors are registered only while this view is visible. A hidden banner stops the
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
            // 摇一摇监听停止
            shakeController.stop();
        }
    }

    /**
     * Treats the click as valid, so it is always reported.
     */
    public void onInteractionButtonClick(Activity activity, int flag) {
        onInteractionButtonClick(activity, flag, true);
    }
    /**
     * When isValidClickState is true, reports the click with its flag and notifies the reward
     * callback. For download-type ads it opens the app if it is installed, and otherwise acts on
     * the download state. Other ads go to AdActionHandler.
     */
    public void onInteractionButtonClick(Activity activity, int flag, boolean isValidClickState) {
        // 广告点击监测上报
        if (isValidClickState) {
            if (adInfo.tapADTrackerObject != null) {
                adInfo.tapADTrackerObject.report(flag, null);
            } else {
                MonitorReporter.getInstance().report(UrlUtils.build(adInfo.clickMonitorUrls, flag), null, adInfo.getClickMonitorHeaderListWrapper());
            }
            if (rewardAdInnerBannerEventCallback != null) {
                rewardAdInnerBannerEventCallback.onInteractionClick(flag);
            }
        }
        // 1 为下载类型的交互
        if (adInfo.btnInteractionInfo.interactionType == 1) {
            // 首先判断应用是否安装了，如已安装则打开
            if (PackageUtils.isInstalled(activity, adInfo.appInfo.packageName)) {
                // A failed open is only logged.
                if (!PackageUtils.openApp(activity, adInfo.appInfo.packageName)) {
                    TapADLogger.d("RightBannerView 打开异常");
                }
            } else {
                // DEFAULT and ERROR redraw the button and retry the download, and STARTED does
                // nothing. Any other state installs if the APK file exists on disk and starts a
                // new download if it does not.
                final DownloadPresenter.DownloadState currentDownLoadState = downloadPresenter.getState();
                if (currentDownLoadState == DownloadPresenter.DownloadState.DEFAULT
                        || currentDownLoadState == DownloadPresenter.DownloadState.ERROR) {

                    // 重置下载UI
                    updateInteractionLayout();
                    //开始下载
                    downloadPresenter.dispatch(new DownloadPresenter.RetryDownloadAction(adInfo));
                } else if (currentDownLoadState == DownloadPresenter.DownloadState.STARTED) {
                    //下载游戏中
                } else {
                    final File apkFile = ApkFileHelper.getApkFile(getContext(), adInfo);
                    if (apkFile.exists()) {
                        //安装游戏
                        downloadPresenter.dispatch(new DownloadPresenter.InstallAction(adInfo));
                    } else {
                        //开始下载
                        downloadPresenter.dispatch(new DownloadPresenter.StartDownloadAction(adInfo));
                    }
                }
            }
        } else {
            // Passes false here, whereas the ad-area click passes true.
            AdActionHandler.handleClick(activity, false, adInfo, downloadPresenter);
        }
    }

    /**
     * Only stops the controller. A later updateInteractionLayout call made while the view is
     * visible registers the detectors again.
     */
    public void onPause() {
        if (shakeController != null) {
            shakeController.stop();
        }
    }
}
