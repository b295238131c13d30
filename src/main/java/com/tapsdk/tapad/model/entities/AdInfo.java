/*
 * Holds one ad from a bid response and carries it between components. The public constructor
 * copies fields out of a BidRequest and lets ExperimentCache values replace a few of them. It then
 * builds a TrackerBundle from the view and click monitor data. The Parcel constructor and
 * writeToParcel move the same fields in one fixed order, so a field added to one must be added at
 * the same position in the other. Most accessors first check ExperimentCache for an override, then
 * read a setting from the JSON text in extra, and fall back to a fixed default when parsing fails
 * or the key is absent. The header getters hand out lists from comprehensiveHeaders and return
 * null when it is absent.
 */
package com.tapsdk.tapad.model.entities;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import app.report.EventBatch;
import app.report.TrackerBundle;
import app.report.ViewTracker;
import app.tracking.ExperimentCache;

@Keep
public class AdInfo implements Parcelable {

    /**
     * The platform calls createFromParcel to rebuild an AdInfo through the protected Parcel
     * constructor, and calls newArray to allocate typed arrays of them.
     */
    public static final Creator<AdInfo> CREATOR = new Creator<AdInfo>() {
        @Override
        public AdInfo createFromParcel(Parcel in) {
            return new AdInfo(in);
        }

        @Override
        public AdInfo[] newArray(int size) {
            return new AdInfo[size];
        }
    };

    /**
     * Comes from BidRequest.getTrackId(). It is the first value written to the parcel, so it is
     * also the first value read back.
     */
    public final String trackId;

    /**
     * Holds the ExperimentCache "bid_price" value when that value is not -1, and the request's
     * price otherwise. A result of zero or more is also put into mediaExtraInfoMap.
     */
    public final long bidPrice;

    /**
     * Stores the ordinal of the request's bid type enum unless ExperimentCache holds a "bid_type"
     * value other than -1. Reordering that enum's constants changes the stored numbers.
     */
    public final int bidType;
    public List<String> winNoticeUrls = new ArrayList<>(); // 竞胜回传。
    /**
     * Each monitor list starts empty, and the bid constructor fills it with addAll. The Parcel
     * constructor instead replaces the list with the new one returned by createStringArrayList.
     */
    public List<String> viewMonitorUrls = new ArrayList<>();
    public List<String> clickMonitorUrls = new ArrayList<>();
    public List<String> downloadStartMonitorUrls = new ArrayList<>();
    public List<String> downloadFinishUrls = new ArrayList<>();
    public List<String> videoViewMonitorUrls = new ArrayList<>();
    public List<String> installStartMonitorUrls = new ArrayList<>();
    public List<String> installedMonitorUrls = new ArrayList<>();
    public List<String> openDeeplinkMonitorUrls = new ArrayList<>();
    /**
     * Like openDeeplinkMonitorUrls, this list is filled only when the request reports a count
     * above zero, and it stays empty otherwise.
     */
    public List<String> dpSuccessMonitorUrlsList = new ArrayList<>();
    public List<String> dpFailedMonitorUrlsList = new ArrayList<>();


    // 关联应用信息
    public final AppInfo appInfo;

    // 渲染样式
    public final AdSpaceConfig renderStyles;

    // 按钮交互配置
    public final InteractionInfo btnInteractionInfo;

    // 视图交互配置
    public final InteractionInfo viewInteractionInfo;

    public final String btnName;

    // 素材物料
    public final MaterialInfo materialInfo;

    public final Long spaceId;

    /**
     * Takes the request's offset unless ExperimentCache holds a "feed_size" value other than -1.
     * For example, a cached 3 makes offset 3 whatever the request says.
     */
    public final int offset;

    public final long expireTime;

    public final int incentiveTime; // incentive广告奖励倒计时信息.

    public final int interstitialAdKeepTime;

    public final LogoInfo logoInfo;

    public final SimpleIntInfo closeButtonInfo; // banner广告关闭按钮的渲染逻辑。

    // 临时存储视频缓存音视频
    public String cachedVideoUri;

    // 本类品销毁标记
    public boolean disposed = false;

    /**
     * This map is never written to the parcel. Both constructors put "bid_price" and "bid_type"
     * into it only when bidPrice is zero or more, so a rebuilt object holds those two entries or
     * none.
     */
    public final Map<String, Object> mediaExtraInfoMap = new HashMap<>();

