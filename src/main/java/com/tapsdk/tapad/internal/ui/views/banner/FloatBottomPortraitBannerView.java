/*
 * Binds one AdInfo to an inflated portrait ad layout in the same way as
 * FloatBottomLandscapeBannerView. It fills the title, description, icon, score, version and
 * developer texts, shows link texts only for non-empty URLs, and wires the click listeners. Views
 * are looked up once in initView and kept in fields. render stores the ad and presenter before
 * calling updateInteractionLayout, which reads both to pick the button label or progress bar. This
 * view has no layout listener, so unlike the landscape view its score row is never hidden for lack
 * of height.
 */
package com.tapsdk.tapad.internal.ui.views.banner;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tapsdk.tapad.ColorIds;
import com.tapsdk.tapad.DrawableIds;
import com.tapsdk.tapad.LayoutIds;
import com.tapsdk.tapad.ResourceIds;
import com.tapsdk.tapad.StringIds;
import com.tapsdk.tapad.internal.ApkFileHelper;
import com.tapsdk.tapad.internal.DownloadPresenter;
import com.tapsdk.tapad.internal.utils.TapADLogger;
import com.tapsdk.tapad.model.entities.AdInfo;

import action.AdActionHandler;

import com.bumptech.glide.Glide;

import java.io.File;
import java.text.DecimalFormat;

import app.report.MonitorReporter;
import app.report.TrackerBundle;

import util.AppSizeChecker;
import util.PackageUtils;
import util.UrlUtils;

/**
 * 竖板广告
 */
public class FloatBottomPortraitBannerView extends RelativeLayout {

    /**
     * Every view field is filled once by initView from the inflated layout; render and
     * updateInteractionLayout only change these views and never replace them.
     */
    private TextView titleTextView;
    private TextView descriptionTextView;
    private ImageView iconImageView;

    private TextView interactionTextView;
    private FrameLayout downloadFrameLayout;
    private ProgressBar downloadProgressBar;

    private RelativeLayout scoreRelativeLayout;
    private TextView realScoreTextView;

    private TextView describeTextView;
    private TextView privacyTextView;
    private TextView permissionTextView;

    private TextView privacyVersionTextView;
    private TextView supplierTextView;

    private RelativeLayout adsRelativeLayout;
    /**
     * Ad and presenter from the latest render. Both are null until then, so
     * updateInteractionLayout must not run before render.
     */
    private AdInfo adInfo;
    private DownloadPresenter downloadPresenter;

