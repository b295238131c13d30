/*
 * Renders a feed ad into this FrameLayout and handles its clicks, its download button and its show
 * reporting. The child views are found by resource id. render stores the ad and listeners and
 * looks those views up again. It then fills in the icon, texts, the first image or the video, the
 * compliance fields and the score. setClickViews wires click handling on the given views and on
 * the whole layout; it must run after render, because it returns early while no ad is set. On
 * attach, the view reports a show, applies the express size and creates the DownloadPresenter,
 * whose callbacks redraw the button through updateButtonState. The same presenter is handed to the
 * floating dialog and the click handlers.
 */
package com.tapsdk.tapad.feed;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.report.ExposureHandler;
import app.report.MonitorReporter;

import com.tapsdk.tapad.ResourceIds;
import com.tapsdk.tapad.StringIds;
import com.tapsdk.tapad.TapFeedAd;
import com.tapsdk.tapad.internal.DownloadPresenter;
import com.tapsdk.tapad.internal.DownloadPresenter.CancelDownloadAction;
import com.tapsdk.tapad.internal.DownloadPresenter.DownloadViewListener;
import com.tapsdk.tapad.internal.DownloadPresenter.InstallAction;
import com.tapsdk.tapad.internal.DownloadPresenter.RetryDownloadAction;
import com.tapsdk.tapad.internal.DownloadPresenter.StartDownloadAction;
import com.tapsdk.tapad.internal.ApkFileHelper;
import com.tapsdk.tapad.internal.utils.TapADLogger;
import com.tapsdk.tapad.model.entities.AdInfo;
import com.tapsdk.tapad.model.entities.ImageInfo;

import com.bumptech.glide.request.target.Target;

import com.bumptech.glide.Glide;

import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.load.DataSource;

import com.bumptech.glide.load.engine.GlideException;

import action.AdActionHandler;

import adimpl.FeedAdImpl;

import floating.FloatingDialogFragment;

import util.ActivityUtils;
import util.AppSizeChecker;
import util.PackageUtils;

import java.util.List;

public class TapFeedAdView extends FrameLayout {

    /**
     * Set only by render; the code paths that read ad info cast it to FeedAdImpl.
     */
    private TapFeedAd ad;
    private TapFeedAd.ExpressRenderListener renderListener;
    private TapFeedAd.VideoAdListener videoAdListener;

    // UI 展示内容
    private ImageView iconView;
    private TextView appNameView;
    private TextView descriptionView;
    private ImageView adImageView;
    private ExpressAdVideoView videoView;
    private Button btnInteraction;
    private ProgressBar progressBar;
    private ImageView closeView;

    // 合规标识
    private TextView versionView;
    private TextView developerView;
    private TextView functionDescView;
    private TextView privacyView;
    private TextView permissionView;
    private ImageView adLogoView;
    private TextView adLogoTextView;
    private TextView scoreView;
    private ViewGroup scoreContainer;

    private DownloadPresenter downloadPresenter;
    /**
     * Starts at 0 and is overwritten only when loadOpenWebMode can read the ad info's default
     * open-web mode.
     */
    private int openWebMode = 0;

    /**
     * Watches this view; once ExposureHandler reports a valid exposure, the render listener gets
     * onAdValidShow. render hands it the view tracker, and the image callback tells it when the
     * image has loaded.
     */
    private final ExposureHandler exposureHelper = new ExposureHandler(this, new ExposureHandler.ExposureListener() {
        @Override
        public void onValidExposure() {
            if (null != renderListener) {
                renderListener.onAdValidShow(TapFeedAdView.this);
            }
        }
    });

    private FeedOption feedOption;

    /**
     * Only the XML-inflation constructor exists. Children are added after the constructor runs, so
     * lookups here can return null; render calls bindViews again to retry them.
     */
    public TapFeedAdView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    private void init() {
        loadOpenWebMode();
        bindViews();
    }

