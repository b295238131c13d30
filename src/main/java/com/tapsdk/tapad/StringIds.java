/*
 * Binds each name the SDK's views use for a text to one of its string resources, so the many names
 * callers use for one meaning resolve to one string. The groups are wide: several names each stand
 * for the ad logo text, the download text, the download-with-size string, the continue text, the
 * open text, the details text and the version format. Editing one of those strings changes every
 * name in its group, while rebinding a single name here changes only that name.
 */
package com.tapsdk.tapad;

/**
 * String ids of the SDK's texts, under the names their callers use; names of one meaning share one
 * string.
 */
public final class StringIds {
    public static final int ad_logo_default = R.string.tapad_ad_logo;
    public static final int adLogo = R.string.tapad_ad_logo;
    public static final int adLogoDefaultText = R.string.tapad_ad_logo;
    public static final int adLogoText = R.string.tapad_ad_logo;
    /**
     * Both names resolve to the version format string, as do ks_app_version_format, version_format
     * and versionFormat further down.
     */
    public static final int app_version_format = R.string.tapad_version_format;
    public static final int appVersionFormat = R.string.tapad_version_format;
    public static final int btnContinueText = R.string.tapad_continue;
    public static final int btnDefaultText = R.string.tapad_details;
    /**
     * btnDownloadSizeText and the other size names bind to the download-size string, which is
     * separate from the plain download text. A caller that shows a size must pick one of these
     * size names.
     */
    public static final int btnDownloadSizeText = R.string.tapad_download_size;
    public static final int btnDownloadText = R.string.tapad_download;
    public static final int btnInstalledText = R.string.tapad_open;
    public static final int buttonDownload = R.string.tapad_download;
    public static final int buttonDownloadWithSize = R.string.tapad_download_size;
    /**
     * buttonInstall, install, installButtonText, installOrResume, resumeText, retryText,
     * downloadedText and ks_downloading_text all resolve to the continue string. None of them can
     * show a text of its own without being rebound here.
     */
    public static final int buttonInstall = R.string.tapad_continue;
    public static final int buttonOpen = R.string.tapad_open;
    public static final int continueLabel = R.string.tapad_continue;
    /**
     * The countdown default shares the skip string with skipText.
     */
    public static final int count_down_default = R.string.tapad_skip;
    public static final int default_interaction_text = R.string.tapad_details;
    public static final int default_logo_text = R.string.tapad_ad_logo;
    public static final int defaultButtonText = R.string.tapad_details;
    public static final int defaultLogoTitle = R.string.tapad_ad_logo;
    public static final int download = R.string.tapad_download;
    public static final int download_continue = R.string.tapad_continue;
    public static final int download_with_size = R.string.tapad_download_size;
    public static final int download_with_size_format = R.string.tapad_download_size;
    /**
     * downloadActionTitle, downloadComplete and downloadUnfinished each have a string of their
     * own, unlike the download button names.
     */
    public static final int downloadActionTitle = R.string.tapad_download_action;
    public static final int downloadButtonText = R.string.tapad_download;
    public static final int downloadComplete = R.string.tapad_download_complete;
    public static final int downloadedText = R.string.tapad_continue;
    public static final int downloadLabel = R.string.tapad_download;
    public static final int downloadSizeFormat = R.string.tapad_download_size;
    public static final int downloadText = R.string.tapad_download;
    public static final int downloadUnfinished = R.string.tapad_download_unfinished;
    public static final int downloadWithSize = R.string.tapad_download_size;
    public static final int downloadWithSizeFormat = R.string.tapad_download_size;
    public static final int downloadWithSizeText = R.string.tapad_download_size;
    /**
     * The general and sensitive permission headers and permissionsTitle each bind to their own
     * string.
     */
    public static final int generalHeader = R.string.tapad_general_permissions;
    public static final int install = R.string.tapad_continue;
    public static final int installButtonText = R.string.tapad_continue;
    public static final int installOrResume = R.string.tapad_continue;
    public static final int interaction_default = R.string.tapad_details;
    public static final int interaction_open = R.string.tapad_open;
    public static final int ks_app_version_format = R.string.tapad_version_format;
    public static final int ks_default_logo_title = R.string.tapad_ad_logo;
    public static final int ks_download_size_format = R.string.tapad_download_size;
    public static final int ks_download_text = R.string.tapad_download;
    public static final int ks_downloading_text = R.string.tapad_continue;
    public static final int ks_open_text = R.string.tapad_open;
    public static final int logoDefaultText = R.string.tapad_ad_logo;
    public static final int open = R.string.tapad_open;
    public static final int openApp = R.string.tapad_open;
    public static final int openButtonText = R.string.tapad_open;
    public static final int openLabel = R.string.tapad_open;
    public static final int openText = R.string.tapad_open;
    public static final int permissionsTitle = R.string.tapad_permissions;
    /**
     * remainingTime and secondsUnit are separate strings, each reached through only this one name.
     */
    public static final int remainingTime = R.string.tapad_remaining_time;
    public static final int resumeText = R.string.tapad_continue;
    public static final int retryText = R.string.tapad_continue;
    public static final int secondsUnit = R.string.tapad_seconds;
    public static final int sensitiveHeader = R.string.tapad_sensitive_permissions;
    public static final int skipText = R.string.tapad_skip;
    public static final int version_format = R.string.tapad_version_format;
    public static final int versionFormat = R.string.tapad_version_format;
}
