/* A stand-in, not part of the project: the ids the device's OAID provider gives (see MdidSdkHelper). */
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    /**
     * Only getOAID here; the library's IdSupplier also declares getVAID and getAAID.
     */
    String getOAID();
}
