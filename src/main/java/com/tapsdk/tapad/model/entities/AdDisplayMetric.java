/*
 * Lists six kinds of ad display measurement with wire numbers 0 to 5, plus UNRECOGNIZED (-1), for
 * use as a protobuf enum.
 */
package com.tapsdk.tapad.model.entities;

import com.google.protobuf.Internal;

public enum AdDisplayMetric implements Internal.EnumLite {
    SCREEN_AREA_PERCENT(0),
    AD_AREA_PERCENT(1),
    AD_WIDTH_PIXEL(2),
    IMAGE_DISPLAY_MILLISECONDS(3),
    AD_DISPLAY_MILLISECONDS(4),
    VIDEO_PLAY_MILLISECONDS(5),
    UNRECOGNIZED(-1);

    private final int value;

    private AdDisplayMetric(int value) {
        this.value = value;
    }

    public final int getNumber() {
        return this.value;
    }

    /**
     * Maps a wire number back to its constant. Any number outside 0 to 5, including -1, gives null
     * rather than UNRECOGNIZED, so callers must handle null.
     */
    public static AdDisplayMetric forNumber(int value) {
        switch (value) {
            case 0:
                return SCREEN_AREA_PERCENT;
            case 1:
                return AD_AREA_PERCENT;
            case 2:
                return AD_WIDTH_PIXEL;
            case 3:
                return IMAGE_DISPLAY_MILLISECONDS;
            case 4:
                return AD_DISPLAY_MILLISECONDS;
            case 5:
                return VIDEO_PLAY_MILLISECONDS;
            default:
                return null;
        }
    }
}
