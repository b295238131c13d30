/*
 * Keeps two static tables keyed by weak references, one from feed ads to trackers and one from
 * AdInfo to the BidRequest it came from, and uses a tracker's interaction settings to rebuild an
 * AdInfo. registerBidRequest must be called for an AdInfo before applyInteraction can change it.
 * Lookups scan a table linearly and compare referents by identity. clearAll empties both tables.
 */
package app.tracking;

import com.tapsdk.tapad.TapFeedAd;
import com.tapsdk.tapad.model.entities.AdConfig;
import com.tapsdk.tapad.model.entities.AdInfo;
import com.tapsdk.tapad.model.entities.BidRequest;
import com.tapsdk.tapad.model.entities.InteractionType;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class FeedAdTracker {
    private String deeplinkUrl;
    private String webUrl;
    private int interactionType;
    private int layerStyle;
    private static HashMap<WeakReference<TapFeedAd>, WeakReference<FeedAdTracker>> trackersByAd = new HashMap<>();
    private static HashMap<WeakReference<AdInfo>, WeakReference<BidRequest>> bidRequestsByInfo = new HashMap<>();

    /**
     * Rebuilds the AdInfo only when the tracker's interaction type differs from the ad's, or when
     * both are type 1 and exactly one of the tracker's layer style and the ad's floating layer
     * style is 1. Every other case returns the input unchanged. Example: tracker type 1 with style
     * 1 against ad type 1 with style 0 yields a new AdInfo with floatingLayerStyle 1.
     */
    public static AdInfo applyInteraction(AdInfo adInfo, FeedAdTracker tracker) {
        BidRequest bidRequest = findBidRequest(adInfo);
        if (adInfo == null || bidRequest == null || tracker == null) return adInfo;
        if (tracker.interactionType != adInfo.btnInteractionInfo.interactionType) {
        } else if (tracker.interactionType != 1) {
            return adInfo;
        } else if (tracker.layerStyle != 1 || adInfo.btnInteractionInfo.floatingLayerStyle != 1) {
            if (tracker.layerStyle == 1 || adInfo.btnInteractionInfo.floatingLayerStyle == 1) {

            } else {
                return adInfo;
            }
        } else {
            return adInfo;
        }

        AdConfig.AdConfigBuilder interaction = AdConfig.newBuilder();

        interaction.setInteractionType(InteractionType.forNumber(tracker.interactionType));
        // For type 1, layer style 1 gives floatingLayerStyle 1 and any other style gives 0. Type 2 carries
        // deeplinkUrl and type 3 carries webUrl. Other types set only the interaction type.
        switch (tracker.interactionType) {
            case 1:
                if (tracker.layerStyle == 1) interaction.setFloatingLayerStyle(1);
                else interaction.setFloatingLayerStyle(0);
                break;
            case 2:
                interaction.setDeepLinkUrl(tracker.deeplinkUrl);
                break;
            case 3:
                interaction.setLandingUrl(tracker.webUrl);
                break;
        }

        // The new interaction replaces the button interaction in a copy of the registered request,
        // and the original trackBackData is carried over.
        BidRequest commonRequest = bidRequest.toBuilder().setBtnInteractionInfo(interaction).build();

        return new AdInfo(commonRequest, adInfo.trackBackData);
    }

    /**
     * A collected referent leaves its entry in the map, and that key then compares as null.
     */
    private static BidRequest findBidRequest(AdInfo adInfo) {
        for (Map.Entry<WeakReference<AdInfo>, WeakReference<BidRequest>> entry : bidRequestsByInfo.entrySet()) {
            if (entry.getKey().get() == adInfo) return entry.getValue().get();
        }

        return null;
    }

    public static FeedAdTracker findTracker(TapFeedAd tapFeedAd) {
        for (Map.Entry<WeakReference<TapFeedAd>, WeakReference<FeedAdTracker>> entry : trackersByAd.entrySet()) {
            if (entry.getKey().get() == tapFeedAd) return entry.getValue().get();
        }

        return null;
    }

    public static void registerBidRequest(AdInfo adInfo, BidRequest bidRequest) {
        bidRequestsByInfo.put(new WeakReference<>(adInfo), new WeakReference<>(bidRequest));
    }

    public static void clearAll() {
        trackersByAd.clear();
        bidRequestsByInfo.clear();
    }
}
