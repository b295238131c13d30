/*
 * Static checks that read the trigger style and flags of an ad's InteractionInfo to decide which
 * click gestures the ad view turns on. The shake check also reads the app-wide config from the
 * SDK's static field. The hot-zone and video checks depend on the info alone, and
 * isVideoInteractive builds on isHotZoneEnabled.
 */
package util;

import com.tapsdk.tapad.TapAdConfig;
import com.tapsdk.tapad.TapAdSdk;
import com.tapsdk.tapad.model.entities.AdInfo;
import com.tapsdk.tapad.model.entities.InteractionInfo;
import com.tapsdk.tapad.model.entities.TriggerStyle;

/**
 * Reads which interactions an ad's interaction info turns on. A null info turns on none.
 */
public final class InteractionUtils {

    /**
     * Shaking the device clicks the ad: the app's config leaves shake on (its default, also before
     * init), and the trigger style is shake, or hot area and shake.
     */
    public static boolean isShakeEnabled(InteractionInfo info) {
        TapAdConfig config = TapAdSdk.config;
        // Example: trigger style hot area and shake, with config shake off, gives false here.
        // isHotZoneEnabled still gives true for the same info.
        return (config == null || config.mShakeEnabled) && info != null
                && (info.triggerStyle == TriggerStyle.TriggerStyle_shake.getNumber()
                || info.triggerStyle == TriggerStyle.TriggerStyle_hot_area_and_shake.getNumber());
    }

    /**
     * A tap on the hot area clicks the ad: trigger style hot area, or hot area and shake.
     */
    public static boolean isHotZoneEnabled(InteractionInfo info) {
        return info != null && (info.triggerStyle == TriggerStyle.TriggerStyle_hot_area.getNumber()
                || info.triggerStyle == TriggerStyle.TriggerStyle_hot_area_and_shake.getNumber());
    }

    /**
     * The shake is detected by per-axis acceleration and rotation thresholds instead of one angle.
     */
    public static boolean isShakeV2Enabled(InteractionInfo info) {
        // A null info means the single-angle detection.
        return info != null && info.extractShakeV2Enable();
    }

    /**
     * A tap on the playing video counts as a hot-area click, when the hot area is on and the ad
     * extends it to the video.
     */
    public static boolean isVideoInteractive(AdInfo adInfo, InteractionInfo info) {
        // isHotZoneEnabled already rejects a null info, so extractHotZoneInVideo is reached only
        // when an info is present; adInfo is not read.
        return isHotZoneEnabled(info) && info.extractHotZoneInVideo();
    }
}
