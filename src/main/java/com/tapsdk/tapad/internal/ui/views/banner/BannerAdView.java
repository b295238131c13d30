/*
 * Banner ad view that inflates its layout, fills it from an AdInfo in bind, and sends clicks
 * either to AdActionHandler or, when the button interaction type is 1, through a
 * DownloadPresenter. The presenter is created on the first bind, and its callbacks call
 * refreshDownloadState, which reads the presenter's state and progress to redraw the progress area
 * and labels. Show reporting and the shine-then-swing animation run in onAttachedToWindow, and
 * only once bind has set adInfo. Detaching sends a DetachEvent to the presenter. bind must
 * therefore run before the view is attached, or no show is reported and no animation plays.
 */
package com.tapsdk.tapad.internal.ui.views.banner;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tapsdk.tapad.LayoutIds;
import com.tapsdk.tapad.ResourceIds;
import com.tapsdk.tapad.StringIds;
import com.tapsdk.tapad.TapBannerAd;
import com.tapsdk.tapad.internal.ApkFileHelper;
import com.tapsdk.tapad.internal.DetachEvent;
import com.tapsdk.tapad.internal.DownloadPresenter;
import com.tapsdk.tapad.internal.DownloadPresenter.CancelDownloadAction;
import com.tapsdk.tapad.internal.DownloadPresenter.DownloadState;
import com.tapsdk.tapad.internal.DownloadPresenter.InstallAction;
import com.tapsdk.tapad.internal.DownloadPresenter.RetryDownloadAction;
import com.tapsdk.tapad.internal.DownloadPresenter.StartDownloadAction;
import com.tapsdk.tapad.internal.utils.TapADLogger;
import com.tapsdk.tapad.model.entities.AdInfo;

import java.io.File;

import app.report.MonitorReporter;
import app.report.TrackerBundle;
import app.report.ViewTracker;

import com.bumptech.glide.Glide;
import action.AdActionHandler;

import util.InteractionUtils;
import util.PackageUtils;
import util.UrlUtils;

/**
 * Child view fields are looked up once in initViews, while adInfo and interactionListener are
 * replaced on each successful bind.
 */
public class BannerAdView extends RelativeLayout {

    private ImageView appIcon;
    private TextView titleText;
    private TextView descriptionText;
    private ImageView logoImage;
    private TextView logoText;
    private View infoButton;
    private View closeView;

    private View clickArea;

    private View progressContainer;
    private TrainProgressBar progressBar;
    private TextView progressText;

    private ImageView loadingGif;

    private View rootView;

    private View overlayView; // 浮层容器
    private TextView versionText;
    private TextView developerText;
    private TextView descriptionButton;
    private TextView privacyButton;
    private TextView permissionsButton;
    private TextView actionText;

    private ImageView shineImageLeft;
    private View shineImageRight;

    private ImageView swingImageLeft;
    private ImageView swingImageRight;

    /**
     * Null until bind receives a non-null AdInfo; the click, refresh and attach handlers return
     * early while it is null.
     */
    private AdInfo adInfo;

    private TapBannerAd.BannerInteractionListener interactionListener;
    /**
     * Package-private and created at most once, on the first bind; later binds reuse the same
     * presenter and whatever download state it holds.
     */
    DownloadPresenter downloader;

    public BannerAdView(Context context) {
        super(context);
        initViews();
    }

