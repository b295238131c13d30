/*
 * Three landing modes, default (0), web view (1) and web view 302 (2), plus UNRECOGNIZED (-1).
 * getNumber() gives each constant's wire number.
 */
package com.tapsdk.tapad.model.entities;

import com.google.protobuf.Internal;

public enum LandingType implements Internal.EnumLite {
    LandingType_default(0),
    LandingType_web_view(1),
    LandingType_web_view_302(2),
    // 返回 LandingType 中没有定义的新枚举值时，在客户端会有这个代替枚举值.
    UNRECOGNIZED(-1);

    private final int value;

    private LandingType(int value) {
        this.value = value;
    }

    public final int getNumber() {
        return this.value;
    }
}
