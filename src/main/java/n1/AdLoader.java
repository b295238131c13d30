/*
 * Fetches ads through the AD_SERVICE client from ServiceRegistry by posting a protobuf
 * ReportRequest and reading an EventBatch back. Each BidRequest of the answer becomes an AdInfo,
 * and all of them share one TrackBackData. queryAds wraps this in a deferred Observable.
 * queryAdsByType and preloadAds also add the ads to a static map keyed by media id, space id and
 * ad type, where they stay until markUsed removes them by track id. getCachedTrackIds returns a
 * copy of the current keys.
 */
package n1;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import com.tapsdk.tapad.AdRequest;
import com.tapsdk.tapad.ServiceRegistry;
import com.tapsdk.tapad.TapAdConfig;
import com.tapsdk.tapad.constants.Constants;
import com.tapsdk.tapad.internal.AdType;
import com.tapsdk.tapad.model.entities.AdInfo;
import com.tapsdk.tapad.model.entities.BidRequest;
import com.tapsdk.tapad.model.entities.DeviceInfo2;
import com.tapsdk.tapad.model.entities.EventBatch;
import com.tapsdk.tapad.model.entities.OsType;
import com.tapsdk.tapad.model.entities.ReportRequest;
import com.tapsdk.tapad.model.entities.TrackBackData;
import com.tapsdk.tapad.model.entities.TrackingEvent;
import com.tapsdk.tapad.model.entities.UserInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;

import app.tracking.FeedAdTracker;
import io.reactivex.Observable;
import io.reactivex.functions.Function;

/**
 * Asks the ad server for the ads of an ad space (one protobuf request per query) and turns each ad
 * of the answer into an AdInfo. The ads fetched for a space and type are kept, for the process,
 * until they are marked used: the splash path shows only kept ads.
 */
public class AdLoader {

    private static final String AD_PATH = "bid/adn_sdk/api_v2";

    /**
     * One session per process; every ad request of the run carries it.
     */
    private static final String SESSION_ID = UUID.randomUUID().toString();

    /**
     * The unused ads per media, space and type, by track id. Shared by all loaders.
     */
    private static final Map<String, Map<String, AdInfo>> keptAds = new ConcurrentHashMap<>();

    private final Context context;

    /**
     * Keeps only the application context: the callers keep their loaders in statics.
     */
    public AdLoader(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * The server's ads for the request, in its order. The request is made on subscription, on the
     * subscribing thread.
     */
    public Observable<List<AdInfo>> queryAds(final AdRequest request, final TapAdConfig config) {
        // fromCallable calls the callable once per subscriber, so each new subscription makes a
        // new request.
        return Observable.fromCallable(new Callable<List<AdInfo>>() {
            @Override
            public List<AdInfo> call() {
                return fetch(request, config);
            }
        });
    }

    /**
     * Like queryAds, and keeps the ads for getCachedTrackIds.
     */
    public Observable<List<AdInfo>> queryAdsByType(final AdRequest request, final TapAdConfig config, final AdType adType) {
        return queryAds(request, config).map(new Function<List<AdInfo>, List<AdInfo>>() {
            @Override
            public List<AdInfo> apply(List<AdInfo> ads) {
                // The ads are added only after the answer arrives. An ad whose track id is already
                // kept replaces the earlier entry.
                Map<String, AdInfo> kept = keptFor(request, config, adType);
                for (AdInfo adInfo : ads) {
                    kept.put(adInfo.trackId, adInfo);
                }
                return ads;
            }
        });
    }

    /**
     * Fetches and keeps ads ahead of their use; true when the server gave any.
     */
    public Observable<Boolean> preloadAds(AdRequest request, TapAdConfig config, AdType adType) {
        return queryAdsByType(request, config, adType).map(new Function<List<AdInfo>, Boolean>() {
            @Override
            public Boolean apply(List<AdInfo> ads) {
                // An empty answer gives false. A failure in fetch reaches the subscriber as an
                // error, not as false.
                return !ads.isEmpty();
            }
        });
    }

    public Collection<String> getCachedTrackIds(AdRequest request, TapAdConfig config, AdType adType) {
        // A copy, so markUsed or new ads do not change a list the caller already holds.
        return new ArrayList<>(keptFor(request, config, adType).keySet());
    }

    public void markUsed(String trackId, AdRequest request, TapAdConfig config, AdType adType) {
        // Removing a track id that is not kept does nothing.
        keptFor(request, config, adType).remove(trackId);
    }

    private Map<String, AdInfo> keptFor(AdRequest request, TapAdConfig config, AdType adType) {
        // Example: media 1001 and space 20 give the key "1001/20/" followed by the AdType
        // constant's name.
        String key = config.mMediaId + "/" + request.spaceId + "/" + adType.name();
        Map<String, AdInfo> kept = keptAds.get(key);
        if (kept == null) {
            // If two threads race here, putIfAbsent keeps the first inner map, and both threads
            // then read that same map back.
            keptAds.putIfAbsent(key, new ConcurrentHashMap<String, AdInfo>());
            kept = keptAds.get(key);
        }
        return kept;
    }

    /**
     * Errors of the server come out of ApiClient as ApiException, an answer without ads as
     * AdException. A response without a body gives no ads.
     */
    private List<AdInfo> fetch(AdRequest request, TapAdConfig config) {
        // The parsed answer comes back directly from the call, so this thread waits for the
        // network.
        EventBatch response = ServiceRegistry.getInstance().get(Constants.AD_SERVICE)
                .postProtobufSync(AD_PATH, null, null, buildRequest(request, config));
        List<AdInfo> ads = new ArrayList<>();
        // No response gives an empty list, which preloadAds reports as false.
        if (response == null) {
            return ads;
        }
        // One TrackBackData serves every ad of this answer: request id and uuid from the response,
        // space id from the request.
        TrackBackData trackBackData = new TrackBackData(response.getRequestId(), response.getUuid(), request.spaceId);
        for (BidRequest bidRequest : response.getAdsList()) {
            AdInfo adInfo = new AdInfo(bidRequest, trackBackData);
            // Each ad is registered with FeedAdTracker together with its BidRequest before it is
            // handed out.
            FeedAdTracker.registerBidRequest(adInfo, bidRequest);
            ads.add(adInfo);
        }
        return ads;
    }

    /**
     * One ad space request: the space id (in the event's first field), the app's query and
     * parameters, the media and the device.
     */
    private ReportRequest buildRequest(AdRequest request, TapAdConfig config) {
        // Screen width and height are in pixels, taken from the application context's display
        // metrics.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        DeviceInfo2 device = DeviceInfo2.newBuilder()
                .setOsType(OsType.OsType_android)
                .setOsVersion(Build.VERSION.RELEASE)
                .setBrand(Build.BRAND)
                .setModel(Build.MODEL)
                .setManufacturer(Build.MANUFACTURER)
                .setScreenWidth(metrics.widthPixels)
                .setScreenHeight(metrics.heightPixels)
                .setLanguage(Locale.getDefault().getLanguage())
                .setSdkVersion(Constants.SDK_VERSION)
                .setAppVersion(config.mMediaVersion)
                .build();
        UserInfo media = UserInfo.newBuilder()
                .setAppId(config.mMediaId)
                .build();
        // The request id comes from the caller's AdRequest. The session id is the same for every
        // request of the process.
        return ReportRequest.newBuilder()
                .setRequestId(request.requestId)
                .setSessionId(SESSION_ID)
                .setUser(media)
                .setDevice(device)
                .addItems(TrackingEvent.newBuilder().setSpaceId(request.spaceId).setQuery(request.query))
                .setExtra(request.extra1)
                .build();
    }
}
