/*
 * Maps the integer results of the OAID provider's init call to named entries; from scans the list
 * and falls back to UNKNOWN, so an unlisted code never throws.
 */
package com.taptap.sdk.common.oaid

/** The codes the device's OAID provider answers InitSdk with. */
enum class ErrorCode(val code: Int) {
  INIT_INFO_RESULT_OK(1008610),
  INIT_ERROR_MANUFACTURER_NOSUPPORT(1008611),
  INIT_ERROR_DEVICE_NOSUPPORT(1008612),
  INIT_ERROR_LOAD_CONFIGFILE(1008613),
  INIT_INFO_RESULT_DELAY(1008614),
  INIT_HELPER_CALL_ERROR(1008615),
  INIT_ERROR_CERT_ERROR(1008616),
  UNKNOWN(-1);

  companion object {
    /** The code's entry; UNKNOWN for a code not listed. */
    fun from(code: Int) = entries.firstOrNull { it.code == code } ?: UNKNOWN
  }
}