    /**
     * ADN标签信息
     */
    public final List<TagDetail> highlightTags = new ArrayList<>();

    /**
     * This value is parcelled, but the bid constructor does not set it, so it stays 0 there.
     */
    public long mediaId;

    /**
     * Raw JSON text from the request. Each accessor below parses it again on every call and treats
     * a parse failure or a missing key as its own default.
     */
    public String extra;

    /**
     * Supplied by the caller of the bid constructor rather than read from the BidRequest.
     */
    public TrackBackData trackBackData;


    public boolean isFirstPassiveTransfer = true; // default 默认为第一次弹转化气泡

    public boolean isCloseTransferEnable = false; // default 默认为不支持点击关闭后转化

    /**
     * This field, isCloseTransferEnable, bubbleWaitTime and bubbleContent are read from
     * btnInteractionInfo when it exists. Otherwise they keep the defaults set here.
     */
    public boolean isAutoWaitTransferEnable = false;

    public int bubbleWaitTime = 0; // 被动转化打开气泡的时间 默认为 0 s

    public String bubbleContent = ""; // 被动转化时气泡的文案 默认为  空string

    // 事件追踪的组合接口
    public final TrackerBundle tapADTrackerObject;

    /**
     * Raw flag from the request. isEnableSdkLog counts only 1 as enabled.
     */
    public int enableSdkDebug = 0;

    /**
     * Null when the request has no headers. In that case every header getter below returns null.
     */
    public final ActionLists comprehensiveHeaders;

    public List<String> innerBrowserMonitorUrls = new ArrayList<>();

    public List<String> reminderActivationMonitorUrls = new ArrayList<>();

    /**
     * Because this list is final, the Parcel constructor fills it with readStringList instead of
     * assigning a new list.
     */
    public final List<String> innerH5OpenFailedMonitorUrls = new ArrayList<>();

    /**
     * 抽样率
     */
    public int sampleRatioDownload = 0;
    /**
     * The ratios above and below stay 0 unless the request returns a non-null sample ratio object,
     * and then all five are copied from it.
     */
    public int sampleRatioFillAd = 0;
    public int sampleRatioInstall = 0;
    public int sampleRatioComplianceOpen = 0;
    public int sampleRatioNetworkState = 0;

    /**
     * Reads fields in exactly the order and types that writeToParcel writes them. Any mismatch in
     * position or type shifts every later read.
     */
    protected AdInfo(Parcel in) {
        trackId = in.readString();
        bidPrice = in.readLong();
        bidType = in.readInt();

        winNoticeUrls = in.createStringArrayList();
        viewMonitorUrls = in.createStringArrayList();
        clickMonitorUrls = in.createStringArrayList();
        downloadStartMonitorUrls = in.createStringArrayList();
        downloadFinishUrls = in.createStringArrayList();
        videoViewMonitorUrls = in.createStringArrayList();
        installStartMonitorUrls = in.createStringArrayList();
        installedMonitorUrls = in.createStringArrayList();
        openDeeplinkMonitorUrls = in.createStringArrayList();

        // Each nested object is read with its own class's loader. An object written as null comes
        // back as null.
        appInfo = in.readParcelable(AppInfo.class.getClassLoader());
        renderStyles = in.readParcelable(AdSpaceConfig.class.getClassLoader());
        btnInteractionInfo = in.readParcelable(InteractionInfo.class.getClassLoader());
        viewInteractionInfo = in.readParcelable(InteractionInfo.class.getClassLoader());
        btnName = in.readString();
        materialInfo = in.readParcelable(MaterialInfo.class.getClassLoader());
        spaceId = in.readLong();
        offset = in.readInt();
        expireTime = in.readLong();
        incentiveTime = in.readInt();
        interstitialAdKeepTime = in.readInt();
        logoInfo = in.readParcelable(LogoInfo.class.getClassLoader());
        closeButtonInfo = in.readParcelable(SimpleIntInfo.class.getClassLoader());
        cachedVideoUri = in.readString();
        disposed = in.readByte() != 0;
        // Appends into the final highlightTags list, which is still empty at this point.
        in.readTypedList(highlightTags, TagDetail.CREATOR);
        // Rebuilds mediaExtraInfoMap from the restored bid values under the same rule as the bid
        // constructor, because the map itself is not parcelled.
        if (bidPrice >= 0) {
            mediaExtraInfoMap.put("bid_price", bidPrice);
            mediaExtraInfoMap.put("bid_type", bidType);
        }
        trackBackData = in.readParcelable(TrackBackData.class.getClassLoader());
        isFirstPassiveTransfer = in.readByte() != 0;
        isCloseTransferEnable = in.readByte() != 0;
        isAutoWaitTransferEnable = in.readByte() != 0;
        bubbleWaitTime = in.readInt();
        bubbleContent = in.readString();
        mediaId = in.readLong();
        extra = in.readString();

        comprehensiveHeaders = in.readParcelable(ActionLists.class.getClassLoader());
        innerBrowserMonitorUrls = in.createStringArrayList();
        dpSuccessMonitorUrlsList = in.createStringArrayList();
        dpFailedMonitorUrlsList = in.createStringArrayList();
        reminderActivationMonitorUrls = in.createStringArrayList();
        tapADTrackerObject = in.readParcelable(ViewTracker.class.getClassLoader());
        enableSdkDebug = in.readInt();
        // Fills the existing final list in place, in the same position where writeToParcel wrote
        // it.
        in.readStringList(this.innerH5OpenFailedMonitorUrls);

        this.sampleRatioDownload = in.readInt();
        this.sampleRatioFillAd = in.readInt();
        this.sampleRatioInstall = in.readInt();
        this.sampleRatioComplianceOpen = in.readInt();
        this.sampleRatioNetworkState = in.readInt();
    }

