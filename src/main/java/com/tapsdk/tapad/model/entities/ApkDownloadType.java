/*
 * Two APK download modes, default (0) and not parallel (1), plus UNRECOGNIZED (-1). forNumber
 * returns null for any number except 0 and 1, including -1.
 */
package com.tapsdk.tapad.model.entities;

import com.google.protobuf.Internal;

public enum ApkDownloadType implements Internal.EnumLite {
    ApkDownloadType_default(0),
    ApkDownloadType_not_parallel(1),
    UNRECOGNIZED(-1);

    private final int value;

    private ApkDownloadType(int value) {
        this.value = value;
    }

    public static ApkDownloadType forNumber(int value) {
        switch (value) {
            case 0:
                return ApkDownloadType_default;
            case 1:
                return ApkDownloadType_not_parallel;
        }
        return null;
    }

    public final int getNumber() {
        return this.value;
    }
}
