package com.tapsdk.tapad.model.entities;

public enum OsType implements l1.m_2.a_2 {
    OsType_unknown(0),
    OsType_android(1),
    OsType_ios(2),
    /**
     * Wire numbers 0 to 2 are fixed; UNRECOGNIZED takes -1, which none of them uses.
     */
    UNRECOGNIZED(-1);
    
    private static final l1.m_2.b_2<OsType> internalValueMap = new l1.m_2.b_2<OsType>() {
    };
    private final int value;

    OsType(int value) {
        this.value = value;
    }

    public final int getNumber() {
        return this.value;
    }
}
