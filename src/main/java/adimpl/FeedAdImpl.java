/*
 * Wraps one ad's AdInfo as a TapFeedAd. The content getters read straight from the ad's material,
 * app and logo info, and the bidding notices go to the BiddingNotifier under the NativeFeedAd
 * type. When the card's video frame calls bindView, the frame goes into the caller's view map and
 * is added to a FeedAdContainer. That container is picked per activity through the FeedAdProvider,
 * or is the loader's own when the frame has no activity. The download presenter is built lazily
 * from the weak context, and the interaction listener is only held for whoever reads it.
 */
package adimpl;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.tapsdk.tapad.TapFeedAd;
import com.tapsdk.tapad.internal.AdType;
import com.tapsdk.tapad.internal.DownloadPresenter;
import com.tapsdk.tapad.model.entities.AdInfo;
import com.tapsdk.tapad.model.entities.AppInfo;
import com.tapsdk.tapad.model.entities.ImageInfo;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

import o2.FeedAdView;
import t2.RequestTracker;
import util.ActivityUtils;
import w2.FeedAdContainer;

/**
 * One loaded feed ad: the content its card shows, the bidding notices, and the binding of its
 * card's video to the loader (pause, release) and to the feed container of the card's activity
 * (exposure, autoplay).
 */
public class FeedAdImpl implements TapFeedAd {

    /**
     * bindView uses this to map the activity holding a card's frame to the container that tracks
     * it. A null result leaves the frame untracked.
     */
    public interface FeedAdProvider {
        FeedAdContainer<TapFeedAd> getContainer(Activity activity);
    }

    /**
     * The loader's floating download layer.
     */
    public interface FeedAdActionListener {
        void onShowFloatingLayer(TapFeedAd feedAd);

        void onShowFloatingLayer(TapFeedAd feedAd, boolean isViewClick);

        void onDismissFloatingLayer(TapFeedAd feedAd);
    }

    /**
     * Both win and loss notices come here: the result flag tells them apart, and the extras are
     * passed through unchanged.
     */
    public interface BiddingNotifier {
        void notifyBiddingResult(AdType adType, boolean result, AdInfo adInfo, Map<String, Object> extras);
    }

    private final AdInfo adInfo;
    /**
     * Weak, so holding the ad does not keep the loader's context alive. getDownloadPresenter reads
     * it.
     */
    private final WeakReference<Context> contextRef;
    /**
     * The fallback container for frames whose context yields no activity.
     */
    private final FeedAdContainer<TapFeedAd> feedContainer;
    /**
     * Supplied by the caller. bindView adds or replaces the entry for each frame it binds.
     */
    private final Map<ViewGroup, FeedAdView> viewGroupViews;
    private final RequestTracker requestTracker;
    private final FeedAdActionListener actionListener;
    private final BiddingNotifier biddingNotifier;
    private final FeedAdProvider containerProvider;
    private AdInteractionListener interactionListener;
    private DownloadPresenter downloadPresenter;
    private View adView;

    public FeedAdImpl(AdInfo adInfo, WeakReference<Context> contextRef, FeedAdContainer<TapFeedAd> feedContainer,
                      Map<ViewGroup, FeedAdView> viewGroupViews, RequestTracker requestTracker,
                      FeedAdActionListener actionListener, BiddingNotifier biddingNotifier, FeedAdProvider containerProvider) {
        this.adInfo = adInfo;
        this.contextRef = contextRef;
        this.feedContainer = feedContainer;
        this.viewGroupViews = viewGroupViews;
        this.requestTracker = requestTracker;
        this.actionListener = actionListener;
        this.biddingNotifier = biddingNotifier;
        this.containerProvider = containerProvider;
    }

    public AdInfo getAdInfo() {
        return adInfo;
    }

    /**
     * The view the ad's video was last bound to, or null.
     */
    public View getAdView() {
        return adView;
    }

    public WeakReference<Context> getContextRef() {
        return contextRef;
    }

    /**
     * Made on first use from the loader's context, which must still be there.
     */
    public DownloadPresenter getDownloadPresenter() {
        // Created once and reused, so later calls keep the presenter made from the context as it
        // was on the first call.
        if (downloadPresenter == null) {
            downloadPresenter = new DownloadPresenter(contextRef.get(), null);
        }
        return downloadPresenter;
    }

    public AdInteractionListener getInteractionListener() {
        return interactionListener;
    }

    @Override
    public void setInteractionListener(AdInteractionListener listener) {
        this.interactionListener = listener;
    }

    /**
     * Called by the card's video frame: the loader pauses and releases the player, and the
     * container of the frame's activity (the loader's one when the frame has no activity) starts
     * and stops it and reports the ad's exposure.
     */
    public void bindView(ViewGroup group, FeedAdView feedAdView) {
        // Set before the container lookup, so getAdView reports this frame even when no container
        // takes it.
        adView = group;
        // Keyed by the frame, so binding the same frame again replaces its earlier FeedAdView.
        viewGroupViews.put(group, feedAdView);
        Activity activity = ActivityUtils.getActivity(group.getContext());
        // When the frame's context yields an activity, the provider's answer is used even if it is
        // null. Only a context without an activity falls back to feedContainer.
        FeedAdContainer<TapFeedAd> container = activity == null ? feedContainer : containerProvider.getContainer(activity);
        if (container != null) {
            container.addItem(group, this);
        }
    }

    @Override
    public String getIconUrl() {
        return adInfo.appInfo == null ? null : adInfo.appInfo.appIconImage.imageUrl;
    }

    @Override
    public String getDescription() {
        return adInfo.materialInfo.description;
    }

    @Override
    public List<ImageInfo> getImageInfoList() {
        return adInfo.materialInfo.imageInfoList;
    }

    @Override
    public int getImageMode() {
        return adInfo.materialInfo.materialType;
    }

    @Override
    public float getScore() {
        // Returns 0 for an ad without an app, the same value a real score of 0 gives.
        return adInfo.appInfo == null ? 0 : adInfo.appInfo.tapScore;
    }

    /**
     * An ad without an app gives nulls.
     */
    @Override
    public ComplianceInfo getComplianceInfo() {
        // The app is read once here, so the returned object keeps answering from this AppInfo even
        // if adInfo.appInfo is replaced later.
        final AppInfo app = adInfo.appInfo;
        return new ComplianceInfo() {
            @Override
            public String getAppName() {
                return app == null ? null : app.appName;
            }

            @Override
            public String getAppVersion() {
                return app == null ? null : app.appVersion;
            }

            @Override
            public String getDeveloperName() {
                return app == null ? null : app.appDeveloper;
            }

            @Override
            public String getFunctionDescUrl() {
                return app == null ? null : app.appDescUrl;
            }

            @Override
            public String getPrivacyUrl() {
                return app == null ? null : app.appPrivacyPolicy;
            }

            @Override
            public String getPermissionUrl() {
                return app == null ? null : app.appPermissionsLink;
            }

            @Override
            public String getAdLogIconUrl() {
                // Unlike the app fields, the logo is not captured: it is read from adInfo at each
                // call.
                return adInfo.logoInfo.logoImage.imageUrl;
            }
        };
    }

    @Override
    public void sendWinNotification(Map<String, Object> extras) {
        // A win passes true and a loss false to the same notifier, with the extras as given.
        biddingNotifier.notifyBiddingResult(AdType.NativeFeedAd, true, adInfo, extras);
    }

    @Override
    public void sendLossNotification(Map<String, Object> extras) {
        biddingNotifier.notifyBiddingResult(AdType.NativeFeedAd, false, adInfo, extras);
    }
}