    /**
     * The only constructor, matching the signature layout inflation uses; creating the view in
     * code also needs an AttributeSet argument.
     */
    public FloatBottomPortraitBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // View.inflate with this as root returns this view, so v.findViewById and findViewById
        // search the same tree. Any id missing from the layout leaves its field null.
        View v = View.inflate(getContext(), LayoutIds.floatBottomPortraitBanner, this);
        interactionTextView = v.findViewById(ResourceIds.portraitInteractionText);
        downloadProgressBar = v.findViewById(ResourceIds.portraitDownloadProgress);
        scoreRelativeLayout = v.findViewById(ResourceIds.portraitScoreLayout);
        realScoreTextView = v.findViewById(ResourceIds.portraitRealScoreText);
        describeTextView = findViewById(ResourceIds.describeText);
        privacyTextView = v.findViewById(ResourceIds.privacyText);
        permissionTextView = v.findViewById(ResourceIds.permissionText);
        downloadFrameLayout = v.findViewById(ResourceIds.portraitDownloadFrame);
        privacyVersionTextView = v.findViewById(ResourceIds.privacyVersionText);
        supplierTextView = v.findViewById(ResourceIds.supplierText);
        adsRelativeLayout = v.findViewById(ResourceIds.portraitAdsLayout);
        titleTextView = v.findViewById(ResourceIds.portraitTitleText);
        descriptionTextView = findViewById(ResourceIds.portraitDescriptionText);
        iconImageView = findViewById(ResourceIds.portraitIconImage);

    }

    private void providePresenter(DownloadPresenter presenter) {
        downloadPresenter = presenter;
    }

    /**
     * 绑定广告数据并设置点击事件
     */
    public void render(final Activity activity, final AdInfo adInfo, final DownloadPresenter presenter) {
        // The presenter and ad are stored before updateInteractionLayout runs below, because it
        // reads both fields.
        providePresenter(presenter);
        this.adInfo = adInfo;

        titleTextView.setText(adInfo.materialInfo.title);
        descriptionTextView.setText(adInfo.materialInfo.description);
        // Glide ties the icon load to the activity's lifecycle.
        Glide.with(activity).load(adInfo.appInfo.appIconImage.imageUrl).into(iconImageView);

        updateInteractionLayout();
        interactionTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every button click is reported with 0 before any action, whatever the
                // interaction type.
                TrackerBundle tapADTrackerObject = adInfo.tapADTrackerObject;
                // 上报方式1 使用广告对象上的 TrackerBundle 上报
                if (tapADTrackerObject != null) {
                    tapADTrackerObject.report(0,null);
                } else {
                    // 上报方式2 使用 clickMonitorUrls 中保存的链接进行上报
                    MonitorReporter.getInstance().report(UrlUtils.build(adInfo.clickMonitorUrls, 0), null, adInfo.getClickMonitorHeaderListWrapper());
                }
                // Type 1 runs the local flow: an installed app is opened, and a failed open is
                // only logged. Otherwise the click acts on the download state. Other types go to
                // AdActionHandler.handleClick with false, while the ad area passes true.
                if (adInfo.btnInteractionInfo.interactionType == 1) {
                    // 如果安装了应用, 直接拉起应用
                    if (PackageUtils.isInstalled(activity, FloatBottomPortraitBannerView.this.adInfo.appInfo.packageName)) {
                        if (!PackageUtils.openApp(activity, FloatBottomPortraitBannerView.this.adInfo.appInfo.packageName)) {
                            TapADLogger.d("BottomBannerView 打开异常");
                        }
                    } else {
                        // 开始下载, 或点击结束后安装 apk
                        DownloadPresenter.DownloadState state = downloadPresenter.getState();
                        // DEFAULT or ERROR refreshes the label and retries, and STARTED ignores
                        // the click. Any other state installs the existing APK file, or restarts
                        // the download if the file is missing.
                        if (state == DownloadPresenter.DownloadState.DEFAULT|| state == DownloadPresenter.DownloadState.ERROR) {
                            updateInteractionLayout();
                            downloadPresenter.dispatch(new DownloadPresenter.RetryDownloadAction(FloatBottomPortraitBannerView.this.adInfo));
                        } else if (state == DownloadPresenter.DownloadState.STARTED) {
                            return;
                        } else {
                            File file = ApkFileHelper.getApkFile(FloatBottomPortraitBannerView.this.getContext(), adInfo);
                            if (file.exists()) {
                                // 直接打开安装 apk 页面
                                presenter.dispatch(new DownloadPresenter.InstallAction(FloatBottomPortraitBannerView.this.adInfo));
                            } else {
                                // 文件不存在, 重新下载
                                presenter.dispatch(new DownloadPresenter.StartDownloadAction(FloatBottomPortraitBannerView.this.adInfo));
                            }
                        }
                    }

                } else {
                    AdActionHandler.handleClick(activity, false, adInfo, presenter);
                }
            }
        });

        // Tapping the progress frame cancels the download; updateInteractionLayout makes this
        // frame visible only in the STARTED state.
        downloadFrameLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 取消下载
                downloadPresenter.dispatch(new DownloadPresenter.CancelDownloadAction());
            }
        });

        adsRelativeLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 发送点击
                if (adInfo.viewInteractionInfo == null) return;

                TrackerBundle tapADTrackerObject = adInfo.tapADTrackerObject;
                // 上报方式1 使用广告对象上的 TrackerBundle 上报
                if (tapADTrackerObject != null) {
                    // This ad area click reports 3, where the button reports 0.
                    tapADTrackerObject.report(3,null);
                } else {
                    // 上报方式2 使用 clickMonitorUrls 中保存的链接进行上报
                    MonitorReporter.getInstance().reportClickUrls(adInfo.clickMonitorUrls, adInfo.viewInteractionInfo, adInfo.getClickMonitorHeaderListWrapper());
                }

                // 处理广告点击交互
                AdActionHandler.handleClick(activity, true, adInfo, presenter);

            }
        });

        // The score row appears only for a positive tapScore. "#.0" gives one decimal, so 7.86
        // becomes "7.9". A formatting exception is swallowed and leaves the old text.
        scoreRelativeLayout.setVisibility(adInfo.appInfo.tapScore > 0 ? View.VISIBLE : View.GONE);
        if (adInfo.appInfo.tapScore > 0) {
            try {
                DecimalFormat decimalFormat = new DecimalFormat("#.0");
                String scoreString = decimalFormat.format(adInfo.appInfo.tapScore);
                realScoreTextView.setText(scoreString);
            } catch (Exception ignored) {
            }
        }

        // Each link text is hidden for a null or empty URL; otherwise a click opens that URL
        // through AdActionHandler.
        describeTextView.setVisibility(TextUtils.isEmpty(adInfo.appInfo.appDescUrl) ? View.GONE : View.VISIBLE);
        describeTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 打开应用介绍
                AdActionHandler.openUrl(activity, adInfo.appInfo.appDescUrl, adInfo);
            }
        });

        privacyTextView.setVisibility(TextUtils.isEmpty(adInfo.appInfo.appPrivacyPolicy) ? View.GONE : View.VISIBLE);
        privacyTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 打开隐私政策
                AdActionHandler.openUrl(activity, adInfo.appInfo.appPrivacyPolicy, adInfo);
            }
        });

        permissionTextView.setVisibility(TextUtils.isEmpty(adInfo.appInfo.appPermissionsLink) ? View.GONE : View.VISIBLE);
        permissionTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 打开权限说明
                AdActionHandler.openUrl(activity, adInfo.appInfo.appPermissionsLink, adInfo);
            }
        });

        // A null or empty version or developer sets empty text, clearing any value from an earlier
        // render.
        String version = adInfo.appInfo.appVersion;
        if (version != null && version.length() > 0) {
            String privacyVersion = String.format(getResources().getString(StringIds.appVersionFormat), adInfo.appInfo.appVersion);
            privacyVersionTextView.setText(privacyVersion);
        } else {
            privacyVersionTextView.setText("");
        }

        String developer = adInfo.appInfo.appDeveloper;
        if (developer != null && developer.length() > 0) {
            supplierTextView.setText(adInfo.appInfo.appDeveloper);
        } else {
            supplierTextView.setText("");
        }
    }

    /**
     * Same derivation as the landscape view. An installed app that is not downloading gets open
     * styling; otherwise the download styling is applied, with a label or progress bar chosen by
     * state.
     */
    public void updateInteractionLayout() {
        if (adInfo.btnInteractionInfo.interactionType == 1) {
            DownloadPresenter.DownloadState state = downloadPresenter.getState();
            // STARTED takes priority over the installed check, so a running download keeps its
            // progress bar.
            if (state != DownloadPresenter.DownloadState.STARTED && PackageUtils.isInstalled(getContext(), adInfo.appInfo.packageName)) {
                interactionTextView.setText(StringIds.open);
                downloadFrameLayout.setVisibility(View.GONE);
                interactionTextView.setVisibility(View.VISIBLE);
                interactionTextView.setBackgroundResource(DrawableIds.openButtonBackground);
                interactionTextView.setTextColor(getResources().getColor(ColorIds.openButtonText));
            } else {
                interactionTextView.setBackgroundResource(DrawableIds.downloadButtonBackground);
                interactionTextView.setTextColor(getResources().getColor(android.R.color.white));
                int progress = downloadPresenter.getProgress();
                // DEFAULT and ERROR return here after setting the download label. The size is
                // shown only when apkSize > 0 and AppSizeChecker accepts appSize.
                if (state == DownloadPresenter.DownloadState.DEFAULT || state == DownloadPresenter.DownloadState.ERROR) {
                    if (adInfo.appInfo.apkSize <= 0 || !AppSizeChecker.isValid(adInfo.appInfo.appSize)) {
                        interactionTextView.setText(StringIds.download);
                    } else {
                        interactionTextView.setText(String.format(getContext().getString(StringIds.downloadWithSize), adInfo.appInfo.appSize));
                    }
                    downloadFrameLayout.setVisibility(View.GONE);
                    interactionTextView.setVisibility(View.VISIBLE);
                    return;
                }

                if (state == DownloadPresenter.DownloadState.STARTED) {
                    downloadFrameLayout.setVisibility(View.VISIBLE);
                    // Progress below FloatBottomLandscapeBannerView.MIN_PROGRESS is raised to it,
                    // so 4 shows as 10, and only the bar stays visible.
                    downloadProgressBar.setProgress(Math.max(progress, FloatBottomLandscapeBannerView.MIN_PROGRESS));
                    interactionTextView.setVisibility(View.GONE);
                } else {
                    // Any state other than DEFAULT, ERROR or STARTED gets the install label.
                    downloadFrameLayout.setVisibility(View.GONE);
                    interactionTextView.setVisibility(View.VISIBLE);
                    interactionTextView.setText(StringIds.install);
                }
            }
        } else {
            // Other interaction types only get a label, btnName or else the open string. Styling
            // and visibility are left as they were.
            if (adInfo.btnName != null && adInfo.btnName.length() > 0) {
                interactionTextView.setText(adInfo.btnName);
            } else {
                interactionTextView.setText(StringIds.open);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Only logs before the normal detach; nothing is released.
        TapADLogger.d("banner onDetachedFromWindow");
        super.onDetachedFromWindow();
    }

}