    /**
     * Needs a presenter, ad info and a usable host activity, otherwise it does nothing. The dialog
     * gets the shared presenter, so it drives the same download as the in-view button. Errors from
     * show are swallowed, and the retry below still runs when the button info allows downloading
     * from the floating layer.
     */
    private void showFloatingDialog(final AdInfo adInfo) {
        if (downloadPresenter == null) {
            return;
        }
        if (adInfo == null) {
            return;
        }
        Activity activity = ActivityUtils.getActivity(getContext());
        if (ActivityUtils.isUnavailable(activity)) {
            return;
        }
        FloatingDialogFragment fragmentDialog = FloatingDialogFragment.newInstance(adInfo);
        fragmentDialog.setDownloadPresenter(downloadPresenter);

        try {
            fragmentDialog.show(activity.getFragmentManager(), "FloatingDialogFragment");
        } catch (Throwable ignored) {
        }
        if (adInfo.btnInteractionInfo.canStartDownloadInFloatingLayer()) {
            downloadPresenter.dispatch(new RetryDownloadAction(adInfo));
        }
    }

    /**
     * Any throw, such as ad info being null, leaves openWebMode at its previous value.
     */
    private void loadOpenWebMode() {
        try {
            if (ad instanceof FeedAdImpl) {
                openWebMode = ((FeedAdImpl) ad).getAdInfo().getDefaultOpenWebMode();
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Builds a new presenter on every attach. Each callback except onProgressUpdate redraws the
     * button and progress bar through updateButtonState.
     */
    private void initDownloadPresenter() {
        downloadPresenter = new DownloadPresenter(getContext(), new DownloadViewListener() {
            @Override
            public void onInstallSuccess() {
                TapADLogger.d("install success");
                updateButtonState();
            }

            @Override
            public void onProgressUpdate(int progress) {
                TapADLogger.d("updateDownloadProgress:" + progress);
                // Values at or below 10 are ignored here because updateButtonState already shows
                // at least 10 while a download runs. For example, 5 leaves the bar unchanged and
                // 42 sets it to 42.
                if (progress > 10 && progressBar != null) {
                    progressBar.setProgress(progress);
                }
            }

            @Override
            public void onStateChanged() {
                updateButtonState();
            }

            @Override
            public void onInstallFail() {
                TapADLogger.d("install fail");
                updateButtonState();
            }

            @Override
            public void onDownloadError() {
                TapADLogger.d("downloadError");
                updateButtonState();
            }

            // Redraws the button for the finished state, then asks the presenter to install the
            // downloaded package.
            @Override
            public void onDownloadComplete() {
                if (ad == null) {
                    return;
                }
                AdInfo adInfo = ((FeedAdImpl) ad).getAdInfo();
                if (adInfo == null) {
                    return;
                }
                updateButtonState();
                downloadPresenter.dispatch(new InstallAction(adInfo));
            }
        });
        // updateButtonState reads downloadPresenter without a null check for interaction type 1, so
        // it needs the presenter created first.
        updateButtonState();
    }

    /**
     * Chooses between the button and the progress bar and sets their text. It does nothing until
     * the ad, its info, the button and the bar all exist. interactionType 1 is the download flow;
     * every other type shows the button with btnName, or the default text when btnName is null or
     * empty.
     */
    private void updateButtonState() {
        if (ad == null) {
            return;
        }
        AdInfo adInfo = ((FeedAdImpl) ad).getAdInfo();
        if (adInfo == null) {
            return;
        }
        if (btnInteraction == null) {
            return;
        }
        if (progressBar == null) {
            return;
        }
        if (adInfo.btnInteractionInfo.interactionType == 1) {
            DownloadPresenter.DownloadState downloadState = downloadPresenter.getState();
            // An app that is already installed shows the default button text, unless a download is
            // currently STARTED.
            if (downloadState != DownloadPresenter.DownloadState.STARTED && PackageUtils.isInstalled(getContext(), adInfo.appInfo.packageName)) {
                btnInteraction.setText(StringIds.defaultButtonText);
                progressBar.setVisibility(GONE);
                btnInteraction.setVisibility(VISIBLE);
            } else {
                int progress = downloadPresenter.getProgress();
                if (downloadState == DownloadPresenter.DownloadState.DEFAULT || downloadState == DownloadPresenter.DownloadState.ERROR) {
                    // The size label needs both a positive apkSize and an appSize that passes
                    // AppSizeChecker; appSize is inserted into the format string. Otherwise the
                    // plain download text is used.
                    if (adInfo.appInfo.apkSize > 0 && AppSizeChecker.isValid(adInfo.appInfo.appSize)) {
                        btnInteraction.setText(String.format(getContext().getString(StringIds.downloadWithSizeText), adInfo.appInfo.appSize));
                    } else {
                        btnInteraction.setText(StringIds.downloadText);
                    }
                    btnInteraction.setVisibility(VISIBLE);
                    progressBar.setVisibility(GONE);
                } else if (downloadState == DownloadPresenter.DownloadState.STARTED) {
                    // Clamps the bar to at least 10; for example, progress 3 shows 10 and progress
                    // 60 shows 60.
                    progress = Math.max(progress, 10);
                    progressBar.setProgress(progress);
                    progressBar.setVisibility(VISIBLE);
                    btnInteraction.setVisibility(GONE);
                } else {
                    // Any state other than DEFAULT, ERROR or STARTED gets the resume text.
                    progressBar.setVisibility(GONE);
                    btnInteraction.setText(StringIds.resumeText);
                    btnInteraction.setVisibility(VISIBLE);
                }
            }
        } else {
            // Non-download interactions never show the progress bar.
            progressBar.setVisibility(GONE);
            btnInteraction.setVisibility(VISIBLE);
            if (adInfo.btnName != null && adInfo.btnName.length() > 0) {
                btnInteraction.setText(adInfo.btnName);
            } else {
                btnInteraction.setText(StringIds.defaultButtonText);
            }
        }
    }

    /**
     * Writes the express width and height into the existing layout params object in place. It runs
     * from onAttachedToWindow, where the parent has already supplied params.
     */
    private void applyExpressSize() {
        if (feedOption == null) {
            return;
        }
        ViewGroup.LayoutParams params = getLayoutParams();
        params.width = feedOption.expressWidth;
        params.height = feedOption.expressHeight;
    }

    /**
     * Any of these lookups may return null when the layout lacks that id, and each later use
     * checks for null. Repeated calls are harmless, because setOnClickListener replaces the
     * earlier listener.
     */
    private void bindViews() {
        iconView = findViewById(ResourceIds.icon);
        appNameView = findViewById(ResourceIds.appName);
        descriptionView = findViewById(ResourceIds.description);
        videoView = findViewById(ResourceIds.videoView);
        adImageView = findViewById(ResourceIds.adImage);
        btnInteraction = findViewById(ResourceIds.interactionButton);
        progressBar = findViewById(ResourceIds.progressBar);
        closeView = findViewById(ResourceIds.closeButton);

        versionView = findViewById(ResourceIds.appVersion);
        developerView = findViewById(ResourceIds.developerName);
        functionDescView = findViewById(ResourceIds.functionDesc);
        privacyView = findViewById(ResourceIds.privacy);
        permissionView = findViewById(ResourceIds.permission);
        adLogoView = findViewById(ResourceIds.adLogo);
        adLogoTextView = findViewById(ResourceIds.adLogoText);
        scoreView = findViewById(ResourceIds.score);
        scoreContainer = findViewById(ResourceIds.scoreContainer);

        if (closeView != null) {
            closeView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The close button detaches this view from a ViewGroup parent, then tells the
                    // listener it was closed.
                    if (getParent() instanceof ViewGroup) {
                        ViewGroup parent = (ViewGroup) getParent();
                        if (parent != null) {
                            parent.removeView(TapFeedAdView.this);
                        }
                    }
                    if (renderListener != null) {
                        renderListener.onAdClosed(TapFeedAdView.this);
                    }
                }
            });
        }

        if (functionDescView != null) {
            functionDescView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (ad == null) {
                        return;
                    }

                    // info stays null if the cast or lookup throws; the function-description URL
                    // from the compliance info is opened anyway.
                    AdInfo info = null;
                    try {
                        info = ((FeedAdImpl) ad).getAdInfo();
                    } catch (Throwable ignore) {

                    }

                    AdActionHandler.openUrl(ActivityUtils.getActivity(getContext()),
                                             ad.getComplianceInfo().getFunctionDescUrl(),
                                             info);
                }
            });
        }

        if (privacyView != null) {
            privacyView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (ad == null) {
                        return;
                    }
                    // Same pattern as the function-description link, but it opens the privacy URL.
                    AdInfo info = null;
                    try {
                        info = ((FeedAdImpl) ad).getAdInfo();
                    } catch (Throwable ignore) {

                    }
                    AdActionHandler.openUrl(ActivityUtils.getActivity(getContext()),
                                             ad.getComplianceInfo().getPrivacyUrl(),
                                             info);
                }
            });
        }

        if (permissionView != null) {
            permissionView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (ad == null) {
                        return;
                    }
                    // Same pattern again, but it opens the permission URL.
                    AdInfo info = null;
                    try {
                        info = ((FeedAdImpl) ad).getAdInfo();
                    } catch (Throwable ignore) {

                    }
                    AdActionHandler.openUrl(ActivityUtils.getActivity(getContext()),
                                             ad.getComplianceInfo().getPermissionUrl(),
                                             info);
                }
            });
        }
    }

    /**
     * A null ad is ignored, and any earlier ad and listeners are kept. Listeners and options are
     * stored before binding so that exposure and image callbacks reach the new listener.
     */
    public void render(TapFeedAd ad, FeedOption option, TapFeedAd.ExpressRenderListener renderListener, TapFeedAd.VideoAdListener videoAdListener) {
        if (ad == null) {
            return;
        }
        this.ad = ad;
        this.renderListener = renderListener;
        this.videoAdListener = videoAdListener;
        this.feedOption = option;

        // The exposure tracker is set only for a FeedAdImpl that has ad info and a tracker object.
        if (ad instanceof FeedAdImpl && ((FeedAdImpl) ad).getAdInfo() != null) {
            AdInfo adInfo = ((FeedAdImpl) ad).getAdInfo();
            if (adInfo.tapADTrackerObject != null) {
                exposureHelper.setViewTracker(adInfo.tapADTrackerObject.viewTracker);
            }
        }

        // Repeats the lookup from construction; children inflated after the constructor are found
        // now.
        bindViews();

        if (iconView != null) {
            Glide.with(getContext())
                .load(ad.getIconUrl())
                .into(iconView);
        }

        if (appNameView != null) {
            appNameView.setText(ad.getComplianceInfo().getAppName());
        }
        if (descriptionView != null) {
            descriptionView.setText(ad.getDescription());
        }
        if (adImageView != null) {
            String imageUrl = "";

            // Only the first image is used. With an empty list, imageUrl stays empty and the image
            // branch below is skipped.
            if (ad.getImageInfoList().size() > 0) {
                ImageInfo imageInfo = ad.getImageInfoList().get(0);
                imageUrl = imageInfo.imageUrl;
            }

            // image mode 1: single large image
            if (ad.getImageMode() == 1 &&
                    !TextUtils.isEmpty(imageUrl)) {
                adImageView.setVisibility(VISIBLE);
                Glide.with(this)
                    .load(imageUrl)
                    .addListener(new RequestListener<Drawable>() {

                        @Override
                        public boolean onResourceReady(Drawable drawable,
                                                       Object model,
                                                       Target<Drawable> imageLoadTarget,
                                                       DataSource dataSource,
                                                       boolean isFirstResource) {
                            // Returning false from either callback leaves Glide to place the
                            // drawable, or handle the failure, on the target itself.
                            exposureHelper.onImageLoaded();
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(GlideException e,
                                                    Object model,
                                                    Target<Drawable> target,
                                                    boolean isFirstResource) {
                            return false;
                        }
                    })
                    .into(adImageView);
            }
        }

        // image mode 2: video
        if (videoView != null && ad.getImageMode() == 2) {
            videoView.setVisibility(VISIBLE);
            videoView.setVideoAdListener(videoAdListener);
            videoView.setVideoOption(option.videoOption);
            videoView.bindAd((FeedAdImpl) ad);
        }

        if (versionView != null) {
            // Prefixes a fixed label to the app version from the compliance info.
            versionView.setText("版本 " + ad.getComplianceInfo().getAppVersion());
        }
        if (developerView != null) {
            developerView.setText(ad.getComplianceInfo().getDeveloperName());
        }

        if (adLogoView != null) {
            // With an empty logo URL, no load is made and the layout's default logo image stays.
            if (!TextUtils.isEmpty(ad.getComplianceInfo().getAdLogIconUrl())) {
                Glide.with(this)
                    .load(ad.getComplianceInfo().getAdLogIconUrl())
                    .into(adLogoView);
            }
        }
        if (scoreView != null) {
            float score = ad.getScore();
            // Non-positive scores hide the whole score container. A score of 4.5 shows the text
            // "4.5". scoreContainer is assumed present whenever scoreView is.
            if (score <= 0) {
                scoreContainer.setVisibility(GONE);
            } else {
                scoreContainer.setVisibility(VISIBLE);
                scoreView.setText(String.valueOf(score));
            }
        }
    }

    /**
     * Gives each listed view the button-interaction handler, and gives this whole view a separate
     * view-interaction handler. Both capture the ad info that exists when this method is called.
     */
    public void setClickViews(List<View> viewList) {
        if (viewList == null) {
            return;
        }

        if (ad == null) {
            return;
        }

        final AdInfo adInfo = ((FeedAdImpl) ad).getAdInfo();
        if (adInfo == null) {
            return;
        }
        for (View v : viewList) {
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without button interaction info, the click is dropped before any callback or
                    // report.
                    if (adInfo.btnInteractionInfo == null) {
                        return;
                    }

                    if (renderListener != null) {
                        renderListener.onAdClicked(TapFeedAdView.this);
                    }

                    updateButtonState();

                    // With a tracker, the click is reported with code 0; otherwise it goes to the
                    // click monitor URLs with their headers.
                    if (adInfo.tapADTrackerObject != null) {
                        adInfo.tapADTrackerObject.report(0,
                                                         null);
                    } else {
                        MonitorReporter.getInstance().report(adInfo.clickMonitorUrls,
                                                  null,
                                                  adInfo.getClickMonitorHeaderListWrapper());
                    }

                    // Non-download interactions go to AdActionHandler with false, the flag the
                    // whole-view click sets to true. The cast assumes the view's context is an
                    // Activity.
                    if (adInfo.btnInteractionInfo.interactionType != 1) {
                        AdActionHandler.handleClick((Activity) getContext(),
                                                  false,
                                                  adInfo,
                                                  downloadPresenter);
                    } else {
                        // The presenter exists only after the first attach, so clicks before that
                        // do nothing here.
                        if (downloadPresenter == null) {
                            return;
                        }
                        // floating layer style 1 opens the floating dialog instead of downloading in place
                        if (adInfo.btnInteractionInfo.floatingLayerStyle != 1 && btnInteraction != null) {
                            DownloadPresenter.DownloadState downloadState = downloadPresenter.getState();
                            // The in-place download logic runs when a download is running,
                            // material info is missing, or the app isn't installed. Otherwise the
                            // installed app is opened, and a log line is written if opening fails.
                            if (downloadState == DownloadPresenter.DownloadState.STARTED || adInfo.materialInfo == null || !PackageUtils.isInstalled(getContext(), adInfo.appInfo.packageName)) {
                                // DEFAULT or ERROR retries the download, which requires material
                                // info. STARTED cancels it. Any other state installs the APK file
                                // if it exists, or else starts a new download.
                                if (downloadState == DownloadPresenter.DownloadState.DEFAULT || downloadState == DownloadPresenter.DownloadState.ERROR) {
                                    if (adInfo.materialInfo == null) {
                                        return;
                                    }

                                    downloadPresenter.dispatch(new RetryDownloadAction(adInfo));
                                } else if (downloadState == DownloadPresenter.DownloadState.STARTED) {
                                    downloadPresenter.dispatch(new CancelDownloadAction());
                                } else {
                                    if (ApkFileHelper.getApkFile(getContext(), adInfo).exists()) {
                                        downloadPresenter.dispatch(new InstallAction(adInfo));
                                    } else {
                                        downloadPresenter.dispatch(new StartDownloadAction(adInfo));
                                    }
                                }
                            } else if (!PackageUtils.openApp(getContext(), adInfo.appInfo.packageName)) {
                                TapADLogger.d("Feed广告 打开异常");
                            }
                        } else {
                            showFloatingDialog(adInfo);
                        }
                    }
                }
            });
        }

        // Ignored when there is no view interaction info. Otherwise it notifies the listener,
        // reports code 3 to the tracker or sends the click URLs with that info, and hands the
        // click to AdActionHandler with true.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adInfo == null) {
                    return;
                }

                if (adInfo.viewInteractionInfo == null) {
                    return;
                }

                if (renderListener != null) {
                    renderListener.onAdClicked(TapFeedAdView.this);
                }

                if (adInfo.tapADTrackerObject != null) {
                    adInfo.tapADTrackerObject.report(3,
                                                     null);
                } else {
                    MonitorReporter.getInstance().reportClickUrls(adInfo.clickMonitorUrls,
                                              adInfo.viewInteractionInfo,
                                              adInfo.getClickMonitorHeaderListWrapper());
                }

                AdActionHandler.handleClick((Activity) getContext(),
                                          true,
                                          adInfo,
                                          downloadPresenter);
            }
        });
    }

    /**
     * These getters return whatever bindViews found, which is null until lookup succeeds.
     */
    public ImageView getAdImageView() {
        return adImageView;
    }

    public ExpressAdVideoView getAdVideoView() {
        return videoView;
    }

    public Button getBtnInteraction() {
        return btnInteraction;
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }

    /**
     * Runs on every attach, so reattaching reports the show again and replaces the presenter. The
     * tracker's own reportShow is used only when its view tracker sets newViewMonitor; otherwise
     * the view monitor URLs are sent.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (ad != null) {
            AdInfo adInfo = ((FeedAdImpl) ad).getAdInfo();
            if (adInfo != null) {
                if (adInfo.tapADTrackerObject != null) {
                    if (adInfo.tapADTrackerObject.viewTracker != null &&
                        adInfo.tapADTrackerObject.viewTracker.newViewMonitor) {
                        adInfo.tapADTrackerObject.viewTracker.reportShow(null);
                    } else {
                        MonitorReporter.getInstance().report(adInfo.viewMonitorUrls,
                                                  null,
                                                  adInfo.getViewMonitorHeaderListWrapper());
                    }
                } else {
                    MonitorReporter.getInstance().report(adInfo.viewMonitorUrls,
                                              null,
                                              adInfo.getViewMonitorHeaderListWrapper());
                }
            }
        }
        if (renderListener != null) {
            renderListener.onAdShow(this);
        }

        applyExpressSize();
        // The presenter is created after sizing; its creation ends by drawing the initial button
        // state.
        initDownloadPresenter();
    }

    /**
     * These lifecycle overrides only delegate to FrameLayout.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onFinishTemporaryDetach() {
        super.onFinishTemporaryDetach();
    }

    @Override
    public void onStartTemporaryDetach() {
        super.onStartTemporaryDetach();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
    }

    /**
     * Forwards to the video view, which must have been bound.
     */
    public void setVolumeImageVisible(int visibility) {
        videoView.setVolumeImageViewVisible(visibility);
    }
}
