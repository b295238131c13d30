/*
 * Five ad interaction kinds with wire numbers 0 to 4, from unknown to mini program, plus
 * UNRECOGNIZED (-1), for use as a protobuf enum.
 */
package com.tapsdk.tapad.model.entities;

import com.google.protobuf.Internal;

public enum InteractionType implements Internal.EnumLite {
    InteractionType_unknown(0),
    InteractionType_appDownload(1),
    InteractionType_deeplink(2),
    InteractionType_landing_url(3),
    InteractionType_mini_program(4),
    UNRECOGNIZED(-1);

    private final int value;

    private InteractionType(int value) {
        this.value = value;
    }

    /**
     * Numbers outside 0 to 4, including -1, give null, so a caller that wants UNRECOGNIZED must
     * map null itself.
     */
    public static InteractionType forNumber(int value) {
        switch (value) {
            case 0:
                return InteractionType_unknown;
            case 1:
                return InteractionType_appDownload;
            case 2:
                return InteractionType_deeplink;
            case 3:
                return InteractionType_landing_url;
            case 4:
                return InteractionType_mini_program;
            default:
                return null;
        }
    }

    public final int getNumber() {
        return this.value;
    }
}