    /**
     * 构造方法
     *
     * @param bidRequest     bid请求请求体
     */
    public AdInfo(
            BidRequest bidRequest,
            TrackBackData trackBackData
    ) {
        // trackId is taken straight from the request. The overridable values that follow all read
        // ExperimentCache with -1 as the default, and any other result replaces the request's
        // value.
        trackId = bidRequest.getTrackId();

        // For example, if "bid_price" is cached as 500, bidPrice becomes 500. If the key is
        // absent, getValue yields -1 and getBidPrice() is used. A cached -1 therefore can never
        // act as an override.
        long bidPrice_fake = ExperimentCache.getInstance().getValue("bid_price", Long.class, -1L);
        if (bidPrice_fake != -1) {
            bidPrice = bidPrice_fake;
        } else {
            bidPrice = bidRequest.getBidPrice();
        }
        int bidType_fake = ExperimentCache.getInstance().getValue("bid_type", Integer.class, -1);
        if (bidType_fake != -1) {
            bidType = bidType_fake;
        } else {
            bidType = bidRequest.getBidType().ordinal();
        }

        // Three-way choice: a cached style wins, otherwise the request's close button info is used
        // if present, otherwise the field is null. Readers of closeButtonInfo must handle null.
        int close_button_style_fake = ExperimentCache.getInstance().getValue("banner_close_button_style", Integer.class, -1);
        if (close_button_style_fake != -1) {
            closeButtonInfo = new SimpleIntInfo(close_button_style_fake);
        } else if (bidRequest.hasCloseButtonInfo()) {
            closeButtonInfo = new SimpleIntInfo(bidRequest.getCloseButtonInfo());
        } else {
            closeButtonInfo = null;
        }

        // Always built, unlike appInfo just below, which is null when the request carries no app
        // info.
        materialInfo = new MaterialInfo(bidRequest.getMaterialInfo());

        if (bidRequest.hasAppInfo()) {
            appInfo = new AppInfo(bidRequest.getAppInfo());
        } else {
            appInfo = null;
        }

        // addAll copies the request's elements into this object's own initially empty lists.
        winNoticeUrls.addAll(bidRequest.getWinNoticeUrls());
        viewMonitorUrls.addAll(bidRequest.getViewMonitorUrls());
        clickMonitorUrls.addAll(bidRequest.getClickMonitorUrls());
        downloadStartMonitorUrls.addAll(bidRequest.getDownloadStartMonitorUrls());
        downloadFinishUrls.addAll(bidRequest.getDownloadFinishUrls());
        videoViewMonitorUrls.addAll(bidRequest.getVideoViewMonitorUrls());
        installStartMonitorUrls.addAll(bidRequest.getInstallStartMonitorUrls());
        installedMonitorUrls.addAll(bidRequest.getInstalledMonitorUrls());
        if (bidRequest.getOpenDeeplinkMonitorUrlCount() > 0) {
            openDeeplinkMonitorUrls.addAll(bidRequest.getOpenDeeplinkMonitorUrls());
        }


        // renderStyles is never null, because a default AdSpaceConfig stands in when the request
        // has no render style. getBannerWaveGif depends on this when it reads orientation.
        if (bidRequest.hasRenderStyle()) {
            renderStyles = new AdSpaceConfig(bidRequest.getRenderStyle());
        } else {
            // 给个默认配置。
            renderStyles = new AdSpaceConfig();
        }

        if (bidRequest.hasBtnInteractionInfo()) {
            btnInteractionInfo = new InteractionInfo(bidRequest.getBtnInteractionInfo());
        } else {
            btnInteractionInfo = null;
        }

        if (bidRequest.hasViewInteractionInfo()) {
            viewInteractionInfo = new InteractionInfo(bidRequest.getViewInteractionInfo());
        } else {
            viewInteractionInfo = null;
        }

        btnName = bidRequest.getBtnName();
        spaceId = bidRequest.getSpaceId();


        int offset_fake = ExperimentCache.getInstance().getValue("feed_size", Integer.class, -1);
        if (offset_fake != -1) {
            offset = offset_fake;
        } else {
            offset = bidRequest.getOffset();
        }


        expireTime = bidRequest.getExpireTime();
        incentiveTime = bidRequest.getIncentiveTime();
        interstitialAdKeepTime = bidRequest.getInterstitialAdKeepTime();

        // Always built from the request, so logoInfo is never null after this constructor.
        logoInfo = new LogoInfo(bidRequest.getLogoInfo());

        // Each Segment becomes one TagDetail, in request order. With no tags the list stays empty.
        if (bidRequest.getHighlightTagCount() > 0) {
            for (Segment segment : bidRequest.getHighlightTags()) {
                highlightTags.add(new TagDetail(segment));
            }
        } else {
            ExperimentCache.getInstance().getValue("isTagSet", Integer.class, -1);

        }
        // This check runs after the ExperimentCache override, so a cached price of zero or more
        // also reaches the map. A negative price leaves the map without bid entries.
        if (bidPrice >= 0) {
            mediaExtraInfoMap.put("bid_price", bidPrice);
            mediaExtraInfoMap.put("bid_type", bidType);

        }
        this.trackBackData = trackBackData;
        // Without button interaction info, the four passive-transfer fields keep false, false, 0
        // and the empty string.
        if (btnInteractionInfo != null) {
            isAutoWaitTransferEnable = btnInteractionInfo.extractWaitInteractionEnable();
            isCloseTransferEnable = btnInteractionInfo.extractCloseTransferEnable();
            bubbleWaitTime = btnInteractionInfo.extractWaitInteractionTime();
            bubbleContent = btnInteractionInfo.extractWaitInteractionContent();
        }

        this.extra = bidRequest.getExtra();
        // Must be set before the tracker below is built, because getViewMonitorHeaderListWrapper
        // and getClickMonitorHeaderListWrapper read it.
        if (bidRequest.getComprehensiveHeaders() != null) {
            this.comprehensiveHeaders = new ActionLists(bidRequest.getComprehensiveHeaders());
        } else {
            this.comprehensiveHeaders = null;
        }
        if (bidRequest.getInnerBrowserMonitorUrls() != null) {
            this.innerBrowserMonitorUrls.addAll(bidRequest.getInnerBrowserMonitorUrls());
        }
        if (bidRequest.getDpSuccessMonitorUrlCount() > 0) {
            this.dpSuccessMonitorUrlsList.addAll(bidRequest.getDpSuccessMonitorUrls());
        }
        if (bidRequest.getDpFailedMonitorUrlCount() > 0) {
            this.dpFailedMonitorUrlsList.addAll(bidRequest.getDpFailedMonitorUrls());
        }
        this.reminderActivationMonitorUrls = bidRequest.getReminderActivationMonitorUrls();

        // 专用的事件追踪处理模块。
        ViewTracker viewTracker = new ViewTracker(
                bidRequest.getViewThresholds(),
                viewMonitorUrls,
                bidRequest.getExposureUrls(),
                bidRequest.getViewClickUrls(),
                bidRequest.getEventUrls(),
                bidRequest.getViewLimits(),
                bidRequest.getAccessibleHosts(),
                getViewMonitorHeaderListWrapper(),
                isInvalidExposureFlagOpen(),
                getExposureIntervalMilli()
        );
        // The click batch receives clickMonitorUrls together with the clickMonitorHeaders from
        // comprehensiveHeaders.
        EventBatch clickBatch = new EventBatch(
                clickMonitorUrls,
                getClickMonitorHeaderListWrapper()
        );

        // The trackers are built after comprehensiveHeaders and extra are assigned. ViewTracker
        // takes the view header list, isInvalidExposureFlagOpen and getExposureIntervalMilli, and
        // all three depend on those fields. Building the trackers earlier would give them null
        // headers and default flags.
        this.tapADTrackerObject = new TrackerBundle(
                viewTracker,
                clickBatch
        );

        this.enableSdkDebug = bidRequest.getEnableSdkDebug();

        // addAll into the final list, which starts empty.
        this.innerH5OpenFailedMonitorUrls.addAll(bidRequest.getInnerH5OpenFailedMonitorUrls());

        // getSampleRatios() is called again for each ratio. When it returns null, all five ratios
        // keep 0.
        if (bidRequest.getSampleRatios() != null) {
            this.sampleRatioDownload = bidRequest.getSampleRatios().getSampleRatioDownload();
            this.sampleRatioFillAd = bidRequest.getSampleRatios().getSampleRatioFillAd();
            this.sampleRatioInstall = bidRequest.getSampleRatios().getSampleRatioInstall();
            this.sampleRatioComplianceOpen = bidRequest.getSampleRatios().getSampleRatioComplianceOpen();
            this.sampleRatioNetworkState = bidRequest.getSampleRatios().getSampleRatioNetworkState();
        }
    }

