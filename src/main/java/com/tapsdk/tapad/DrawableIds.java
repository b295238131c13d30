/*
 * Maps each name the SDK's views use for a drawable onto one of the SDK's own drawables, so a name
 * is bound to its image in one place. Many names share a drawable: the download button, the open
 * button, the shake icon and the two volume icons each stand behind several names. Rebinding one
 * name here changes only that name, while changing the drawable resource itself changes every name
 * bound to it.
 */
package com.tapsdk.tapad;

/**
 * Drawable ids of the SDK's views, under the names their callers use; names of one role share one
 * drawable.
 */
public final class DrawableIds {
    public static final int buttonBgLandscape = R.drawable.tapad_button_download;
    public static final int buttonBgPortrait = R.drawable.tapad_button_download;
    public static final int defaultIcon = R.drawable.tapad_icon;
    public static final int download_button_bg = R.drawable.tapad_button_download;
    public static final int downloadButtonBackground = R.drawable.tapad_button_download;
    public static final int interaction_download_bg = R.drawable.tapad_button_download;
    public static final int interaction_open_bg = R.drawable.tapad_button_open;
    public static final int interactionIcon = R.drawable.tapad_shake_icon;
    public static final int ks_action_button_bg = R.drawable.tapad_button_download;
    public static final int ks_action_button_icon = R.drawable.tapad_shake_icon;
    /**
     * The low-volume name shows the volume-off drawable and the normal name shows the volume-on
     * one, the same pair as soundOff and soundOn.
     */
    public static final int ks_ad_volume_low = R.drawable.tapad_volume_off;
    public static final int ks_ad_volume_normal = R.drawable.tapad_volume_on;
    public static final int ks_installed_button_bg = R.drawable.tapad_button_open;
    public static final int open_button_bg = R.drawable.tapad_button_open;
    public static final int openButtonBackground = R.drawable.tapad_button_open;
    public static final int pauseIconId = R.drawable.tapad_pause;
    public static final int playIconId = R.drawable.tapad_play;
    public static final int shake_icon = R.drawable.tapad_shake_icon;
    public static final int shakeAnimation = R.drawable.tapad_shake_animation;
    public static final int shakeIcon = R.drawable.tapad_shake_icon;
    public static final int soundOff = R.drawable.tapad_volume_off;
    public static final int soundOffIcon = R.drawable.tapad_volume_off;
    public static final int soundOn = R.drawable.tapad_volume_on;
    public static final int soundOnIcon = R.drawable.tapad_volume_on;
}
