/*
 * Maps three operating-system constants to protobuf enum numbers 0, 1 and 2, plus UNRECOGNIZED,
 * whose getNumber returns -1.
 */
package com.tapsdk.tapad.model.entities;

import com.google.protobuf.Internal;

public enum OsType implements Internal.EnumLite {
    OsType_unknown(0),
    OsType_android(1),
    OsType_ios(2),
    UNRECOGNIZED(-1);
    
    private final int value;

    OsType(int value) {
        this.value = value;
    }

    public final int getNumber() {
        return this.value;
    }
}