    /**
     * Each header getter returns the matching list object from comprehensiveHeaders itself, so
     * changes a caller makes to it show through here. Every getter returns null when the request
     * had no headers.
     */
    public List<NamedParam> getViewMonitorHeaderListWrapper() {
        if (comprehensiveHeaders == null) {
            return null;
        }
        return comprehensiveHeaders.viewMonitorHeaders;
    }

    /**
     * The bid constructor passes this list to the click EventBatch, together with
     * clickMonitorUrls.
     */
    public List<NamedParam> getClickMonitorHeaderListWrapper() {
        if (comprehensiveHeaders == null) {
            return null;
        }
        return comprehensiveHeaders.clickMonitorHeaders;
    }

    public List<NamedParam> getDownloadStartMonitorHeaderListWrapper() {
        if (comprehensiveHeaders == null) {
            return null;
        }
        return comprehensiveHeaders.downloadStartMonitorHeaders;
    }

    public List<NamedParam> getDownloadFinishMonitorHeaderListWrapper() {
        if (comprehensiveHeaders == null) {
            return null;
        }
        return comprehensiveHeaders.downloadFinishMonitorHeaders;
    }

    public List<NamedParam> getInstallStartMonitorHeaderListWrapper() {
        if (comprehensiveHeaders == null) {
            return null;
        }
        return comprehensiveHeaders.installStartMonitorHeaders;
    }

