/*
 * Builds a bottom ad card from an inflated layout and binds one AdInfo to it. render fills the
 * title, description, icon, score, version and developer texts, shows the description, privacy and
 * permission links only for non-empty URLs, and wires the click listeners. updateInteractionLayout
 * sets the main button's label, styling and the download progress frame from the interaction type,
 * the installed state and the DownloadPresenter state. render must run first because that method
 * reads the adInfo and presenter fields render stores. A layout listener that runs once hides the
 * score row when the main layout is too short to reach the bottom of the interaction frame.
 */
package com.tapsdk.tapad.internal.ui.views.banner;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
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
 * 右侧正方形广告布局 和 底部横板广告布局
 */
@Keep
public class FloatBottomLandscapeBannerView extends RelativeLayout {
    /**
     * Lower bound for the progress bar while a download is running: a reported progress of 3 is
     * shown as 10, and 45 stays 45. The portrait banner reads this same constant, so changing it
     * affects both views.
     */
    public static final int MIN_PROGRESS = 10;

    private LinearLayout rightBannerMasterLinearLayout;
    private FrameLayout rightSquareBannerInteractionFrameLayout;
    private TextView rightSquareBannerInteractionTextView;
    private FrameLayout rightSquareBannerDownloadFrameLayout;
    private ProgressBar rightSquareBannerDownloadProgressBar;
    private RelativeLayout rightSquareBannerScoreRelativeLayout;
    private TextView rightSquareBannerRealScoreTextView;
    private TextView rightSquareBannerDescribeTextView;
    private TextView rightSquareBannerPrivacyTextView;
    private TextView rightSquareBannerPermissionTextView;
    private TextView rightSquareBannerPrivacyVersionTextView;
    private TextView rightSquareBannerSupplierTextView;
    private RelativeLayout rightSquareBannerAdsRelativeLayout;
    /**
     * Ad bound by the latest render call and null until then. updateInteractionLayout and the
     * click listeners read it, so calling updateInteractionLayout before render throws a
     * NullPointerException.
     */
    private AdInfo adInfo;

    /**
     * Presenter whose state and progress drive the main button; it is set only through
     * providePresenter at the start of render.
     */
    private DownloadPresenter downloadPresenter;

    /**
     * Each of the four constructors calls initView, so the children are inflated and the fields
     * filled whether the view is created in code or by XML inflation.
     */
    public FloatBottomLandscapeBannerView(Context context) {
        super(context);
        initView();
    }

