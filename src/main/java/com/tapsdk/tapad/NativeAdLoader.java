/*
 * Loads feed, splash, interstitial, rewarded video and banner ads through AdLoader and hands each
 * result to the caller's listener as an ad object. Each load checks the config, runs the query off
 * the main thread and delivers on the main thread. Each load's subscription goes into one
 * CompositeDisposable, which dispose() clears. Interstitial and rewarded ads are shown by starting
 * a stub activity whose extras carry the AdInfo, the request and the id of a callback in a static
 * registry; the activity's events come back through that callback. Feed ads share per-activity
 * containers whose visibility listener reports newly visible items and lets only one view play at
 * a time, except while paused. Win and loss notices for every ad type go through
 * reportBiddingResult.
 */
package com.tapsdk.tapad;

import static com.tapsdk.tapad.constants.ErrorCodeEnum.COMMON_INIT_ERROR;
import static com.tapsdk.tapad.constants.ErrorCodeEnum.COMMON_INTERSTITIAL_ERROR;
import static com.tapsdk.tapad.internal.AdType.Banner;
import static com.tapsdk.tapad.internal.AdType.InterstitialAd;
import static com.tapsdk.tapad.internal.AdType.NativeFeedAd;
import static com.tapsdk.tapad.internal.AdType.RewardedAd;
import static com.tapsdk.tapad.internal.AdType.SplashAd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.tapsdk.tapad.constants.ErrorCodeEnum;
import com.tapsdk.tapad.internal.AdType;
import com.tapsdk.tapad.internal.DownloadPresenter;
import com.tapsdk.tapad.internal.InterstitialCallbacks;
import com.tapsdk.tapad.internal.RewardCallbacks;
import com.tapsdk.tapad.internal.ui.views.banner.BannerAdView;
import com.tapsdk.tapad.internal.ui.views.banner.LandscapeBannerView;
import com.tapsdk.tapad.internal.ui.views.banner.PortraitBannerView;
import com.tapsdk.tapad.internal.ui.views.banner.WavesBannerView;
import com.tapsdk.tapad.internal.ui.views.splash.LandscapeSplashView;
import com.tapsdk.tapad.internal.ui.views.splash.PortraitSplashView;
import com.tapsdk.tapad.internal.utils.TapADLogger;
import com.tapsdk.tapad.model.entities.AdConfiguration;
import com.tapsdk.tapad.model.entities.AdInfo;
import com.tapsdk.tapad.model.entities.ImageInfo;
import com.tapsdk.tapad.model.entities.InteractionInfo;
import com.tapsdk.tapad.model.entities.MaterialInfo;
import com.tapsdk.tapad.model.entities.TrackBackData;
import com.tapsdk.tapad.stub.activity.Stub_Interstitial_Graphic_Landscape_Activity;
import com.tapsdk.tapad.stub.activity.Stub_Interstitial_Graphic_Portrait_Activity;
import com.tapsdk.tapad.stub.activity.Stub_Interstitial_Video_Landscape_Activity;
import com.tapsdk.tapad.stub.activity.Stub_Interstitial_Video_Portrait_Activity;
import com.tapsdk.tapad.stub.activity.Stub_Standard_Landscape_Activity;
import com.tapsdk.tapad.stub.activity.Stub_Standard_Portrait_Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import com.bumptech.glide.Glide;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import config.AdConfigManager;
import n1.AdDataFilter;
import n1.AdLoader;
import o2.FeedAdView;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import p3.PriceEncoder;
import app.tracking.ExperimentCache;
import app.tracking.FeedAdTracker;
import app.report.MonitorReporter;
import r1.AdException;
import r1.ErrorHandler;
import adimpl.FeedAdImpl;
import t2.RequestTracker;
import floating.FloatingDialogFragment;
import w2.FeedAdContainer;
import util.ActivityUtils;
import z2.NoticeUtils;
import io.reactivex.schedulers.Schedulers;

public class NativeAdLoader implements TapAdNative {

    /**
     * A null config makes every load method report COMMON_INIT_ERROR at once. Its media id is
     * stamped on loaded ads, and its media key encrypts win prices.
     */
    public TapAdConfig config;
    /**
     * Holds every load subscription so that dispose() can cancel loads still in flight. Because it
     * is cleared rather than disposed, it keeps accepting later loads.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final AdLoader adLoader;
    /**
     * Track ids that have already fired onDistinctAdShow. The set lasts as long as the loader, so
     * each id fires that callback at most once, however often its feed item comes back into view.
     */
    private Set<String> shownTrackIds = new HashSet<>();
    WeakReference<Context> contextRef;
    /**
     * Container for the activity behind the constructor's context, handed to every feed ad built
     * here. It stays null when that context has no activity or the lookup throws.
     */
    private FeedAdContainer<TapFeedAd> feedContainer;
    /**
     * The one floating layer that may be open. Its dismiss callback sets this to null so that a
     * later request can create another.
     */
    private FloatingDialogFragment floatingDialog;
    /**
     * Track ids of interstitials whose activity has been started and has not yet closed or failed.
     * While an id is here, a second show of the same ad is ignored.
     */
    private final ConcurrentHashMap<String, Boolean> pendingTrackIds = new ConcurrentHashMap<>();
    private final AdDataFilter adFilter = new AdDataFilter();
    private final Set<FeedAdContainer.FeedItem<?>> hiddenFeedItems = new HashSet<>();
    /**
     * Last visibility snapshot from a feed container. It must still hold the previous snapshot
     * when reportExposure runs, because that is how only newly visible items are counted.
     */
    private final Set<FeedAdContainer.FeedItem<?>> visibleFeedItems = new HashSet<>();
    /**
     * Scratch lists rebuilt on each visibility change: feed views to consider for playback in
     * priority order, and views to stop.
     */
    private final List<View> visibleViews = new ArrayList<>();
    private final List<View> hiddenViews = new ArrayList<>();
    private final List<FeedAdContainer.FeedItem<?>> sortedFeedItems = new ArrayList<>();
    /**
     * Feed ad views keyed by their parent group, held weakly on the group so a discarded layout
     * does not keep its view. pause() and dispose() walk this map.
     */
    private final Map<ViewGroup, FeedAdView> viewGroupViews = new WeakHashMap<>();
    private final RequestTracker requestTracker;
    /**
     * One container per activity, weakly keyed so a finished activity's entry can be collected.
     */
    private WeakHashMap<Context, FeedAdContainer<TapFeedAd>> feedContainers = new WeakHashMap<>();
    /**
     * Set by pause() and cleared by resume(). While it is set, visibility changes are dropped
     * entirely: no exposure reports and no play changes.
     */
    private volatile boolean paused = false;

    /**
     * The context is held weakly, so every later use must handle contextRef.get() returning null.
     */
    public NativeAdLoader(Context context, TapAdConfig config) {
        this.contextRef = new WeakReference<>(context);
        this.adLoader = new AdLoader(context);
        this.config = config;
        this.requestTracker = new RequestTracker(context);
        Activity act = ActivityUtils.getActivity(context);
        if (act != null) {
            // The constructor can already use feedAdFactory and feedContainers because field
            // initializers run before this body. Any failure while creating the container is
            // swallowed, and feedContainer stays null.
            try {
                feedContainer = feedAdFactory.getContainer(act);
            } catch (Exception e) {
            }
        }
    }