    public List<NamedParam> getInstalledMonitorHeaderListWrapper() {
        if (comprehensiveHeaders == null) {
            return null;
        }
        return comprehensiveHeaders.installedMonitorHeaders;
    }

    public List<NamedParam> getOpenDeepLinkMonitorHeaderListWrapper() {
        if (comprehensiveHeaders == null) {
            return null;
        }
        return comprehensiveHeaders.openDeepLinkMonitorHeaders;
    }

    public List<NamedParam> getVideoViewMonitorHeaderListWrapper() {
        if (comprehensiveHeaders == null) {
            return null;
        }
        return comprehensiveHeaders.videoViewMonitorHeaders;
    }

    /**
     * Follows the same null rule as the other header getters.
     */
    public List<NamedParam> getLandingHeaderListWrapper() {
        if (comprehensiveHeaders == null) {
            return null;
        }
        return comprehensiveHeaders.landingHeaders;
    }

    // 0 默认, 1 banner_train, 2 banner_wave
    public int getBannerStyle() {
        // A cached exp_banner_ui_style other than -1 is returned unchanged, even outside 0 to 2.
        // Otherwise banner_ui_style in extra maps "banner_train" to 1 and "banner_wave" to 2. Any
        // other string, a missing key or unparsable extra gives 0. Example:
        // {"banner_ui_style":"banner_wave"} returns 2.
        int bannerUIStyle = 0;
        int bannerUIStyle_fake_value = ExperimentCache.getInstance().getValue("exp_banner_ui_style", Integer.class, -1);
        if (bannerUIStyle_fake_value != -1) {
            bannerUIStyle = ExperimentCache.getInstance().getValue("exp_banner_ui_style", Integer.class, -1);
        } else {
            try {
                JSONObject value = new JSONObject(extra);

                if (value.has("banner_ui_style")) {
                    switch (value.getString("banner_ui_style")) {
                        case "banner_train":
                            bannerUIStyle = 1;
                            break;
                        case "banner_wave":
                            bannerUIStyle = 2;
                            break;
                        default:
                            bannerUIStyle = 0;
                    }
                } else {
                    bannerUIStyle = 0;
                }
            } catch (Exception e) {
            }
        }
        return bannerUIStyle;
    }

