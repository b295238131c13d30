/*
 * Tracks the show, exposure and click monitor URLs of one ad, how many more times each may be
 * reported, and which display thresholds are active. The constructor turns per-kind limits into
 * counters keyed by URL and reads thresholds from DeviceStats. reportShow, reportExposure,
 * reportClick and reportClickSupplement all send through reportCounts, which reports every URL
 * with a positive counter and lowers it by one. The mark*Started methods record a start time once
 * until resetTimers clears it. All state except newViewMonitor, the start times and clicked is
 * written to and rebuilt from a Parcel.
 */
package app.report;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;

import com.tapsdk.tapad.model.entities.AdDisplayMetric;
import com.tapsdk.tapad.model.entities.Banner;
import com.tapsdk.tapad.model.entities.DeviceStats;
import com.tapsdk.tapad.model.entities.NamedParam;

import app.tracking.ExperimentCache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ViewTracker implements Parcelable {
    /**
     * Comes from the "event_flag_is_new_view_monitor" experiment value, whose default is 1, so it
     * is true unless a stored value other than 1 exists; both constructors recompute it instead of
     * reading it from the Parcel.
     */
    public final boolean newViewMonitor;
    /**
     * Each counter map holds URL to remaining reports; Integer.MAX_VALUE means unlimited, and
     * values at or below 0 are skipped.
     */
    final ConcurrentHashMap<String, Integer> clickCounts;
    final ConcurrentHashMap<String, Integer> exposureCounts;
    final ConcurrentHashMap<String, Integer> showCounts;
    final List<String> eventUrls;
    final List<NamedParam> monitorHeaders;
    final List<String> hosts;
    boolean screenAreaEnabled;
    boolean adAreaEnabled;
    boolean adWidthEnabled;
    boolean imageDisplayEnabled;
    boolean adDisplayEnabled;
    boolean videoPlayEnabled;
    boolean reportEnabled;
    int screenAreaPercent;
    int adAreaPercent;
    int adWidthPixels;
    int imageDisplayMillis;
    int adDisplayMillis;
    int videoPlayMillis;
    long adDisplayStartTime;
    long imageDisplayStartTime;
    long videoPlayStartTime;
    /**
     * Set by a real click or by the supplement, so reportClickSupplement sends at most once per
     * tracker instance.
     */
    boolean clicked;
    long exposureIntervalMillis;

    public ViewTracker(DeviceStats thresholds,
                       List<String> showUrls,
                       List<String> exposureUrls,
                       List<String> clickUrls,
                       List<String> eventUrls,
                       Banner viewLimits,
                       List<String> hosts,
                       List<NamedParam> monitorHeaders,
                       boolean reportEnabled,
                       long exposureIntervalMillis) {
        int experimentFlag = ExperimentCache.getInstance().getValue("event_flag_is_new_view_monitor", Integer.class, 1);
        this.newViewMonitor = (experimentFlag == 1);
        clickCounts = new ConcurrentHashMap<>();
        exposureCounts = new ConcurrentHashMap<>();
        showCounts = new ConcurrentHashMap<>();
        this.eventUrls = new ArrayList<>();
        this.monitorHeaders = new ArrayList<>();
        this.hosts = new ArrayList<>();
        screenAreaEnabled = false;
        adAreaEnabled = false;
        adWidthEnabled = false;
        imageDisplayEnabled = false;
        adDisplayEnabled = false;
        videoPlayEnabled = false;
        this.reportEnabled = false;
        screenAreaPercent = 0;
        adAreaPercent = 0;
        adWidthPixels = 0;
        imageDisplayMillis = 0;
        adDisplayMillis = 0;
        videoPlayMillis = 0;
        adDisplayStartTime = 0;
        imageDisplayStartTime = 0;
        videoPlayStartTime = 0;
        clicked = false;
        // The counters must be filled before any report call. viewLimits supplies one limit per
        // kind: a show limit of 2 lets a URL on an unlisted host be reported twice, while a limit
        // of 0 becomes unlimited.
        fillCounts(showCounts, showUrls, hosts, viewLimits.getShowLimit());
        fillCounts(exposureCounts, exposureUrls, hosts, viewLimits.getExposureLimit());
        fillCounts(clickCounts, clickUrls, hosts, viewLimits.getClickLimit());
        parseThresholds(thresholds);
        this.monitorHeaders.addAll(monitorHeaders);
        this.eventUrls.addAll(eventUrls);
        this.reportEnabled = reportEnabled;
        this.hosts.addAll(hosts);
        this.exposureIntervalMillis = exposureIntervalMillis;
    }

    /**
     * Gives the view's measured width and height as strings under "__SPACE_WIDTH__" and
     * "__SPACE_HEIGHT__"; a null view yields an empty map, not null.
     */
    private HashMap<String, String> buildSpaceParams(View view) {
        HashMap<String, String> params = new HashMap<>();

        if (view == null) return params;

        params.put("__SPACE_WIDTH__", "" + view.getMeasuredWidth());
        params.put("__SPACE_HEIGHT__", "" + view.getMeasuredHeight());

        return params;
    }

    /**
     * Only metrics present in the list switch on their check and copy their threshold; an absent
     * metric keeps false and 0. A metric listed twice just copies the same getter value again.
     */
    private void parseThresholds(DeviceStats thresholds) {
        for (AdDisplayMetric metric : thresholds.getMetricsList()) {
            switch (metric) {
                case SCREEN_AREA_PERCENT:
                    screenAreaEnabled = true;
                    screenAreaPercent = thresholds.getScreenAreaPercent();
                    break;
                case AD_AREA_PERCENT:
                    adAreaEnabled = true;
                    adAreaPercent = thresholds.getAdAreaPercent();
                    break;
                case AD_WIDTH_PIXEL:
                    adWidthEnabled = true;
                    adWidthPixels = thresholds.getAdWidthPixels();
                    break;
                case IMAGE_DISPLAY_MILLISECONDS:
                    imageDisplayEnabled = true;
                    imageDisplayMillis = thresholds.getImageDisplayMillis();
                    break;
                case AD_DISPLAY_MILLISECONDS:
                    adDisplayEnabled = true;
                    adDisplayMillis = thresholds.getAdDisplayMillis();
                    break;
                case VIDEO_PLAY_MILLISECONDS:
                    videoPlayEnabled = true;
                    videoPlayMillis = thresholds.getVideoPlayMillis();
                    break;
                default:
                    break;
            }
        }
    }

    private void fillCounts(Map<String, Integer> counts, List<String> urls, List<String> accessibleHosts, int limit) {
        if (limit == 0) limit = Integer.MAX_VALUE;

        for (String url : urls) {
            if (accessibleHosts.contains(Uri.parse(url).getHost()))
                counts.put(url, Integer.MAX_VALUE);
            else
                counts.put(url, limit);
        }
    }

    void reportEvents(Map<String, String> spaceParams) {
        // The map passed in goes to MonitorReporter unchanged, together with eventUrls.
        if (!reportEnabled) return;

        MonitorReporter.getInstance().report(eventUrls, spaceParams);
    }

    /**
     * Returns true only on the first call after construction or resetTimers, and only when the ad
     * display check is enabled; later calls return false and keep the first start time. The image
     * and video variants below follow the same rule.
     */
    boolean markAdDisplayStarted() {
        boolean started = adDisplayEnabled && adDisplayStartTime == 0;
        if (started) adDisplayStartTime = System.currentTimeMillis();

        return started;
    }

    /**
     * Exposure URLs get the view's space params and no defined params; show URLs get the caller's
     * map as defined params and no space params.
     */
    void reportExposure(View spaceView) {
        reportCounts(exposureCounts, null, buildSpaceParams(spaceView));
    }

    public void reportShow(Map<String, String> spaceParams) {
        reportCounts(showCounts, spaceParams, null);
    }

    boolean markImageDisplayStarted() {
        boolean started = imageDisplayEnabled && imageDisplayStartTime == 0;
        if (started) imageDisplayStartTime = System.currentTimeMillis();

        return started;
    }

    void reportClick(View spaceView) {
        // Setting clicked first stops a later reportClickSupplement from sending a supplement for
        // this tracker.
        clicked = true;
        reportCounts(clickCounts, null, buildSpaceParams(spaceView));
    }

    boolean markVideoPlayStarted() {
        boolean started = videoPlayEnabled && videoPlayStartTime == 0;
        if (started) videoPlayStartTime = System.currentTimeMillis();

        return started;
    }

    /**
     * Clearing all three start times lets each mark*Started method return true again on its next
     * call.
     */
    void resetTimers() {
        adDisplayStartTime = 0;
        imageDisplayStartTime = 0;
        videoPlayStartTime = 0;
    }

    /**
     * Sends a click supplement once, and not at all after a real reportClick. Click URLs on listed
     * hosts are sent with "is_click_supplement"="1", and the rest with no params.
     */
    void reportClickSupplement() {
        if (clicked) return;
        clicked = true;

        Map<String, String> params = new HashMap<>();
        params.put("is_click_supplement", "1");
        // The split maps are copies of clickCounts, so the decrements made by reportCounts change
        // only these copies, not clickCounts.
        Map<String, Integer> coveredClick = new HashMap<>();
        Map<String, Integer> otherClick = new HashMap<>();

        for (Map.Entry<String, Integer> entry : clickCounts.entrySet()) {
            Uri uri = Uri.parse(entry.getKey());

            if (hosts.contains(uri.getHost())) coveredClick.put(entry.getKey(), entry.getValue());
            else otherClick.put(entry.getKey(), entry.getValue());
        }

        reportCounts(coveredClick, params, null);
        reportCounts(otherClick, null, null);
    }

    /**
     * Each entry with a non-empty URL and a positive counter is reported once with the shared
     * monitorHeaders and then lowered by one. For example, a counter of 1 reports now and drops to
     * 0, so the next call skips it. Replacing the value of an existing key inside the loop adds no
     * keys.
     */
    private void reportCounts(Map<String, Integer> counts, Map<String, String> definedParams, Map<String, String> spaceParams) {
        for (Map.Entry<String, Integer> entry : counts.entrySet()) {
            if (TextUtils.isEmpty(entry.getKey()) || entry.getValue() <= 0) continue;

            MonitorReporter.getInstance().report(entry.getKey(), definedParams, monitorHeaders, spaceParams);

            counts.put(entry.getKey(), entry.getValue() - 1);
        }
    }

    /**
     * Field defaults are set first, then overwritten in exactly the order writeToParcel writes:
     * six flags, six thresholds, headers, event URLs, reportEnabled, hosts, the three counter
     * maps, then exposureIntervalMillis. Start times and clicked are not in the Parcel and restart
     * at zero and false.
     */
    protected ViewTracker(Parcel in) {
        ExperimentCache experimentCache = ExperimentCache.getInstance();
        int flag = experimentCache.getValue("event_flag_is_new_view_monitor", Integer.class, 1);
        newViewMonitor = (flag == 1);

        clickCounts = new ConcurrentHashMap<>();
        exposureCounts = new ConcurrentHashMap<>();
        showCounts = new ConcurrentHashMap<>();
        eventUrls = new ArrayList<>();
        monitorHeaders = new ArrayList<>();
        hosts = new ArrayList<>();
        screenAreaEnabled = false;
        adAreaEnabled = false;
        adWidthEnabled = false;
        imageDisplayEnabled = false;
        adDisplayEnabled = false;
        videoPlayEnabled = false;
        reportEnabled = false;
        screenAreaPercent = 0;
        adAreaPercent = 0;
        adWidthPixels = 0;
        imageDisplayMillis = 0;
        adDisplayMillis = 0;
        videoPlayMillis = 0;
        adDisplayStartTime = 0;
        imageDisplayStartTime = 0;
        videoPlayStartTime = 0;
        clicked = false;

        this.screenAreaEnabled = in.readByte() != 0;
        this.adAreaEnabled = in.readByte() != 0;
        this.adWidthEnabled = in.readByte() != 0;
        this.imageDisplayEnabled = in.readByte() != 0;
        this.adDisplayEnabled = in.readByte() != 0;
        this.videoPlayEnabled = in.readByte() != 0;
        this.screenAreaPercent = in.readInt();
        this.adAreaPercent = in.readInt();
        this.adWidthPixels = in.readInt();
        this.imageDisplayMillis = in.readInt();
        this.adDisplayMillis = in.readInt();
        this.videoPlayMillis = in.readInt();
        in.readTypedList(this.monitorHeaders, NamedParam.CREATOR);
        in.readStringList(this.eventUrls);
        this.reportEnabled = in.readByte() != 0;
        in.readStringList(this.hosts);

        // Each map is stored as its size followed by that many string and int pairs, in the order
        // click, exposure, show.
        int mapSize = in.readInt();
        for (int i = 0; i < mapSize; i++) this.clickCounts.put(in.readString(), in.readInt());

        mapSize = in.readInt();
        for (int i = 0; i < mapSize; i++) this.exposureCounts.put(in.readString(), in.readInt());

        mapSize = in.readInt();
        for (int i = 0; i < mapSize; i++) this.showCounts.put(in.readString(), in.readInt());

        this.exposureIntervalMillis = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Any change here must be mirrored in the Parcel constructor, or every later field would be
     * read from the wrong position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (this.screenAreaEnabled ? 1 : 0));
        dest.writeByte((byte) (this.adAreaEnabled ? 1 : 0));
        dest.writeByte((byte) (this.adWidthEnabled ? 1 : 0));
        dest.writeByte((byte) (this.imageDisplayEnabled ? 1 : 0));
        dest.writeByte((byte) (this.adDisplayEnabled ? 1 : 0));
        dest.writeByte((byte) (this.videoPlayEnabled ? 1 : 0));
        dest.writeInt(this.screenAreaPercent);
        dest.writeInt(this.adAreaPercent);
        dest.writeInt(this.adWidthPixels);
        dest.writeInt(this.imageDisplayMillis);
        dest.writeInt(this.adDisplayMillis);
        dest.writeInt(this.videoPlayMillis);
        dest.writeTypedList(this.monitorHeaders);
        dest.writeStringList(this.eventUrls);
        dest.writeByte(this.reportEnabled ? (byte) 1 : (byte) 0);
        dest.writeStringList(this.hosts);

        dest.writeInt(this.clickCounts.size());
        for (Map.Entry<String, Integer> entry : this.clickCounts.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeInt(entry.getValue());
        }

        dest.writeInt(this.exposureCounts.size());
        for (Map.Entry<String, Integer> entry : this.exposureCounts.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeInt(entry.getValue());
        }

        dest.writeInt(this.showCounts.size());
        for (Map.Entry<String, Integer> entry : this.showCounts.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeInt(entry.getValue());
        }

        dest.writeLong(this.exposureIntervalMillis);
    }

    public static final Parcelable.Creator<ViewTracker> CREATOR = new Parcelable.Creator<ViewTracker>() {
        @Override
        public ViewTracker createFromParcel(Parcel source) {
            return new ViewTracker(source);
        }

        @Override
        public ViewTracker[] newArray(int size) {
            return new ViewTracker[size];
        }
    };
}
