/*
 * Receives each startup's code and extras on the activity's UI thread.
 */
package com.taptap.sdk.compliance

/** Gets the code of each compliance startup. */
interface TapTapComplianceCallback {
  fun onComplianceResult(code: Int, extras: Map<String, Any>)
}