    /**
     * Returns banner_train_rotate_gif_url from extra when it is present and non-empty. An empty
     * value, a missing key or a parse failure falls back to the built-in address.
     */
    public String getBannerTrainRotateGif() {
        String bannerTrainGifUri = "";
        try {
            JSONObject value = new JSONObject(extra);
            if (value.has("banner_train_rotate_gif_url")) {
                bannerTrainGifUri = value.getString("banner_train_rotate_gif_url");
            } else {
                bannerTrainGifUri = "";
            }
        } catch (Exception e) {
        }
        if (!TextUtils.isEmpty(bannerTrainGifUri)) {
            return bannerTrainGifUri;
        }
        return "https://cdn.example/ui-styles/banner_train_rotate.gif";
    }

    /**
     * Same lookup as the train GIF, but the fallback depends on renderStyles.orientation. A value
     * of 1 picks the landscape file, and any other value picks the default one.
     */
    public String getBannerWaveGif() {
        String bannerWaveGifUrl = "";
        try {
            JSONObject value = new JSONObject(extra);
            if (value.has("banner_wave_gif_url")) {
                bannerWaveGifUrl = value.getString("banner_wave_gif_url");
            } else {
                bannerWaveGifUrl = "";
            }
        } catch (Exception e) {
        }
        if (!TextUtils.isEmpty(bannerWaveGifUrl)) {
            return bannerWaveGifUrl;
        }
        if (renderStyles.orientation == 1) {
            return "https://cdn.example/ui-styles/banner_waves_landscape_gif.gif";
        } else {
            return "https://cdn.example/ui-styles/banner_waves_gif.gif";
        }
    }

    /**
     * True only when reward_video_can_click is exactly 1. getInt throws on a missing or
     * non-numeric key, and the catch turns that into false.
     */
    public boolean videoAndImageCanTransfer() {
        boolean videoAndImageCanTransfer = false;
        try {
            JSONObject value = new JSONObject(extra);
            videoAndImageCanTransfer = value.getInt("reward_video_can_click") == 1;
        } catch (Exception e) {
            videoAndImageCanTransfer = false;
        }
        return videoAndImageCanTransfer;
    }

    /**
     * A cached value other than -1 decides alone, and it means true only when it equals 1.
     * Otherwise splash_can_shake_in_back in extra is checked the same way, and any failure gives
     * false.
     */
    public boolean splashCanShakeInBack() {
        int shake_fake = ExperimentCache.getInstance().getValue("exp_splash_can_shake_in_back", Integer.class, -1);
        if (shake_fake != -1) {
            return ExperimentCache.getInstance().getValue("exp_splash_can_shake_in_back", Integer.class, -1) == 1;
        }

        boolean splashShake = false;
        try {
            JSONObject value = new JSONObject(extra);
            splashShake = value.getInt("splash_can_shake_in_back") == 1;
        } catch (Exception e) {
            splashShake = false;
        }
        return splashShake;
    }

