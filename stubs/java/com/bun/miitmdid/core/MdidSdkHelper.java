/*
 * A stand-in, not part of the project: the device's OAID provider, under the class names of the
 * vendor's helper, which the login SDK's OAIDStrategy1 reaches by reflection. InitSdk hands the
 * device's OAID to the listener at once and answers 1008610 (ok); a device without a provider
 * (oaid null) answers 1008612 (device not supported) and never calls the listener.
 */
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;

public final class MdidSdkHelper {
    /** The device's OAID; null for a device without a provider. */
    public static volatile String oaid = "8f0c6a52-5b1e-4d3a-9f47-2c1d0e6b7a31";

    private MdidSdkHelper() {
    }

    /** Takes the app's certificate; the stand-in checks none. */
    public static boolean InitCert(Context context, String pem) {
        return pem != null;
    }

    /**
     * The context and the logging flag are ignored here, while the vendor's InitSdk uses the flag
     * to turn its log output on.
     */
    public static int InitSdk(Context context, boolean logging, IIdentifierListener listener) {
        String id = oaid;
        if (id == null) {
            return 1008612;
        }
        listener.OnSupport(true, () -> id);
        return 1008610;
    }
}