    /**
     * True for a null ad or a null or empty track id. The interstitial starters refuse such ads
     * because the track id is the key that blocks duplicate shows.
     */
    private boolean isTrackIdEmpty(AdInfo adInfo) {
        return adInfo == null || adInfo.trackId == null || adInfo.trackId.length() == 0;
    }

    /**
     * Must be called after isTrackIdEmpty, because ConcurrentHashMap rejects a null key.
     */
    private boolean isTrackIdPending(AdInfo adInfo) {
        return pendingTrackIds.containsKey(adInfo.trackId);
    }

    /**
     * Orientation 1 selects landscape; every other value counts as portrait.
     */
    private boolean isLandscape(AdInfo adInfo) {
        return adInfo.renderStyles.orientation == 1;
    }


    /**
     * Stamps the configured media id on every AdInfo, including those later dropped. Keeps only
     * the ads createFeedAd could build, in input order; an empty input gives an empty list.
     */
    private List<TapFeedAd> buildFeedAds(
            List<AdInfo> adInfoList,
            Long mediaId
    ) {
        List<TapFeedAd> ads = new ArrayList<>();
        for (int i = 0; i < adInfoList.size(); i++) {
            AdInfo adInfo = adInfoList.get(i);
            adInfo.mediaId = mediaId;
            TapFeedAd feedAd = createFeedAd(adInfo);
            if (feedAd != null) {
                ads.add(feedAd);
            }
        }
        return ads;
    }