    /**
     * Returns the raw integer, from the cache first and then from web_view_is_self_html in extra.
     * Any failure gives 0.
     */
    public int getInnerWebViewIsSelf() {
        int inner_browser_is_self_download_faker = ExperimentCache.getInstance().getValue("exp_inner_browser_is_self_download", Integer.class, -1);
        if (inner_browser_is_self_download_faker != -1) {
            return ExperimentCache.getInstance().getValue("exp_inner_browser_is_self_download", Integer.class, -1);
        }
        try {
            JSONObject jsonObject = new JSONObject(extra);
            return jsonObject.getInt("web_view_is_self_html");
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Same pattern as getInnerWebViewIsSelf, but the fallback is 1 instead of 0.
     */
    public int getInnerWebViewScreenOrientation() {
        int inner_browser_screen_orientation_faker = ExperimentCache.getInstance().getValue("exp_inner_browser_screen_orientation", Integer.class, -1);
        if (inner_browser_screen_orientation_faker != -1) {
            return ExperimentCache.getInstance().getValue("exp_inner_browser_screen_orientation", Integer.class, -1);
        }
        try {
            JSONObject jsonObject = new JSONObject(extra);
            return jsonObject.getInt("web_view_screen_orientation");
        } catch (Exception e) {
            return 1;
        }
    }

    /**
     * Catches Throwable rather than Exception, so any error raised while parsing extra yields 0.
     */
    public int getDefaultOpenWebMode() {
        int open_webview_mode = ExperimentCache.getInstance().getValue("exp_dl_element_not_webview", Integer.class, -1);
        if (open_webview_mode != -1) {
            return ExperimentCache.getInstance().getValue("exp_dl_element_not_webview", Integer.class, -1);
        }
        try {
            JSONObject jsonObject = new JSONObject(extra);
            return jsonObject.getInt("dl_element_not_webview");
        } catch (Throwable throwable) {
            return 0;
        }
    }

    /**
     * A cached value other than -1 is returned as is. Otherwise show_apk_open_dialog from extra is
     * returned, with 0 on any failure.
     */
    public int getShowApkOpenDialog() {
        int openDialog = ExperimentCache.getInstance().getValue("exp_show_apk_open_dialog", Integer.class, -1);
        if (openDialog != -1) {
            return ExperimentCache.getInstance().getValue("exp_show_apk_open_dialog", Integer.class, -1);
        }
        try {
            JSONObject jsonObject = new JSONObject(extra);
            return jsonObject.getInt("show_apk_open_dialog");
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Consults only ExperimentCache and enableSdkDebug, never extra. Example: a cached 0 turns
     * logging off even when the request sent 1.
     */
    public Boolean isEnableSdkLog() {
        int enable_sdk_debug_faker = ExperimentCache.getInstance().getValue("exp_enable_sdk_debug", Integer.class, -1);
        if (enable_sdk_debug_faker != -1) {
            return enable_sdk_debug_faker == 1;
        } else {
            return enableSdkDebug == 1;
        }
    }

    /**
     * A non-empty cached exp_feed_express_ui_style is returned. Otherwise feed_ui_style integers 2
     * through 14 map to style names. The value 1, any other number, a missing key or a parse
     * failure give feed_text_image_default.
     */
    public String getExpressFeedAdStyle() {
        String exp_feed_express_ui_style = ExperimentCache.getInstance().getValue("exp_feed_express_ui_style", String.class, "");
        if (!"".equals(exp_feed_express_ui_style)) {
            return ExperimentCache.getInstance().getValue("exp_feed_express_ui_style", String.class, "feed_text_image_default");
        }
        try {
            JSONObject value = new JSONObject(extra);

            if (value.has("feed_ui_style")) {
                // Example: feed_ui_style 8 returns feed_text_float_only, and 15 falls to the
                // default branch.
                switch (value.getInt("feed_ui_style")) {
                    case 2:
                        return "feed_text_image_score";
                    case 3:
                        return "feed_text_image_download_1";
                    case 4:
                        return "feed_text_image_download_2";
                    case 5:
                        return "feed_image_text_default";
                    case 6:
                        return "feed_image_text_score";
                    case 7:
                        return "feed_image_text_download";
                    case 8:
                        return "feed_text_float_only";
                    case 9:
                        return "feed_text_float_default";
                    case 10:
                        return "feed_text_float_score";
                    case 11:
                        return "feed_mini_image_text_default";
                    case 12:
                        return "feed_mini_image_text_score";
                    case 13:
                        return "feed_mini_text_image_default";
                    case 14:
                        return "feed_mini_text_image_score";
                    default:
                        return "feed_text_image_default";
                }
            }
        } catch (Exception e) {

        }
        return "feed_text_image_default";
    }

    /**
     * Starts at 10 and takes valid_exposure_interval_millis from extra when present, then turns
     * any result under 50 into 200. Examples: a missing key gives 10 and then 200, 30 gives 200,
     * and 500 stays 500.
     */
    public long getExposureIntervalMilli() {
        long exposureIntervalMilli = 10L;
        try {
            JSONObject value = new JSONObject(extra);
            exposureIntervalMilli = value.getLong("valid_exposure_interval_millis");
        } catch (Exception e) {

        }
        if (exposureIntervalMilli < 50L) {
            return 200L;
        } else {
            return exposureIntervalMilli;
        }
    }

    /**
     * True only when is_invalid_exposure_flag_open equals 1, and false on any parse failure. The
     * bid constructor passes the result into ViewTracker.
     */
    public boolean isInvalidExposureFlagOpen() {
        boolean returnValue;
        try {
            JSONObject value = new JSONObject(extra);
            returnValue = value.getInt("is_invalid_exposure_flag_open") == 1;
        } catch (Exception e) {
            returnValue = false;
        }
        return returnValue;
    }

    /**
     * Returns 0, so the parcelled contents declare no special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This write order is the read order of the Parcel constructor. Appending new fields after the
     * sample ratios in both places keeps every earlier position unchanged.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(trackId);
        dest.writeLong(bidPrice);
        dest.writeInt(bidType);
        dest.writeStringList(winNoticeUrls);
        dest.writeStringList(viewMonitorUrls);
        dest.writeStringList(clickMonitorUrls);
        dest.writeStringList(downloadStartMonitorUrls);
        dest.writeStringList(downloadFinishUrls);
        dest.writeStringList(videoViewMonitorUrls);
        dest.writeStringList(installStartMonitorUrls);
        dest.writeStringList(installedMonitorUrls);
        dest.writeStringList(openDeeplinkMonitorUrls);

        dest.writeParcelable(appInfo, flags);
        dest.writeParcelable(renderStyles, flags);
        dest.writeParcelable(btnInteractionInfo, flags);
        dest.writeParcelable(viewInteractionInfo, flags);
        dest.writeString(btnName);
        dest.writeParcelable(materialInfo, flags);
        dest.writeLong(spaceId);
        dest.writeInt(offset);
        dest.writeLong(expireTime);
        dest.writeInt(incentiveTime);
        dest.writeInt(interstitialAdKeepTime);
        dest.writeParcelable(logoInfo, flags);
        dest.writeParcelable(closeButtonInfo, flags);
        dest.writeString(cachedVideoUri);
        // Booleans are written as a single byte, 1 or 0, and read back as "not zero".
        dest.writeByte((byte) (disposed ? 1 : 0));
        // Pairs with readTypedList and TagDetail.CREATOR on the reading side.
        dest.writeTypedList(highlightTags);
        dest.writeParcelable(trackBackData, flags);
        dest.writeByte((byte) (isFirstPassiveTransfer ? 1 : 0));
        dest.writeByte((byte) (isCloseTransferEnable ? 1 : 0));
        dest.writeByte((byte) (isAutoWaitTransferEnable ? 1 : 0));
        dest.writeInt(bubbleWaitTime);
        dest.writeString(bubbleContent);
        dest.writeLong(mediaId);
        dest.writeString(extra);
        dest.writeParcelable(comprehensiveHeaders, flags);
        dest.writeStringList(this.innerBrowserMonitorUrls);
        dest.writeStringList(this.dpSuccessMonitorUrlsList);
        dest.writeStringList(this.dpFailedMonitorUrlsList);
        dest.writeStringList(this.reminderActivationMonitorUrls);
        dest.writeParcelable(this.tapADTrackerObject, flags);
        dest.writeInt(this.enableSdkDebug);
        dest.writeStringList(this.innerH5OpenFailedMonitorUrls);

        dest.writeInt(this.sampleRatioDownload);
        dest.writeInt(this.sampleRatioFillAd);
        dest.writeInt(this.sampleRatioInstall);
        dest.writeInt(this.sampleRatioComplianceOpen);
        dest.writeInt(this.sampleRatioNetworkState);
    }
}