    /**
     * Shows the overlay only when adSpaceStyle is 1 and hides it for any other value; it reads
     * adInfo, so it is only called from bind after adInfo is set.
     */
    private void updateStyle() {
        int overlayMode = adInfo.renderStyles.adSpaceStyle;
        overlayView.setVisibility(overlayMode == 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Handles taps on the click area (called with 0) and the info button (called with 1). The
     * value is reported to the tracker bundle when one exists, otherwise it is built into the
     * click monitor URLs.
     */
    private void handleClick(Activity activity, int interactionType) {
        if (adInfo == null) {
            return;
        }
        TrackerBundle clickTrackerBundle = this.adInfo.tapADTrackerObject;
        if(clickTrackerBundle != null){
            clickTrackerBundle.report(interactionType, null);
        }else {
            MonitorReporter.getInstance().report(UrlUtils.build(adInfo.clickMonitorUrls, interactionType), null, adInfo.getClickMonitorHeaderListWrapper());
        }
        // Any button interaction type other than 1 is handed to AdActionHandler; only type 1 runs
        // the download flow below, and only that flow notifies onDownloadClick.
        if (adInfo.btnInteractionInfo.interactionType != 1) {
            AdActionHandler.handleClick(activity, false, adInfo, downloader);
        } else {
            DownloadState state = downloader.getState();
            // An installed app is opened instead of downloaded unless a download is running; with
            // state STARTED the check falls through to the early return below even if the app is
            // installed.
            if (state != DownloadState.STARTED
                    && PackageUtils.isInstalled(activity, adInfo.appInfo.packageName)) {
                if (!PackageUtils.openApp(activity, adInfo.appInfo.packageName)) {
                    TapADLogger.d("WavesBannerView 打开异常" );
                }
            } else {
                if (state == DownloadState.DEFAULT
                        || state == DownloadState.ERROR) {
                    // Refreshing first redraws the labels from the current state before the retry
                    // is dispatched.
                    refreshDownloadState();
                    downloader.dispatch(new RetryDownloadAction(adInfo));
                } else if (state == DownloadState.STARTED) {
                    // A tap during a running download does nothing and also skips the
                    // onDownloadClick callback.
                    return;
                } else {
                    // Any remaining state installs the APK if its file exists, or starts a fresh
                    // download when the file is gone.
                    File apk = ApkFileHelper.getApkFile(getContext(), this.adInfo);

                    if (apk.exists()) {
                        downloader.dispatch(new InstallAction(this.adInfo));
                    } else {
                        downloader.dispatch(new StartDownloadAction(this.adInfo));
                    }
                }
            }
            if (interactionListener != null) {
                interactionListener.onDownloadClick();
            }
        }
    }

    /**
     * Builds the presenter whose callbacks keep this view in step with the download; every
     * callback except the progress update calls refreshDownloadState.
     */
    private void createDownloader() {
        downloader = new DownloadPresenter(getContext(), new DownloadPresenter.DownloadViewListener() {
            @Override
            public void onInstallSuccess() {
                TapADLogger.d("install success");
                refreshDownloadState();
            }

            @Override
            public void onProgressUpdate(int progressPct) {
                TapADLogger.d("updateDownloadProgress:" + progressPct);
                // The bar moves only at multiples of 5 percent while the text shows every value;
                // for example 37 leaves the bar unchanged and 40 sets it.
                if (progressPct % 5 == 0) {
                    progressBar.setProgress(progressPct);
                }
                progressText.setText(progressPct + "%");
            }

            @Override
            public void onStateChanged() {
                refreshDownloadState();
            }

            @Override
            public void onInstallFail() {
                TapADLogger.d("install fail");
                refreshDownloadState();
            }

            @Override
            public void onDownloadError() {
                TapADLogger.d("downloadError");
                refreshDownloadState();
            }

            @Override
            public void onDownloadComplete() {
                refreshDownloadState();
                // A finished download goes straight to installation without another tap.
                BannerAdView.this.downloader.dispatch(new InstallAction(BannerAdView.this.adInfo));
            }
        });
    }

    /**
     * Inflates the layout into this RelativeLayout and caches each child view; it runs once from
     * the constructor, before any bind or attach uses these fields.
     */
    private void initViews() {
        rootView = View.inflate(getContext(), LayoutIds.bannerAdView, this);
        closeView = rootView.findViewById(ResourceIds.closeView);
        shineImageLeft = rootView.findViewById(ResourceIds.shineImageLeft);
        shineImageRight = rootView.findViewById(ResourceIds.shineImageRight);

        swingImageLeft = rootView.findViewById(ResourceIds.swingImageLeft);
        swingImageRight = rootView.findViewById(ResourceIds.swingImageRight);

        loadingGif = rootView.findViewById(ResourceIds.loadingGif);
        progressBar = rootView.findViewById(ResourceIds.progressBar);

        clickArea = rootView.findViewById(ResourceIds.clickArea);
        appIcon = rootView.findViewById(ResourceIds.appIcon);
        titleText = rootView.findViewById(ResourceIds.titleText);
        descriptionText = rootView.findViewById(ResourceIds.descriptionText);
        logoImage = rootView.findViewById(ResourceIds.logoImage);
        logoText = rootView.findViewById(ResourceIds.logoText);
        infoButton = rootView.findViewById(ResourceIds.infoButton);

        //进度条
        progressContainer = rootView.findViewById(ResourceIds.progressContainer);

        //浮层
        overlayView = rootView.findViewById(ResourceIds.overlayView);
        versionText = rootView.findViewById(ResourceIds.versionText);
        developerText = rootView.findViewById(ResourceIds.developerText);
        descriptionButton = rootView.findViewById(ResourceIds.descriptionButton);
        privacyButton = rootView.findViewById(ResourceIds.privacyButton);
        permissionsButton = rootView.findViewById(ResourceIds.permissionsButton);
        progressText = rootView.findViewById(ResourceIds.progressText);
        actionText = rootView.findViewById(ResourceIds.actionText);

        // Closing removes the banner from its parent first, then notifies onAdClose if a listener
        // is set.
        closeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
                if (interactionListener != null) {
                    interactionListener.onAdClose();
                }
            }
        });
        // Loads a rotating GIF before any bind; bind later loads the ad's own GIF into the same
        // view.
        Glide.with(getContext())
                .asGif()
                .load("https://assets.example/ui-styles/banner_train_rotate.gif")
                .into(loadingGif);
    }

    /**
     * Removes this banner from its parent, and does nothing when it has no parent.
     */
    private void close() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(BannerAdView.this);
        }
    }

    /**
     * Redraws the action area from the presenter's state. It needs both adInfo and downloader, so
     * calls before bind do nothing, and it leaves the views untouched when interactionType is not
     * 1.
     */
    private void refreshDownloadState() {
        if (adInfo == null) {
            return;
        }
        if (downloader == null) {
            return;
        }
        if (adInfo.btnInteractionInfo.interactionType == 1) {
            actionText.setText(StringIds.downloadActionTitle);
            DownloadState state = downloader.getState();
            // Uses the same branch order as handleClick, so the label names what the next tap will
            // do: open, download, show progress, or install.
            if (state != DownloadState.STARTED
                    && PackageUtils.isInstalled(getContext(), adInfo.appInfo.packageName)) {
                progressContainer.setVisibility(View.GONE);
                progressText.setText(StringIds.openApp);
            } else {
                final int progress = downloader.getProgress();
                if (state == DownloadState.DEFAULT
                        || state == DownloadState.ERROR) {
                    progressText.setText(StringIds.download);
                    progressContainer.setVisibility(View.GONE);
                } else if (state == DownloadState.STARTED) {
                    // Only STARTED shows the progress container, seeded with the presenter's
                    // current progress so that a re-bind during a download shows the right value.
                    progressBar.setProgress(progress);
                    progressContainer.setVisibility(View.VISIBLE);
                } else {
                    progressText.setText(StringIds.installOrResume);
                    progressContainer.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Fills the view from adInfo and wires every listener; a null adInfo leaves the view and any
     * earlier binding unchanged. The downloader is created first because refreshDownloadState and
     * the click handlers depend on it.
     */
    public void bind(final Activity activity,
                     final AdInfo adInfo,
                     TapBannerAd.BannerInteractionListener interactionListener) {
        if (adInfo == null) {
            return;
        }
        this.adInfo = adInfo;
        this.interactionListener = interactionListener;
        if (downloader == null) {
            createDownloader();
        }

        updateStyle();

        Glide.with(activity.getApplicationContext())
                .load(adInfo.appInfo.appIconImage.imageUrl)
                .into(appIcon);
        Glide.with(getContext())
                .asGif()
                .load(adInfo.getBannerTrainRotateGif())
                .into(loadingGif);
        titleText.setText(adInfo.materialInfo.title);
        descriptionText.setText(adInfo.materialInfo.description);

        refreshDownloadState();

        // Taps on the banner body are ignored when viewInteractionInfo is null. Otherwise the
        // tracker is reported with 3, or the click monitor URLs are reported when there is no
        // tracker, before AdActionHandler runs.
        rootView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adInfo.viewInteractionInfo == null) {
                    return;
                }
                if(adInfo.tapADTrackerObject != null){
                    adInfo.tapADTrackerObject.report(3, null);
                }else {
                    MonitorReporter.getInstance().reportClickUrls(adInfo.clickMonitorUrls, adInfo.viewInteractionInfo, adInfo.getClickMonitorHeaderListWrapper());
                }
                AdActionHandler.handleClick(activity, true, adInfo, downloader);
                if (interactionListener != null) {
                    interactionListener.onAdClick();
                }
            }
        });

        // Tapping the progress bar cancels the current download.
        progressBar.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //取消下载
                if (downloader != null) {
                    downloader.dispatch(new CancelDownloadAction());
                }
            }
        });

        clickArea.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                handleClick(activity, 0);
            }
        });

        // The logo image shows only when logoStatus is 1.
        logoImage.setVisibility(adInfo.logoInfo.logoStatus == 1 ? View.VISIBLE : View.GONE);
        String logoString = getResources().getString(StringIds.defaultLogoTitle);
        // A custom logo title is used only when it has 1 to 4 characters; a 5-character title, for
        // example, falls back to the default string.
        if (adInfo.logoInfo.logoTitle != null
                && adInfo.logoInfo.logoTitle.length() > 0
                && adInfo.logoInfo.logoTitle.length() < 5) {
            logoString = adInfo.logoInfo.logoTitle;
        }
        logoText.setText(logoString);
        // The info button shows only when the hot zone is enabled for the button interaction, and
        // its taps go through handleClick with 1.
        infoButton.setVisibility(InteractionUtils.isHotZoneEnabled(adInfo.btnInteractionInfo) ? View.VISIBLE : View.GONE);
        infoButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                handleClick(activity, 1);
            }
        });

        // Version and developer text are set only when non-empty; otherwise the views keep
        // whatever text they already hold.
        if (adInfo.appInfo.appVersion != null && adInfo.appInfo.appVersion.length() > 0) {
            String versionStr = String.format(getResources().getString(StringIds.versionFormat), adInfo.appInfo.appVersion);
            versionText.setText(versionStr);
        }
        if (adInfo.appInfo.appDeveloper != null && adInfo.appInfo.appDeveloper.length() > 0) {
            developerText.setText(adInfo.appInfo.appDeveloper);
        }
        // Each link button is hidden when its URL is null or empty, and otherwise opens that URL
        // through AdActionHandler.
        descriptionButton.setVisibility(TextUtils.isEmpty(adInfo.appInfo.appDescUrl) ? View.GONE : View.VISIBLE);
        descriptionButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AdActionHandler.openUrl(activity, adInfo.appInfo.appDescUrl, adInfo);
            }
        });

        privacyButton.setVisibility(TextUtils.isEmpty(adInfo.appInfo.appPrivacyPolicy) ? View.GONE : View.VISIBLE);
        privacyButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AdActionHandler.openUrl(activity, adInfo.appInfo.appPrivacyPolicy, adInfo);
            }
        });

        permissionsButton.setVisibility(TextUtils.isEmpty(adInfo.appInfo.appPermissionsLink) ? View.GONE : View.VISIBLE);
        permissionsButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AdActionHandler.openUrl(activity, adInfo.appInfo.appPermissionsLink, adInfo);
            }
        });
    }

    /**
     * Every attach reports a show and restarts the animations, so re-attaching the same bound view
     * reports again; an unbound view does nothing here.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (adInfo == null) {
            return;
        }
        // Shine images stay transparent during the 300 ms delay so they do not appear at their
        // layout position before the sweep starts.
        shineImageLeft.setAlpha(0f);  //初始不可见
        shineImageRight.setAlpha(0f);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                // The delayed task may run after the view is detached, in which case the animation
                // is skipped.
                if (!isAttachedToWindow()) {
                    return;
                }
                startShineAnimation();
            }
        }, 300L);
        // The tracker's own show report is used only when the tracker exists and its
        // newViewMonitor flag is set; otherwise the view monitor URLs are reported.
        ViewTracker viewTracker = adInfo.tapADTrackerObject != null ? adInfo.tapADTrackerObject.viewTracker : null;
        if(viewTracker != null && viewTracker.newViewMonitor){
            viewTracker.reportShow(null);
        }else {
            MonitorReporter.getInstance().report( adInfo.viewMonitorUrls, null, adInfo.getViewMonitorHeaderListWrapper());
        }
        if (interactionListener != null) {
            interactionListener.onAdShow();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        TapADLogger.d("banner onDetachedFromWindow");
        super.onDetachedFromWindow();
        // A view that was never bound has no presenter, so nothing is dispatched.
        if (downloader != null) {
            downloader.dispatch(new DetachEvent());
        }
    }

    /**
     * Sweeps the shine images from the right edge to 54 dp past the left edge over one second,
     * then resets them and starts the swing animation if still attached.
     */
    private void startShineAnimation() {
        shineImageLeft.setAlpha(1f);  //初始可见
        shineImageRight.setAlpha(1f);
        // The width is read once, so a resize during the sweep does not change its path.
        int width = getMeasuredWidth();
        final float translateWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 54, getResources().getDisplayMetrics());
        // For example, a 360 px wide view at density 2 moves the left image from 360 to -108,
        // while the right image, offset 108 px to its right, goes from 468 to 0.
        ValueAnimator animator = ValueAnimator.ofFloat(width, -1f * translateWidth);
        animator.setDuration(1000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float currentValue = (float) animation.getAnimatedValue();
                if (!isAttachedToWindow()) {
                    return;
                }
                shineImageLeft.setTranslationX(currentValue);
                shineImageRight.setTranslationX(currentValue + translateWidth);
            }
        });
        animator.addListener(new ValueAnimator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Translations are reset before the attach check so a detached view does not keep
                // shifted images.
                shineImageLeft.setTranslationX(0f);
                shineImageRight.setTranslationX(0f);
                // the banner may already have been removed from its parent
                if (getParent() != null) {
                    getParent().requestLayout();
                }
                if (!isAttachedToWindow()) {
                    return;
                }
                startSwingAnimation();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animator.start();
    }

    /**
     * Moves the swing images apart over 500 ms, the left one to -34 dp and the right one to +34
     * dp; nothing resets them, so they stay at those offsets.
     */
    private void startSwingAnimation() {
        final float currentTranslate = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 34, getResources().getDisplayMetrics());
        ValueAnimator animator = ValueAnimator.ofFloat(0f, currentTranslate);
        animator.setDuration(500L);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float currentValue = (float) animation.getAnimatedValue();
                if (!isAttachedToWindow()) {
                    return;
                }
                swingImageLeft.setTranslationX(-1f * currentValue);
                swingImageRight.setTranslationX(currentValue);
            }
        });
        animator.start();
    }
}