    @Override
    public void loadFeedAd(final AdRequest request, final TapAdNative.FeedAdListener listener) {
        TapADLogger.d("FeedAd start requestId:" + request.requestId);
        // Without a config nothing is queried, and the listener hears COMMON_INIT_ERROR
        // synchronously on the caller's thread.
        if (config == null) {
            listener.onError(COMMON_INIT_ERROR.getCode(), COMMON_INIT_ERROR.getDesc());
            return;
        }
        TapADLogger.d("FeedAd start call queryAdByTypeBp requestId:" + request.requestId);

        // Query and conversion run on the io scheduler, and the list, possibly empty, reaches the
        // listener on the main thread. Errors go through ErrorHandler with the space id, tagged as
        // a native feed ad.
        Disposable disposable = adLoader
                .queryAds(request, config)
                .flatMap(new Function<List<AdInfo>, ObservableSource<List<TapFeedAd>>>() {
                    @Override
                    public ObservableSource<List<TapFeedAd>> apply(List<AdInfo> adInfoList) {
                        return Observable.just(buildFeedAds(adInfoList, config.mMediaId));
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<TapFeedAd>>() {
                    @Override
                    public void accept(List<TapFeedAd> tapFeedAds) {
                        listener.onFeedAdLoad(tapFeedAds);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        ErrorHandler.handleError(throwable, listener, request.spaceId, NativeFeedAd);
                    }
                });
        // Kept so that dispose() can cancel a load still in flight; in that case the listener
        // hears nothing.
        disposables.add(disposable);
    }

    @Override
    public void loadFeedAd(
            AdRequest request,
            final int cnt,
            final TapAdNative.FeedAdListener listener
    ) {
        // Answers as the form without a count, with at most cnt of the ads.
        loadFeedAd(request, new TapAdNative.FeedAdListener() {
            @Override
            public void onFeedAdLoad(List<TapFeedAd> ads) {
                // Example: 5 ads with cnt 3 pass the first 3, and with cnt 10 all 5 pass. The
                // result is a sublist view over the loaded list.
                listener.onFeedAdLoad(ads.subList(0, Math.min(cnt, ads.size())));
            }

            @Override
            public void onError(int code, String message) {
                listener.onError(code, message);
            }
        });
    }

    /**
     * Releases every tracked feed view. dispose() clears the map itself after this.
     */
    private void releaseViewGroups() {
        for (Map.Entry<ViewGroup, FeedAdView> entry : viewGroupViews.entrySet()) {
            FeedAdView feedAdView = entry.getValue();
            if (feedAdView != null) {
                feedAdView.release();
            }
        }
    }

    /**
     * Launches the graphic interstitial activity for one ad. An empty track id, or one already
     * pending, returns silently. The id stays pending until the activity reports close or error
     * through the registered callback.
     */
    final void startInterstitialGraphic(
            final Activity activity,
            final AdInfo adInfo,
            final AdRequest request,
            final TapInterstitialAd.InterstitialAdInteractionListener listener
    ) {
        if (isTrackIdEmpty(adInfo)) return;
        if (isTrackIdPending(adInfo)) return;

        Intent intent = new Intent(activity, isLandscape(adInfo) ? Stub_Interstitial_Graphic_Landscape_Activity.class : Stub_Interstitial_Graphic_Portrait_Activity.class);
        // The id is marked pending before the launch, so a second show of the same ad before it
        // closes is ignored.
        pendingTrackIds.put(adInfo.trackId, true);

        InterstitialCallbacks.AdCallback adCallback = new InterstitialCallbacks.AdCallback() {
            @Override
            public void onAdShow() {
                if (listener != null)
                    listener.onAdShow();
            }

            @Override
            public void onError(Throwable throwable) {
                // An error ends the show: the callback leaves the registry and the track id may be
                // shown again. Only when a listener was given is the error passed to ErrorHandler,
                // with no listener, and then onAdError called, so the app hears only onAdError.
                InterstitialCallbacks.unregister(hashCode());
                pendingTrackIds.remove(adInfo.trackId);
                if (listener != null) {
                    ErrorHandler.handleError(new AdException(
                            COMMON_INTERSTITIAL_ERROR.getCode(),
                            throwable.getMessage(),
                            request.spaceId,
                            request.requestId), null, request.spaceId, InterstitialAd);
                    listener.onAdError();
                }
            }

            @Override
            public void onAdClose() {
                // The activity is done with this callback: its registry entry goes.
                InterstitialCallbacks.unregister(hashCode());
                pendingTrackIds.remove(adInfo.trackId);
                if (listener != null)
                    listener.onAdClose();
            }

            @Override
            public void onAdValidShow() {
                if (listener != null)
                    listener.onAdValidShow();
            }
        };

        Bundle bundle = new Bundle();
        // The callback's hash code is its id in the static registry, and it reaches the activity
        // as c_id. A callback hashing to Integer.MIN_VALUE is neither registered nor passed, so
        // the activity then gets no c_id; the rewarded path uses the same value as its
        // no-registration mark.
        int adCallbackHash = adCallback.hashCode();
        if (adCallbackHash != Integer.MIN_VALUE) {
            InterstitialCallbacks.register(adCallbackHash, adCallback);
            TapADLogger.d("input callbackId:" + adCallbackHash);
            //对回调进行注册
            bundle.putInt("c_id", adCallbackHash);
        }

        // The activity receives the ad and the request as Parcelables, plus the ad type name.
        bundle.putParcelable("data", adInfo);
        bundle.putParcelable("request", request);
        bundle.putString("adType", InterstitialAd.name());
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }


    /**
     * Hands out one container per activity, creating it on first use. The new container gets a
     * visibility listener that drives exposure reports and video playback for every feed ad in it.
     */
    private final FeedAdImpl.FeedAdProvider feedAdFactory = new FeedAdImpl.FeedAdProvider() {

        @Override
        public FeedAdContainer<TapFeedAd> getContainer(Activity activity) {
            // A key present with a null value counts as missing and gets a fresh container.
            if (feedContainers.containsKey(activity) && feedContainers.get(activity) != null) {
                return feedContainers.get(activity);
            } else {
                FeedAdContainer<TapFeedAd> feedAdContainer = new FeedAdContainer<>(activity);
                feedAdContainer.setViewChangeListener(new FeedAdContainer.ViewChangeListener() {
                    @Override
                    public void onVisibilityChanged(Set<FeedAdContainer.FeedItem<?>> visibleItems, Set<FeedAdContainer.FeedItem<?>> invisibleItems) {
                        // While paused the whole change is dropped and the stored snapshot keeps
                        // its last value. Items that appeared in the meantime are therefore
                        // reported on the first change after resume, if they are still visible and
                        // not in the old snapshot.
                        if (paused) return;
                        // Exposure is reported before the snapshot is replaced, because
                        // reportExposure skips items already in visibleFeedItems. Example: a
                        // snapshot of {A, B} followed by a change to {B, C} reports only C.
                        if (visibleItems != null && visibleItems.size() > 0) {
                            reportExposure(visibleItems);
                        }
                        visibleFeedItems.clear();
                        if (visibleItems != null) {
                            visibleFeedItems.addAll(visibleItems);
                        }

                        hiddenFeedItems.clear();
                        if (invisibleItems != null) {
                            hiddenFeedItems.addAll(invisibleItems);
                        }

                        visibleViews.clear();
                        sortedFeedItems.clear();
                        if (visibleItems != null) {
                            sortedFeedItems.addAll(visibleItems);
                            // Orders visible items for playback: an item with no priority sorts
                            // ahead, then higher weight first, then lower row, then lower column.
                            // Example: weights 5 and 3 give 3 - 5 = -2, so the weight-5 item comes
                            // first; with equal weights, row 1 comes before row 2.
                            Collections.sort(sortedFeedItems, new Comparator<FeedAdContainer.FeedItem<?>>() {
                                @Override
                                public int compare(FeedAdContainer.FeedItem<?> lhs, FeedAdContainer.FeedItem<?> rhs) {
                                    FeedAdContainer.ItemPriority lp = lhs.priority;
                                    FeedAdContainer.ItemPriority rp = rhs.priority;

                                    if (lp == null) {
                                        return -1;
                                    } else if (rp == null) {
                                        return 1;
                                    } else {
                                        if (lp.weight != rp.weight) {
                                            return rp.weight - lp.weight;
                                        } else {
                                            if (lp.row != rp.row) {
                                                return lp.row - rp.row;
                                            } else {
                                                return lp.column - rp.column;
                                            }
                                        }
                                    }
                                }
                            });
                            for (FeedAdContainer.FeedItem<?> feedItem : sortedFeedItems) {
                                // Only items whose view contains a view with the feed ad view id
                                // take part in playback.
                                FeedAdView feedAdView = feedItem.view.findViewById(ResourceIds.feedAdView);
                                if (feedAdView != null) {
                                    visibleViews.add(feedAdView);
                                }
                            }
                        }
                        // Only the first playable view starts playback; the rest are stopped
                        try {
                            // Example: sorted views [X forbidden, Y, Z] stop X, start Y and stop
                            // Z. Failures here are swallowed so the hidden views below are still
                            // handled.
                            boolean hasPlay = false;
                            for (int i = 0; i < visibleViews.size(); i++) {
                                FeedAdView feedAdView = (FeedAdView) visibleViews.get(i);
                                if (feedAdView.getForbiddenPlay() || hasPlay) {
                                    feedAdView.stopPlay();
                                } else {
                                    feedAdView.startPlay();
                                    hasPlay = true;
                                }
                            }
                        } catch (Throwable e) {
                        }

                        // Every view that has left the visible set is stopped, whatever its
                        // priority.
                        hiddenViews.clear();
                        if (invisibleItems != null) {
                            for (FeedAdContainer.FeedItem<?> feedItem : invisibleItems) {
                                FeedAdView feedAdView = feedItem.view.findViewById(ResourceIds.feedAdView);
                                if (feedAdView != null) {
                                    hiddenViews.add(feedAdView);
                                }
                            }
                        }
                        try {
                            for (int i = 0; i < hiddenViews.size(); i++) {
                                FeedAdView feedAdView = (FeedAdView) hiddenViews.get(i);
                                feedAdView.stopPlay();
                            }
                        } catch (Throwable e) {
                        }
                    }


                });
                // Cached by activity. The entry goes when the activity is collected, since the map
                // holds it weakly.
                feedContainers.put(activity, feedAdContainer);
                return feedAdContainer;
            }
        }
    };

    /**
     * Opens and closes the floating layer for a feed ad. Only one layer is kept at a time, in
     * floatingDialog.
     */
    private FeedAdImpl.FeedAdActionListener floatingLayerListener = new FeedAdImpl.FeedAdActionListener() {
        @Override
        public void onDismissFloatingLayer(TapFeedAd feedAd) {
            // Dismisses only a layer that is still attached; the dismiss callback below then
            // clears the field.
            if (floatingDialog != null && floatingDialog.isAdded()) {
                floatingDialog.dismiss();
            }
        }

        @Override
        public void onShowFloatingLayer(TapFeedAd feedAd) {
            // With no click source given, the button's interaction info decides the download
            // below.
            onShowFloatingLayer(feedAd, false);
        }

        @Override
        public void onShowFloatingLayer(TapFeedAd feedAd, boolean isViewClick) {
            // Casts to FeedAdImpl, the type createFeedAd builds. Nothing happens once the ad's
            // stored context has been collected.
            FeedAdImpl feedAdImpl = (FeedAdImpl) feedAd;
            if (feedAdImpl.getContextRef().get() == null)
                return;
            // The activity comes from the ad view's context when there is a view, else from the
            // ad's stored context. If that activity is unavailable, nothing is shown.
            Activity activity = null;
            if (feedAdImpl.getAdView() != null)
                activity = ActivityUtils.getActivity(feedAdImpl.getAdView().getContext());
            if (activity == null)
                activity = ActivityUtils.getActivity(feedAdImpl.getContextRef().get());
            if (!ActivityUtils.isUnavailable(activity)) {
                // A layer that is already attached is left as it is, so a second request neither
                // replaces it nor starts a download.
                if (floatingDialog == null || !floatingDialog.isAdded()) {
                    floatingDialog = FloatingDialogFragment.newInstance(feedAdImpl.getAdInfo());
                    floatingDialog.setDownloadPresenter(feedAdImpl.getDownloadPresenter());
                    floatingDialog.setListener(new FloatingDialogFragment.FloatingDialogListener() {
                        @Override
                        public void onClose() {

                        }

                        @Override
                        public void onDismiss() {
                            floatingDialog = null;
                        }
                    });
                    floatingDialog.show(activity.getFragmentManager(), "FloatingDialogFragment");
                    InteractionInfo info;
                    if (isViewClick) {
                        info = feedAdImpl.getAdInfo().viewInteractionInfo;
                    } else {
                        info = feedAdImpl.getAdInfo().btnInteractionInfo;
                    }
                    // After the layer is shown, a download retry is dispatched when the
                    // interaction info for the click source allows downloads to start in the
                    // floating layer.
                    if (info != null && info.canStartDownloadInFloatingLayer()) {
                        feedAdImpl.getDownloadPresenter().dispatch(new DownloadPresenter.RetryDownloadAction(feedAdImpl.getAdInfo()));
                    }
                }
            }
        }
    };

    /**
     * Accepts 1000 to 5000 ms inclusive; -1, 0 and 6000 fail.
     */
    private boolean isValidTimeout(long timeout) {
        return timeout >= 1000L && timeout <= 5000L;
    }

    @Override
    public void loadSplashAd(final AdRequest request, final SplashAdListener listener) {
        if (config == null) {
            listener.onError(COMMON_INIT_ERROR.getCode(), COMMON_INIT_ERROR.getDesc());
            return;
        }
        // The timeout in ms comes from the experiment value in seconds, else from the ad
        // configuration, else 3000. Example: an experiment value of 2 gives 2000 and is used; 0
        // gives 0, fails, and the configured value is tried next. If the lookup throws, timeout
        // stays -1 and falls through the same way.
        long timeout = -1L;
        try {
            timeout = ExperimentCache.getInstance().getValue("splash_timeout_millisecond", Integer.class, 0) * 1000;
        } catch (Throwable e) {
        }
        if (!isValidTimeout(timeout)) {
            timeout = AdConfigManager.getInstance().getSplashTimeout();
        }
        if (!isValidTimeout(timeout)) {
            timeout = 3000L;
        }

        // Only cached ads are offered: the first ad that has images and whose track id is among
        // the cached track ids is chosen and marked used. If none qualifies, the load fails with
        // COMMON_NO_AD_ERROR and an empty request id. The timeout wraps the query and this
        // selection, and on expiry the error path below runs.
        Disposable disposable = adLoader
                .queryAdsByType(request, config, SplashAd)
                .flatMap(new Function<List<AdInfo>, ObservableSource<? extends AdInfo>>() {
                    @Override
                    public ObservableSource<? extends AdInfo> apply(List<AdInfo> adInfoList) {

                        List<AdInfo> availableList = new ArrayList<>();

                        Set<String> cacheSet = new HashSet<>(adLoader.getCachedTrackIds(request, config, SplashAd));
                        for (AdInfo info : adInfoList) {
                            if (hasImages(info)) {
                                if (cacheSet.contains(info.trackId)) {
                                    availableList.add(info);
                                }
                            }
                        }

                        if (availableList.size() <= 0) {
                            throw new AdException(ErrorCodeEnum.COMMON_NO_AD_ERROR.getCode(),
                                    ErrorCodeEnum.COMMON_NO_AD_ERROR.getDesc(), request.spaceId, "");
                        } else {
                            AdInfo info = availableList.get(0);
                            info.mediaId = config.mMediaId;
                            adLoader.markUsed(info.trackId, request, config, SplashAd);
                            return Observable.just(info);
                        }
                    }

                })
                .timeout(timeout, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<AdInfo, ObservableSource<? extends AdInfo>>() {
                    @Override
                    public ObservableSource<? extends AdInfo> apply(AdInfo adInfo) {
                        Context context = contextRef.get();
                        // Warms Glide's cache with the first image under the application context.
                        // This is skipped once the stored context is gone.
                        if (context != null && adInfo != null && adInfo.materialInfo != null) {
                            if (adInfo.materialInfo.imageInfoList.size() > 0) {
                                Glide
                                        .with(context.getApplicationContext())
                                        .load(adInfo.materialInfo.imageInfoList.get(0).imageUrl)
                                        .preload();
                            }
                        }
                        return Observable.just(adInfo);
                    }
                })
                .subscribe(new Consumer<AdInfo>() {
                    @Override
                    public void accept(final AdInfo adInfo) {
                        // The splash handle builds its view lazily and caches it until
                        // destroyView. The interaction listener should be set before the first
                        // getSplashView, because the view is configured with whichever listener is
                        // current at that moment.
                        listener.onSplashAdLoad(new TapSplashAd() {
                            private View splashView;
                            private AdInteractionListener interactionListener;

                            @Override
                            public void dispose() {
                                // Only drops the listener; a view already built keeps the one it
                                // was configured with.
                                interactionListener = null;
                            }

                            @Override
                            public long getExpirationTimestamp() {
                                return adInfo.expireTime;
                            }

                            @Override
                            public Map<String, Object> getMediaExtraInfo() {
                                return adInfo.mediaExtraInfoMap;
                            }

                            @Override
                            public View getSplashView(Activity activity) {
                                if (splashView != null) {
                                    return splashView;
                                }
                                RelativeLayout wrapper;
                                // Orientation 1 builds the landscape view. Otherwise the portrait
                                // view first takes the request's accepted express width and height
                                // as its aspect ratio.
                                boolean isLandscape = adInfo.renderStyles.orientation == 1;
                                if (isLandscape) {
                                    wrapper = new LandscapeSplashView(activity);
                                    ((LandscapeSplashView) wrapper).config(adInfo, interactionListener);
                                } else {
                                    wrapper = new PortraitSplashView(activity);
                                    ((PortraitSplashView) wrapper).resetExpectedAspectRatio(request.expressViewAcceptedWidth, request.expressViewAcceptedHeight);
                                    ((PortraitSplashView) wrapper).config(adInfo, interactionListener);
                                }
                                splashView = wrapper;
                                return splashView;
                            }

                            @Override
                            public void sendLossNotification(Map<String, Object> extras) {
                                reportBiddingResult(SplashAd, false, adInfo, extras);
                            }

                            @Override
                            public void sendWinNotification(Map<String, Object> extras) {
                                reportBiddingResult(SplashAd, true, adInfo, extras);
                            }

                            @Override
                            public void setSplashInteractionListener(AdInteractionListener adInteractionListener) {
                                this.interactionListener = adInteractionListener;
                            }

                            @Override
                            public void show(Activity activity) {
                                // Uses the cached view if there is one, so the view built for one
                                // activity is reused by later calls.
                                View splashView = getSplashView(activity);
                                FrameLayout contentView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
                                contentView.addView(splashView);

                            }

                            @Override
                            public void destroyView() {
                                // Detaches the view, releases it according to its concrete type,
                                // and drops the cache so the next getSplashView builds a fresh
                                // one.
                                if (splashView != null && splashView.getParent() != null) {
                                    ((ViewGroup) splashView.getParent()).removeView(splashView);
                                }
                                if (null != splashView && splashView instanceof PortraitSplashView)
                                    ((PortraitSplashView) splashView).destroy();
                                if (null != splashView && splashView instanceof LandscapeSplashView)
                                    ((LandscapeSplashView) splashView).destroy();
                                splashView = null;
                            }
                        });
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // After an error, including a timeout, the fallback preload runs as well.
                        ErrorHandler.handleError(throwable, listener, request.spaceId, SplashAd);
                        loadSplashFallback(request);
                    }
                }, new Action() {
                    @Override
                    public void run() {
                        // This also runs after a successful delivery, because the single-ad source
                        // completes. Every load that is not cancelled therefore ends with a
                        // fallback preload.
                        loadSplashFallback(request);
                    }
                });
        disposables.add(disposable);
    }

    /**
     * Asks the loader to preload splash ads for the same request on a new thread. Its subscription
     * is tracked so that dispose() can cancel it.
     */
    private void loadSplashFallback(final AdRequest request) {
        // Result and errors are ignored
        Disposable disposable = adLoader
                .preloadAds(request, config, SplashAd)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                    }
                });
        disposables.add(disposable);
    }

    @Override
    public int canSwitchPassiveConnection() {
        // Returns the experiment switch value, or 0 when it is absent.
        return ExperimentCache.getInstance().getValue("tapfeedad_passive_native_support_switch", Integer.class, 0);
    }

    @Override
    public void loadInterstitialAd(final AdRequest request, final InterstitialAdListener listener) {
        if (config == null) {
            listener.onError(COMMON_INIT_ERROR.getCode(), COMMON_INIT_ERROR.getDesc());
            return;
        }
        // Only the first ad is used. An empty list fails with COMMON_NO_AD_ERROR, and a video
        // whose first URL has expired fails with COMMON_INIT_ERROR's code. The chosen ad then goes
        // through the image preload on the main thread and adFilter on the io scheduler, before
        // InterstitialLoadCallback wraps it on the main thread.
        Disposable disposable = adLoader
                .queryAds(request, config)
                .flatMap(new Function<List<AdInfo>, ObservableSource<? extends AdInfo>>() {
                    @Override
                    public ObservableSource<? extends AdInfo> apply(List<AdInfo> adInfoList) {
                        if (adInfoList.size() <= 0) {
                            throw new AdException(ErrorCodeEnum.COMMON_NO_AD_ERROR.getCode(),
                                    ErrorCodeEnum.COMMON_NO_AD_ERROR.getDesc(), request.spaceId, request.requestId);
                        } else {
                            AdInfo adInfo = adInfoList.get(0);
                            if (isMaterialValid(adInfo)) {
                                adInfo.mediaId = config.mMediaId;
                                return Observable.just(adInfo);
                            } else {
                                throw new AdException(ErrorCodeEnum.COMMON_INIT_ERROR.getCode(),
                                        ErrorCodeEnum.COMMON_INIT_ERROR.getDesc(), request.spaceId, request.requestId);
                            }
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<AdInfo, ObservableSource<? extends AdInfo>>() {
                    @Override
                    public ObservableSource<? extends AdInfo> apply(AdInfo adInfo) {
                        // As for the splash ad, the first image is preloaded under the
                        // application context, and skipped once the stored context is gone.
                        Context context = contextRef.get();
                        if (context != null && adInfo.materialInfo.imageInfoList.size() > 0) {
                            ImageInfo image = adInfo.materialInfo.imageInfoList.get(0);
                            Glide.with(context.getApplicationContext())
                                    .load(image.imageUrl)
                                    .preload(image.width, image.height);
                        }
                        return Observable.just(adInfo);
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(new Function<AdInfo, ObservableSource<AdInfo>>() {
                    @Override
                    public ObservableSource<AdInfo> apply(AdInfo adInfo) {
                        // The app receives whatever this filter's observable emits, and an error
                        // from it reaches ErrorHandler.
                        return adFilter.filter(adInfo);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new InterstitialLoadCallback(this, listener, request), new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        ErrorHandler.handleError(throwable, listener, request.spaceId, InterstitialAd);
                    }
                });
        disposables.add(disposable);
    }


    @Override
    public void loadRewardVideoAd(final AdRequest request, final RewardVideoAdListener listener) {

        if (config == null) {
            listener.onError(COMMON_INIT_ERROR.getCode(), COMMON_INIT_ERROR.getDesc());
            return;
        }
        // Rewarded loads deliver two handles: onRewardVideoAdLoad as soon as a valid first ad
        // reaches the main thread, and onRewardVideoCached after adFilter has emitted. Each handle
        // keeps its own listener and callback id, so a listener set on one does not reach the
        // other.
        Disposable disposable = adLoader
                .queryAds(request, config)
                .flatMap(new Function<List<AdInfo>, ObservableSource<? extends AdInfo>>() {
                    @Override
                    public ObservableSource<? extends AdInfo> apply(List<AdInfo> adInfoList) {
                        if (adInfoList.size() <= 0) {
                            throw new AdException(ErrorCodeEnum.COMMON_NO_AD_ERROR.getCode(),
                                    ErrorCodeEnum.COMMON_NO_AD_ERROR.getDesc(), request.spaceId, request.requestId);
                        } else {
                            AdInfo adInfo = adInfoList.get(0);
                            if (isMaterialValid(adInfo)) {
                                adInfo.mediaId = config.mMediaId;
                                return Observable.just(adInfo);
                            } else {
                                throw new AdException(ErrorCodeEnum.COMMON_INIT_ERROR.getCode(),
                                        ErrorCodeEnum.COMMON_INIT_ERROR.getDesc(), request.spaceId, request.requestId);
                            }
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<AdInfo, ObservableSource<? extends AdInfo>>() {
                    @Override
                    public ObservableSource<? extends AdInfo> apply(AdInfo adInfo) {
                        // The load-time handle is given before filtering, and the ad flows on to
                        // the filter whether or not a listener exists.
                        if (listener != null) {
                            listener.onRewardVideoAdLoad(new TapRewardVideoAd() {
                                private RewardAdInteractionListener rewardListener;
                                // Integer.MIN_VALUE means no callback is registered; dispose
                                // unregisters only an id that a show has set.
                                private int callbackId = Integer.MIN_VALUE;

                                @Override
                                public void dispose() {
                                    this.rewardListener = null;
                                    if (callbackId != Integer.MIN_VALUE) {
                                        RewardCallbacks.unregister(callbackId);
                                    }
                                }

                                @Override
                                public Map<String, Object> getMediaExtraInfo() {
                                    return adInfo.mediaExtraInfoMap;
                                }

                                @Override
                                public void sendLossNotification(Map<String, Object> extras) {
                                    reportBiddingResult(RewardedAd, false, adInfo, extras);
                                }

                                @Override
                                public void sendWinNotification(Map<String, Object> extras) {
                                    reportBiddingResult(RewardedAd, true, adInfo, extras);
                                }

                                @Override
                                public void setRewardAdInteractionListener(RewardAdInteractionListener rewardAdInteractionListener) {
                                    this.rewardListener = rewardAdInteractionListener;
                                }

                                @Override
                                public void showRewardVideoAd(final Activity activity) {
                                    // Orientation 1 picks the landscape stub activity. Each show
                                    // builds and registers a new callback, and callbackId keeps
                                    // only the latest id.
                                    Intent intent = new Intent(activity, adInfo.renderStyles.orientation == 1 ? Stub_Standard_Landscape_Activity.class :
                                            Stub_Standard_Portrait_Activity.class);
                                    RewardCallbacks.AdCallback adCallback = new RewardCallbacks.AdCallback() {
                                        @Override
                                        public void onAdClick() {
                                            if (rewardListener != null)
                                                rewardListener.onAdClick();
                                        }

                                        @Override
                                        public void onAdClose() {
                                            // Closed: the entry goes, whichever of the two ads the app disposes.
                                            RewardCallbacks.unregister(callbackId);
                                            if (rewardListener != null)
                                                rewardListener.onAdClose();
                                        }

                                        @Override
                                        public void onAdShow() {
                                            if (rewardListener != null)
                                                rewardListener.onAdShow();
                                        }

                                        @Override
                                        public void onAdValidShow() {
                                            if (rewardListener != null)
                                                rewardListener.onAdValidShow();
                                        }

                                        @Override
                                        public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                                            if (rewardListener != null)
                                                rewardListener.onRewardVerify(rewardVerify, rewardAmount, rewardName, errorCode, errorMsg);
                                        }

                                        @Override
                                        public void onSkippedVideo() {
                                            if (rewardListener != null)
                                                rewardListener.onSkippedVideo();
                                        }


                                        @Override
                                        public void onVideoComplete() {
                                            if (rewardListener != null)
                                                rewardListener.onVideoComplete();
                                        }

                                        @Override
                                        public void onVideoError() {
                                            if (rewardListener != null)
                                                rewardListener.onVideoError();
                                        }
                                    };
                                    Bundle bundle = new Bundle();
                                    // A callback hashing to Integer.MIN_VALUE is neither
                                    // registered nor passed, which keeps that value free as the
                                    // unregistered mark.
                                    if (adCallback.hashCode() != Integer.MIN_VALUE) {
                                        callbackId = adCallback.hashCode();
                                        RewardCallbacks.register(callbackId, adCallback);
                                        TapADLogger.d("input callbackId:" + callbackId);
                                        //对回调进行注册
                                        bundle.putInt("c_id", callbackId);
                                    }
                                    // Rewarded extras carry the ad and the request but no adType,
                                    // unlike the interstitial extras.
                                    bundle.putParcelable("data", adInfo);
                                    bundle.putParcelable("request", request);
                                    intent.putExtras(bundle);
                                    activity.startActivity(intent);
                                }
                            });
                        }
                        return Observable.just(adInfo);
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(new Function<AdInfo, ObservableSource<AdInfo>>() {
                    @Override
                    public ObservableSource<AdInfo> apply(AdInfo adInfo) {
                        // The media id is stamped again before filtering.
                        adInfo.mediaId = config.mMediaId;
                        return adFilter.filter(adInfo);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AdInfo>() {
                    @Override
                    public void accept(final AdInfo adInfo) {
                        if (null == listener)
                            return;
                        // Built the same way as the load-time handle, but around the ad the filter
                        // emitted. The two handles share no state.
                        listener.onRewardVideoCached(new TapRewardVideoAd() {
                            private RewardAdInteractionListener rewardListener;
                            private int callbackId = Integer.MIN_VALUE;

                            @Override
                            public void dispose() {
                                this.rewardListener = null;
                                if (callbackId != Integer.MIN_VALUE) {
                                    RewardCallbacks.unregister(callbackId);
                                }
                            }

                            @Override
                            public Map<String, Object> getMediaExtraInfo() {
                                return adInfo.mediaExtraInfoMap;
                            }

                            @Override
                            public void sendLossNotification(Map<String, Object> extras) {
                                reportBiddingResult(RewardedAd, false, adInfo, extras);
                            }

                            @Override
                            public void sendWinNotification(Map<String, Object> extras) {
                                reportBiddingResult(RewardedAd, true, adInfo, extras);
                            }

                            @Override
                            public void setRewardAdInteractionListener(RewardAdInteractionListener adInteractionListener) {
                                this.rewardListener = adInteractionListener;
                            }

                            @Override
                            public void showRewardVideoAd(final Activity activity) {
                                Intent intent = new Intent(activity, adInfo.renderStyles.orientation == 1 ? Stub_Standard_Landscape_Activity.class :
                                        Stub_Standard_Portrait_Activity.class);
                                RewardCallbacks.AdCallback adCallback = new RewardCallbacks.AdCallback() {
                                    @Override
                                    public void onAdClick() {
                                        if (rewardListener != null)
                                            rewardListener.onAdClick();
                                    }

                                    @Override
                                    public void onAdClose() {
                                        // Closed: the entry goes, whichever of the two ads the app disposes.
                                        RewardCallbacks.unregister(callbackId);
                                        if (rewardListener != null)
                                            rewardListener.onAdClose();
                                    }

                                    @Override
                                    public void onAdShow() {
                                        if (rewardListener != null)
                                            rewardListener.onAdShow();
                                    }

                                    @Override
                                    public void onAdValidShow() {
                                        if (rewardListener != null)
                                            rewardListener.onAdValidShow();
                                    }

                                    @Override
                                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                                        if (rewardListener != null)
                                            rewardListener.onRewardVerify(rewardVerify, rewardAmount, rewardName, errorCode, errorMsg);
                                    }

                                    @Override
                                    public void onSkippedVideo() {
                                        if (rewardListener != null)
                                            rewardListener.onSkippedVideo();
                                    }


                                    @Override
                                    public void onVideoComplete() {
                                        if (rewardListener != null)
                                            rewardListener.onVideoComplete();
                                    }

                                    @Override
                                    public void onVideoError() {
                                        if (rewardListener != null)
                                            rewardListener.onVideoError();
                                    }
                                };
                                Bundle bundle = new Bundle();
                                if (adCallback.hashCode() != Integer.MIN_VALUE) {
                                    callbackId = adCallback.hashCode();
                                    RewardCallbacks.register(callbackId, adCallback);
                                    TapADLogger.d("input callbackId:" + callbackId);
                                    //对回调进行注册
                                    bundle.putInt("c_id", callbackId);
                                }
                                bundle.putParcelable("data", adInfo);
                                bundle.putParcelable("request", request);
                                intent.putExtras(bundle);
                                activity.startActivity(intent);
                            }
                        });
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Errors from the query, the validity checks or the filter all end here.
                        // When the filter fails, a handle may already have been given through
                        // onRewardVideoAdLoad.
                        ErrorHandler.handleError(throwable, listener, request.spaceId, RewardedAd);
                    }
                });
        disposables.add(disposable);
    }

    @Override
    public void loadBannerAd(final AdRequest request, final BannerAdListener listener) {
        if (config == null) {
            listener.onError(COMMON_INIT_ERROR.getCode(), COMMON_INIT_ERROR.getDesc());
            return;
        }
        // The first ad is used and an empty list fails with COMMON_NO_AD_ERROR. Unlike the other
        // loads there is no validity check or filter. subscribeOn, placed after queryAds, still
        // moves the query onto the io scheduler.
        Disposable disposable = adLoader
                .queryAds(request, config)
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<List<AdInfo>, ObservableSource<? extends AdInfo>>() {
                    @Override
                    public ObservableSource<? extends AdInfo> apply(List<AdInfo> adInfoList) {
                        if (adInfoList.size() <= 0) {
                            throw new AdException(ErrorCodeEnum.COMMON_NO_AD_ERROR.getCode(),
                                    ErrorCodeEnum.COMMON_NO_AD_ERROR.getDesc(), request.spaceId, request.requestId);
                        } else {
                            AdInfo adInfo = adInfoList.get(0);
                            adInfo.mediaId = config.mMediaId;
                            return Observable.just(adInfo);
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AdInfo>() {
                    @Override
                    public void accept(final AdInfo adInfo) {
                        // The banner handle builds its view lazily in getBannerView, so the
                        // interaction listener must be set before the view is first built for it
                        // to take effect.
                        listener.onBannerAdLoad(new TapBannerAd() {
                            private View bannerView = null;
                            private BannerInteractionListener interactionListener;
                            private Activity shownActivity;

                            @Override
                            public void sendWinNotification(Map<String, Object> extras) {
                                reportBiddingResult(Banner, true, adInfo, extras);
                            }

                            @Override
                            public void sendLossNotification(Map<String, Object> extras) {
                                reportBiddingResult(Banner, false, adInfo, extras);
                            }

                            @Override
                            public void show(Activity activity, int gravity, int marginBottom) {
                                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                                        FrameLayout.LayoutParams.MATCH_PARENT,
                                        FrameLayout.LayoutParams.WRAP_CONTENT);
                                int layoutGravity;
                                // Gravity 0 pins the banner to the top and applies marginBottom as
                                // a top margin. Any other value pins it to the bottom with a
                                // bottom margin. Example: gravity 1 with marginBottom 40 gives a
                                // 40 px bottom margin.
                                if (gravity == 0) {
                                    layoutParams.setMargins(0, marginBottom, 0, 0);
                                    layoutGravity = Gravity.TOP;
                                } else {
                                    layoutParams.setMargins(0, 0, 0, marginBottom);
                                    layoutGravity = Gravity.BOTTOM;
                                }
                                layoutParams.gravity = layoutGravity;
                                FrameLayout contentView = activity.getWindow().getDecorView().findViewById(android.R.id.content);

                                // Stored before getBannerView runs, so that a loader built with a
                                // non-Activity context can build the view with this activity.
                                shownActivity = activity;
                                contentView.addView(getBannerView(), layoutParams);
                            }

                            @Override
                            public Map<String, Object> getMediaExtraInfo() {
                                return adInfo.mediaExtraInfoMap;
                            }

                            @Override
                            public View getBannerView() {
                                // Built with the loader's context when it is an Activity, else
                                // with the activity given to show; with neither, nothing is built
                                // and null is returned. A built view is cached and returned on
                                // later calls.
                                Context context = contextRef.get();
                                if (bannerView != null) {
                                    return bannerView;
                                }
                                Activity activity;
                                if (context instanceof Activity) {
                                    activity = (Activity) context;
                                } else {
                                    activity = shownActivity;
                                }
                                if (activity != null) {
                                    // Banner styles 1 and 2 pick their own views. Any other style
                                    // falls back to orientation, with 1 giving landscape.
                                    int bannerStyle = adInfo.getBannerStyle();
                                    if (bannerStyle == 1) {
                                        bannerView = new BannerAdView(activity);
                                        ((BannerAdView) bannerView).bind(activity, adInfo, interactionListener);
                                    } else if (bannerStyle == 2) {
                                        bannerView = new WavesBannerView(activity);
                                        ((WavesBannerView) bannerView).bind(activity, adInfo, interactionListener);
                                    } else {
                                        if (adInfo.renderStyles.orientation == 1) {
                                            bannerView = new LandscapeBannerView(activity);
                                            ((LandscapeBannerView) bannerView).render(activity, adInfo, null, interactionListener, true);
                                        } else {
                                            bannerView = new PortraitBannerView(activity, adInfo);
                                            ((PortraitBannerView) bannerView).render(activity, adInfo, null, interactionListener, true);
                                        }
                                    }
                                }

                                return bannerView;
                            }

                            @Override
                            public void setBannerInteractionListener(BannerInteractionListener bannerInteractionListener) {
                                this.interactionListener = bannerInteractionListener;
                            }

                            @Override
                            public void dispose() {
                                // Detaches and forgets the view and the shown activity, so a later
                                // show builds a new view.
                                if (bannerView != null) {
                                    if (bannerView.getParent() != null) {
                                        ((ViewGroup) bannerView.getParent()).removeView(bannerView);
                                    }
                                    bannerView = null;
                                }
                                shownActivity = null;
                            }
                        });
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        ErrorHandler.handleError(throwable, listener, request.spaceId, Banner);
                    }
                });
        disposables.add(disposable);
    }

    /**
     * True only when the ad has material with at least one image; splash selection drops ads that
     * fail this.
     */
    private boolean hasImages(AdInfo adInfo) {
        return adInfo.materialInfo != null && adInfo.materialInfo.imageInfoList.size() != 0;
    }

    /**
     * Returns false only when the ad is a video whose first video URL has expired.
     */
    private boolean isMaterialValid(AdInfo adInfo) {
        boolean result = true;
        if (adInfo != null) {
            MaterialInfo materialInfo = adInfo.materialInfo;
            if (materialInfo != null && materialInfo.materialType == 2 && materialInfo.videoInfoList.size() > 0) {
                // urlExpires is compared with the current time in seconds, and -1 skips the check.
                // Example: urlExpires 1000 with the clock at 2000 s makes the ad invalid, while
                // 3000 keeps it valid. An ad that is not type 2, or has no video, is always valid.
                long ts = materialInfo.videoInfoList.get(0).urlExpires;
                if (ts != -1 && ts < System.currentTimeMillis() / 1000) {
                    result = false;
                }
            }
        }
        return result;
    }

    /**
     * Ads without material give null, and buildFeedAds drops them. Each feed ad gets the shared
     * context, container, view map, tracker, floating layer listener and factory, and routes
     * bidding results back to reportBiddingResult.
     */
    private TapFeedAd createFeedAd(AdInfo adInfo) {
        if (!hasMaterial(adInfo)) return null;
        return new FeedAdImpl(
                adInfo,
                contextRef,
                feedContainer,
                viewGroupViews
                , requestTracker
                , floatingLayerListener
                , new FeedAdImpl.BiddingNotifier() {
            @Override
            public void notifyBiddingResult(AdType adType, boolean result, AdInfo adInfo, Map<String, Object> extras) {
                reportBiddingResult(adType, result, adInfo, extras);
            }
        }
                , feedAdFactory
        );
    }

    private boolean hasMaterial(AdInfo adInfo) {
        return adInfo.materialInfo != null;
    }

    /**
     * Sends a win or loss notice for one ad through MonitorReporter. With a null adInfo only a
     * loss is sent, built from the configured lose template. Otherwise the ad's first win notice
     * URL must be valid for either outcome, and any failure while building or sending is
     * swallowed.
     */
    final void reportBiddingResult(AdType adType, boolean isWin, AdInfo adInfo, Map<String, Object> extras) {

        AdConfiguration configuration = AdConfigManager.getInstance().getAdConfiguration();

        // This path writes media_id into the caller's map and does not use adType. A win with no
        // ad sends nothing.
        if (adInfo == null) {
            if (!isWin) {
                extras.put("media_id", config.mMediaId);
                String loseNoticeUrl = NoticeUtils.fillTemplate(configuration.loseNoticeTemplate, extras);
                System.out.println(loseNoticeUrl);
                MonitorReporter.getInstance().report(loseNoticeUrl, null, null);
            }
            return;
        }

        if (null == adType || null == extras) {
            TapADLogger.e("reportBiddingResult illegal params");
            return;
        }

        if (null == adInfo.winNoticeUrls || adInfo.winNoticeUrls.size() == 0 || !NoticeUtils.isValidUrl(adInfo.winNoticeUrls.get(0))) {
            TapADLogger.e("reportBiddingResult illegal url");
            return;
        }

        String adTypeName = adType.name();
        String winNoticeUrl = adInfo.winNoticeUrls.get(0);
        TapADLogger.d("reportBiddingResult (adType:" + adTypeName + ",win:" + (isWin ? "win" : "loss") + ", spaceId:" + adInfo.spaceId + ",extras:" + extras + ")");
        try {
            // The copy is taken before extras is changed, so it keeps the raw expect_cost_price
            // while extras gets the encrypted price.
            Map<String, Object> copy = new HashMap<>(extras);
            copy.put("media_id", config.mMediaId);
            copy.put("space_id", adInfo.spaceId);
            String url;
            if (isWin) {
                // On a win the caller's extras lose expect_cost_price and gain price, encrypted
                // with the media key. The extras then become query parameters on the win URL, and
                // the template is filled from the copy, which also carries media_id, space_id and
                // dsp_track_id.
                if (extras.containsKey("expect_cost_price")) {
                    Object expectCostPrice = extras.get("expect_cost_price");
                    extras.remove("expect_cost_price");
                    extras.put("price", PriceEncoder.encrypt(String.valueOf(expectCostPrice), config.mMediaKey));
                }
                copy.put("dsp_track_id", adInfo.trackId);
                url = NoticeUtils.fillTemplate(NoticeUtils.appendQueryParameters(winNoticeUrl, extras), copy);
            } else {
                // On a loss the copy holds all extras plus the request UUID and request id from
                // the ad's track-back data. The notice URL is built from the win URL and the lose
                // template.
                copy.putAll(extras);
                copy.put("req_uuid", adInfo.trackBackData.requestUUID);
                copy.put("request_id", adInfo.trackBackData.requestId);
                url = NoticeUtils.buildLossNoticeUrl(winNoticeUrl, configuration.loseNoticeTemplate, copy);
            }
            MonitorReporter.getInstance().report(url, null, null);
        } catch (Throwable e) {
        }
    }

    /**
     * Reports exposure for feed items that were not in the previous snapshot and notifies their
     * listeners. Items already visible last time are skipped, so an item counts once each time it
     * enters view.
     */
    private void reportExposure(Set<FeedAdContainer.FeedItem<?>> list) {
        for (FeedAdContainer.FeedItem<?> feedItem : list) {
            if (list.contains(feedItem) && !visibleFeedItems.contains(feedItem)) {
                if (feedItem == null) continue;
                FeedAdImpl feedAd = (FeedAdImpl) feedItem.ad;
                if (feedAd != null) {
                    try {
                        // Ads whose tracker asks for the new view monitor report through it;
                        // others send their view monitor URLs with the ad's headers.
                        if (feedAd.getAdInfo().tapADTrackerObject != null
                                && feedAd.getAdInfo().tapADTrackerObject.viewTracker != null
                                && feedAd.getAdInfo().tapADTrackerObject.viewTracker.newViewMonitor
                        ) {
                            feedAd.getAdInfo().tapADTrackerObject.viewTracker.reportShow(null);
                        } else {
                            MonitorReporter.getInstance().report(feedAd.getAdInfo().viewMonitorUrls, null, feedAd.getAdInfo().getViewMonitorHeaderListWrapper());
                        }
                        TapFeedAd.AdInteractionListener interactionListener = feedAd.getInteractionListener();
                        if (interactionListener != null) {
                            AdInfo adInfo = feedAd.getAdInfo();
                            if (adInfo != null) {
                                String trackId = adInfo.trackId;
                                // onDistinctAdShow fires once per track id for the loader's life,
                                // and onAdShow on every new entry into view. An ad with an empty
                                // track id gets only onAdShow.
                                if (trackId != null && trackId.length() > 0 && !shownTrackIds.contains(adInfo.trackId)) {
                                    shownTrackIds.add(adInfo.trackId);
                                    interactionListener.onDistinctAdShow(feedAd);
                                }
                            }
                            interactionListener.onAdShow(feedAd);
                        }
                    } catch (Exception e) {
                    }
                }
            }

        }
    }

    /**
     * Same gate and launch as startInterstitialGraphic, but with the video activities. Errors here
     * go straight to onAdError without an ErrorHandler report.
     */
    final void startInterstitialVideo(
            final Activity activity,
            final AdInfo adInfo,
            final AdRequest request,
            final TapInterstitialAd.InterstitialAdInteractionListener listener
    ) {
        if (isTrackIdEmpty(adInfo)) return;
        if (isTrackIdPending(adInfo)) return;
        // Marked pending before the intent is built, and released only by close or error.
        pendingTrackIds.put(adInfo.trackId, true);

        Intent intent = new Intent(activity, adInfo.renderStyles.orientation == 1 ? Stub_Interstitial_Video_Landscape_Activity.class :
                Stub_Interstitial_Video_Portrait_Activity.class);
        InterstitialCallbacks.AdCallback adCallback = new InterstitialCallbacks.AdCallback() {
            @Override
            public void onAdShow() {
                if (listener != null)
                    listener.onAdShow();
            }

            @Override
            public void onError(Throwable throwable) {
                InterstitialCallbacks.unregister(hashCode());
                pendingTrackIds.remove(adInfo.trackId);
                if (listener != null)
                    listener.onAdError();
            }

            @Override
            public void onAdClose() {
                // The activity is done with this callback: its registry entry goes.
                InterstitialCallbacks.unregister(hashCode());
                pendingTrackIds.remove(adInfo.trackId);
                if (listener != null)
                    listener.onAdClose();
            }

            @Override
            public void onAdValidShow() {
                if (listener != null)
                    listener.onAdValidShow();
            }
        };

        Bundle bundle = new Bundle();
        int adCallbackHash = adCallback.hashCode();
        // The same Integer.MIN_VALUE exclusion as in the graphic launch.
        if (adCallbackHash != Integer.MIN_VALUE) {
            InterstitialCallbacks.register(adCallbackHash, adCallback);
            TapADLogger.d("input callbackId:" + adCallbackHash);
            //对回调进行注册
            bundle.putInt("c_id", adCallbackHash);
        }

        bundle.putParcelable("data", adInfo);
        bundle.putParcelable("request", request);
        bundle.putString("adType", InterstitialAd.name());
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    public void pause() {
        // The flag is set first so that visibility changes stop driving playback; each tracked
        // view is then paused.
        this.paused = true;
        for (Map.Entry<ViewGroup, FeedAdView> entry : viewGroupViews.entrySet()) {
            FeedAdView feedAdView = entry.getValue();
            if (feedAdView != null) {
                feedAdView.pausePlay();
            }
        }
    }

    @Override
    public void resume() {
        // Only clears the flag. No view is restarted here; playback resumes with the next
        // visibility change.
        this.paused = false;
    }

    @Override
    public void dispose() {
        // Releases and forgets the feed views, clears the feed tracker state, and cancels pending
        // loads, whose listeners then hear nothing. The loader can still load afterwards, because
        // the composite is cleared rather than disposed.
        releaseViewGroups();
        viewGroupViews.clear();
        FeedAdTracker.clearAll();
        if (!disposables.isDisposed()) disposables.clear();
    }

    @Override
    public void sendLossNotification(String trackBack, Map<String, Object> extrasMap) {
        try {
            // Sends a loss notice from a track-back string alone. A present request id, request
            // UUID and non-negative space id are added to the caller's map, then the null-ad path
            // of reportBiddingResult fills the lose template. A string that does not parse to data
            // sends nothing, and any throwable is swallowed.
            TrackBackData trackBackData = ErrorHandler.parseTrackBackData(trackBack);
            if (trackBackData != null) {
                if (trackBackData.requestId != null && trackBackData.requestId.length() > 0) {
                    extrasMap.put("request_id", trackBackData.requestId);
                }
                if (trackBackData.requestUUID != null && trackBackData.requestUUID.length() > 0) {
                    extrasMap.put("req_uuid", trackBackData.requestUUID);
                }
                if (trackBackData.spaceId >= 0) {
                    extrasMap.put("space_id", trackBackData.spaceId);
                }
                reportBiddingResult(Banner, false, null, extrasMap);
            }
        } catch (Throwable e) {
        }
    }

}
