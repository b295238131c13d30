/*
 * Two APK verification modes, default (0) and not verify (1), plus UNRECOGNIZED (-1). forNumber
 * maps only 0 and 1 and returns null for any other number.
 */
package com.tapsdk.tapad.model.entities;

import com.google.protobuf.Internal;

public enum ApkVerifyType implements Internal.EnumLite {
    ApkVerifyType_default(0),
    ApkVerifyType_not_verify(1),
    UNRECOGNIZED(-1);

    private final int value;

    private ApkVerifyType(int value) {
        this.value = value;
    }

    public static ApkVerifyType forNumber(int value) {
        switch (value) {
            case 0:
                return ApkVerifyType_default;
            case 1:
                return ApkVerifyType_not_verify;
        }
        return null;
    }

    public final int getNumber() {
        return this.value;
    }
}