    public FloatBottomLandscapeBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public FloatBottomLandscapeBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public FloatBottomLandscapeBannerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        // inflate with this as root attaches the layout's children to this view and returns this
        // view, so v.findViewById and the plain findViewById used for the describe text search the
        // same tree. Any id missing from the layout leaves its field null, and render then fails
        // when it uses that field.
        View v = inflate(getContext(), LayoutIds.floatBottomLandscapeBanner, this);
        rightSquareBannerInteractionTextView = v.findViewById(ResourceIds.landscapeInteractionText);
        rightSquareBannerDownloadProgressBar = v.findViewById(ResourceIds.landscapeDownloadProgress);
        rightSquareBannerScoreRelativeLayout = v.findViewById(ResourceIds.landscapeScoreLayout);
        rightSquareBannerRealScoreTextView = v.findViewById(ResourceIds.landscapeRealScoreText);
        rightSquareBannerDescribeTextView = findViewById(ResourceIds.describeText);
        rightSquareBannerPrivacyTextView = v.findViewById(ResourceIds.privacyText);
        rightSquareBannerPermissionTextView = v.findViewById(ResourceIds.permissionText);
        rightSquareBannerDownloadFrameLayout = v.findViewById(ResourceIds.landscapeDownloadFrame);
        rightBannerMasterLinearLayout = v.findViewById(ResourceIds.landscapeMasterLayout);
        rightSquareBannerInteractionFrameLayout = v.findViewById(ResourceIds.landscapeInteractionFrame);
        rightSquareBannerPrivacyVersionTextView = v.findViewById(ResourceIds.privacyVersionText);
        rightSquareBannerSupplierTextView = v.findViewById(ResourceIds.supplierText);
        rightSquareBannerAdsRelativeLayout = v.findViewById(ResourceIds.landscapeAdsLayout);
    }

    private void providePresenter(DownloadPresenter presenter) {
        downloadPresenter = presenter;
    }

    @Override
    protected void onDetachedFromWindow() {
        TapADLogger.d("banner onDetachedFromWindow");
        super.onDetachedFromWindow();
    }

    /**
     * 绑定广告数据并设置点击事件
     */
    public void render(Activity activity, final AdInfo adInfo, final DownloadPresenter presenter) {
        // Both the presenter and the ad are stored before updateInteractionLayout runs below,
        // since it reads both fields. The listeners use the presenter parameter in some places and
        // the field in others; both point to the same object until render is called again with
        // another presenter.
        providePresenter(presenter);
        this.adInfo = adInfo;

        // Title, description and icon views are looked up on every render instead of being kept in
        // fields. Glide.with(activity) ties the icon load to that activity's lifecycle.
        TextView titleTextView = findViewById(ResourceIds.landscapeTitleText);
        titleTextView.setText(adInfo.materialInfo.title);
        TextView descriptionTextView = findViewById(ResourceIds.landscapeDescriptionText);
        descriptionTextView.setText(adInfo.materialInfo.description);
        ImageView iconImageView = findViewById(ResourceIds.landscapeIconImage);
        Glide.with(activity).load(adInfo.appInfo.appIconImage.imageUrl).into(iconImageView);

        // Sets the button's first label and visibility from the current download state before any
        // click can arrive.
        updateInteractionLayout();
        rightSquareBannerInteractionTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every button click is reported first, whatever follows: through the ad's
                // TrackerBundle when present, otherwise through the click monitor URLs built by
                // UrlUtils. This path reports 0, while the ad area click below reports 3.
                TrackerBundle tapADTrackerObject = adInfo.tapADTrackerObject;
                // 上报点击
                if (tapADTrackerObject != null) {
                    tapADTrackerObject.report(0,null);
                } else {
                    MonitorReporter.getInstance().report(UrlUtils.build(adInfo.clickMonitorUrls, 0), null, adInfo.getClickMonitorHeaderListWrapper());
                }

                // interactionType 1 runs the local open, download or install flow here. Any other
                // type goes to AdActionHandler.handleClick with false, while the ad area click
                // passes true.
                if (adInfo.btnInteractionInfo.interactionType == 1) {
                    //如果有安装本应用.打开应用
                    if (PackageUtils.isInstalled(activity, FloatBottomLandscapeBannerView.this.adInfo.appInfo.packageName)) {
                        //前台显示本应用
                        if (!PackageUtils.openApp(activity, FloatBottomLandscapeBannerView.this.adInfo.appInfo.packageName)) {
                            TapADLogger.d("RightBannerView 打开异常");
                        }
                    } else {
                        //检测下载  去下载或安装
                        DownloadPresenter.DownloadState state = downloadPresenter.getState();
                        if (state == DownloadPresenter.DownloadState.DEFAULT || state == DownloadPresenter.DownloadState.ERROR) {
                            // The label is refreshed from the state read before the retry is
                            // dispatched; nothing in this handler refreshes it afterwards.
                            updateInteractionLayout();
                            downloadPresenter.dispatch(new DownloadPresenter.RetryDownloadAction(FloatBottomLandscapeBannerView.this.adInfo));
                        } else if (state == DownloadPresenter.DownloadState.STARTED) {
                            //下载中.不处理
                            return;
                        } else {
                            // Any state other than DEFAULT, ERROR or STARTED reaches here. Only
                            // the file's existence decides between install and a fresh download.
                            File file = ApkFileHelper.getApkFile(FloatBottomLandscapeBannerView.this.getContext(), adInfo);
                            if (file.exists()) {
                                //直接安装
                                presenter.dispatch(new DownloadPresenter.InstallAction(FloatBottomLandscapeBannerView.this.adInfo));
                            } else {
                                //下载的文件丢失,删除了
                                presenter.dispatch(new DownloadPresenter.StartDownloadAction(FloatBottomLandscapeBannerView.this.adInfo));
                            }
                        }
                    }
                } else {
                    AdActionHandler.handleClick(activity, false, adInfo, presenter);
                }
            }
        });

        rightSquareBannerAdsRelativeLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no viewInteractionInfo the ad area click does nothing: there is no report
                // and no AdActionHandler call.
                if (adInfo.viewInteractionInfo == null) return;

                TrackerBundle tapADTrackerObject = adInfo.tapADTrackerObject;
                if (tapADTrackerObject != null) {
                    // Same reporting split as the button, with 3 in place of 0. On the fallback
                    // path reportClickUrls also receives the viewInteractionInfo.
                    tapADTrackerObject.report(3,null);
                } else {
                    MonitorReporter.getInstance().reportClickUrls(adInfo.clickMonitorUrls, adInfo.viewInteractionInfo, adInfo.getClickMonitorHeaderListWrapper());
                }

                AdActionHandler.handleClick(activity, true, adInfo, presenter);
            }
        });

        // The score row shows only for a positive tapScore; zero or negative hides it. "#.0"
        // formats with one decimal, so 8.46 becomes "8.5" and 9 becomes "9.0". A formatting
        // exception is swallowed and leaves the text as the layout or an earlier render set it.
        rightSquareBannerScoreRelativeLayout.setVisibility(adInfo.appInfo.tapScore > 0 ? View.VISIBLE : View.GONE);
        if (adInfo.appInfo.tapScore > 0) {
            try {
                DecimalFormat decimalFormat = new DecimalFormat("#.0");
                String scoreString = decimalFormat.format(adInfo.appInfo.tapScore);
                rightSquareBannerRealScoreTextView.setText(scoreString);
            }catch (Exception ignored){}
        }

        // A click on the interaction frame dispatches a cancel through the downloadPresenter
        // field.
        rightSquareBannerInteractionFrameLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadPresenter.dispatch(new DownloadPresenter.CancelDownloadAction());
            }
        });

        // Each of the three link texts is hidden when its URL is null or empty, since
        // TextUtils.isEmpty treats both alike. When visible, the text opens that URL through
        // AdActionHandler.
        rightSquareBannerDescribeTextView.setVisibility(TextUtils.isEmpty(adInfo.appInfo.appDescUrl) ? View.GONE : View.VISIBLE);
        rightSquareBannerDescribeTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AdActionHandler.openUrl(activity, adInfo.appInfo.appDescUrl, adInfo);
            }
        });

        rightSquareBannerPrivacyTextView.setVisibility(TextUtils.isEmpty(adInfo.appInfo.appPrivacyPolicy) ? View.GONE : View.VISIBLE);
        rightSquareBannerPrivacyTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AdActionHandler.openUrl(activity, adInfo.appInfo.appPrivacyPolicy, adInfo);
            }
        });

        rightSquareBannerPermissionTextView.setVisibility(TextUtils.isEmpty(adInfo.appInfo.appPermissionsLink) ? View.GONE : View.VISIBLE);
        rightSquareBannerPermissionTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AdActionHandler.openUrl(activity, adInfo.appInfo.appPermissionsLink, adInfo);
            }
        });

        // 右侧正方形广告控件适配的代码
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

        // The version text is the format string filled with appVersion. A null or empty version
        // sets empty text, clearing a previous render's value, and the developer text below
        // follows the same rule.
        String version = adInfo.appInfo.appVersion;
        if (version != null && version.length() > 0) {
            String privacyVersion = String.format(getResources().getString(StringIds.appVersionFormat), adInfo.appInfo.appVersion);
            rightSquareBannerPrivacyVersionTextView.setText(privacyVersion);
        } else {
            rightSquareBannerPrivacyVersionTextView.setText("");
        }

        String developer = adInfo.appInfo.appDeveloper;
        if (developer != null && developer.length() > 0) {
            rightSquareBannerSupplierTextView.setText(adInfo.appInfo.appDeveloper);
        } else {
            rightSquareBannerSupplierTextView.setText("");
        }
    }

    /**
     * Derives the button's label, colors and the progress frame from the interaction type, the
     * installed state and the presenter state. It requires render to have set adInfo and
     * downloadPresenter.
     */
    public void updateInteractionLayout() {
        if (adInfo.btnInteractionInfo.interactionType == 1) {
            DownloadPresenter.DownloadState state = downloadPresenter.getState();
            // A running download takes priority over the installed check: with STARTED, the
            // progress frame is shown even if the package is installed. Otherwise an installed
            // package gets the open label and open-button styling, and the method returns.
            if (state != DownloadPresenter.DownloadState.STARTED && PackageUtils.isInstalled(getContext(), adInfo.appInfo.packageName)) {
                rightSquareBannerInteractionTextView.setText(StringIds.open);
                rightSquareBannerDownloadFrameLayout.setVisibility(View.GONE);
                rightSquareBannerInteractionTextView.setVisibility(View.VISIBLE);
                rightSquareBannerInteractionTextView.setBackgroundResource(DrawableIds.openButtonBackground);
                rightSquareBannerInteractionTextView.setTextColor(getResources().getColor(ColorIds.openButtonText));
                return;
            } else {
                // Every not-installed state first gets the download styling; only the label and
                // which of the button or the progress frame is visible depend on the state.
                rightSquareBannerInteractionTextView.setBackgroundResource(DrawableIds.downloadButtonBackground);
                rightSquareBannerInteractionTextView.setTextColor(getResources().getColor(android.R.color.white));
                int progress = downloadPresenter.getProgress();
                if (state == DownloadPresenter.DownloadState.DEFAULT || state == DownloadPresenter.DownloadState.ERROR) {
                    // The size is shown only when apkSize is positive and AppSizeChecker accepts
                    // appSize. If either check fails, the plain download label is used.
                    if (adInfo.appInfo.apkSize <= 0 || !AppSizeChecker.isValid(adInfo.appInfo.appSize)) {
                        rightSquareBannerInteractionTextView.setText(StringIds.download);
                    } else {
                        rightSquareBannerInteractionTextView.setText(String.format(getContext().getString(StringIds.downloadWithSize), adInfo.appInfo.appSize));
                    }
                    rightSquareBannerDownloadFrameLayout.setVisibility(View.GONE);
                    rightSquareBannerInteractionTextView.setVisibility(View.VISIBLE);
                } else if (state == DownloadPresenter.DownloadState.STARTED) {
                    rightSquareBannerDownloadFrameLayout.setVisibility(View.VISIBLE);
                    // The bar and the button are exclusive: while running, only the bar is
                    // visible.
                    rightSquareBannerDownloadProgressBar.setProgress(Math.max(progress, MIN_PROGRESS));
                    rightSquareBannerInteractionTextView.setVisibility(View.GONE);
                } else {
                    // Any state other than DEFAULT, ERROR or STARTED gets the install label,
                    // matching the click handler's install-or-redownload branch.
                    rightSquareBannerDownloadFrameLayout.setVisibility(View.GONE);
                    rightSquareBannerInteractionTextView.setVisibility(View.VISIBLE);
                    rightSquareBannerInteractionTextView.setText(StringIds.install);
                }
            }
        } else {
            // For other interaction types only the label changes, to btnName if it is non-empty
            // and otherwise the open string. Background, text color and visibility keep whatever
            // they already were.
            if (adInfo.btnName != null && adInfo.btnName.length() > 0) {
                rightSquareBannerInteractionTextView.setText(adInfo.btnName);
            } else {
                rightSquareBannerInteractionTextView.setText(StringIds.open);
            }
        }
    }

}
