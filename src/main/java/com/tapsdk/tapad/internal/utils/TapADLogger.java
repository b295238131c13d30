/*
 * Writes to Android's Log under the tag AdSDK followed by SdkConfig's tag. Debug lines check the
 * debug flag on every call.
 */
package com.tapsdk.tapad.internal.utils;

import android.util.Log;

import com.tapsdk.tapad.SdkConfig;

/**
 * The SDK's log. Debug lines appear only with debug on (TapAdConfig.enableDebug); errors always.
 */
public class TapADLogger {

    private static final String TAG = "AdSDK";

    public static void d(String message) {
        if (SdkConfig.isDebugEnabled()) {
            Log.d(TAG + SdkConfig.getTag(), message);
        }
    }

    public static void e(String message) {
        Log.e(TAG + SdkConfig.getTag(), message);
    }
}
