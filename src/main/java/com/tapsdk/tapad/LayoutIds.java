/*
 * Binds each name the SDK's views use for a layout to one of its layout resources, so each name is
 * bound in one place. Most names have a layout of their own. The small and large close layouts are
 * each shared by two names, so editing either close layout changes both names bound to it.
 */
package com.tapsdk.tapad;

/**
 * Layout ids of the SDK's views, under the names their callers use; several names may share one
 * layout.
 */
public final class LayoutIds {
    public static final int bannerAdView = R.layout.tapad_banner_ad_view;
    public static final int bottomBannerView = R.layout.tapad_banner_bottom;
    public static final int bottomDownloadingLayout = R.layout.tapad_bottom_downloading;
    /**
     * close_button_large and closeTransferLayout both inflate the large close layout, and
     * close_button_small and closeLayout both inflate the small one.
     */
    public static final int close_button_large = R.layout.tapad_close_large;
    public static final int close_button_small = R.layout.tapad_close_small;
    public static final int closeLayout = R.layout.tapad_close_small;
    public static final int closeTransferLayout = R.layout.tapad_close_large;
    public static final int downloadNotification = R.layout.tapad_download_notification;
    public static final int floatBottomLandscapeBanner = R.layout.tapad_banner_float_landscape;
    public static final int floatBottomPortraitBanner = R.layout.tapad_banner_float_portrait;
    /**
     * graphicLayout and videoLayout are the landscape interstitials. The portrait video
     * counterpart is interstitialVideoPortrait, while ks_portrait_video_ad_layout is bound to a
     * different layout.
     */
    public static final int graphicLayout = R.layout.tapad_interstitial_graphic_landscape;
    public static final int interstitialVideoPortrait = R.layout.tapad_interstitial_video_portrait;
    public static final int ks_portrait_video_ad_layout = R.layout.tapad_interstitial_portrait_video;
    public static final int ks_standard_ad_layout = R.layout.tapad_interstitial_standard;
    public static final int landscape_splash_view = R.layout.tapad_splash_landscape;
    public static final int landscapeBannerView = R.layout.tapad_banner_landscape;
    public static final int layoutBanner = R.layout.tapad_banner_waves;
    /**
     * logo_layout and logoLayout are bound to different layouts, one the portrait logo and the
     * other the landscape logo, so the two names are not interchangeable.
     */
    public static final int logo_layout = R.layout.tapad_logo_portrait;
    public static final int logoLayout = R.layout.tapad_logo_landscape;
    public static final int permission_detail_item_layout = R.layout.tapad_permission_detail;
    public static final int permission_header_item_layout = R.layout.tapad_permission_header;
    public static final int portrait_banner = R.layout.tapad_banner_portrait;
    public static final int portrait_banner_with_tags = R.layout.tapad_banner_portrait_tags;
    public static final int portraitBannerWithoutTag = R.layout.tapad_banner_portrait_no_tag;
    public static final int portraitSplash = R.layout.tapad_splash_portrait;
    public static final int right_banner_view = R.layout.tapad_banner_right;
    public static final int rewardVideo = R.layout.tapad_reward_video;
    public static final int tagItem = R.layout.tapad_tag_item;
    public static final int tapad_dialog_layout = R.layout.tapad_dialog_layout;
    public static final int videoLayout = R.layout.tapad_interstitial_video_landscape;
}
