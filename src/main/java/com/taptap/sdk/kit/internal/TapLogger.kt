/*
 * Global error-log switch: loge forwards to Log.e only while enabled, otherwise messages and
 * throwables are dropped.
 */
package com.taptap.sdk.kit.internal

import android.util.Log

object TapLogger {
  /** Set from TapTapSdkOptions.enableLog when the SDK starts; nothing is logged while false. */
  var enabled = false

  fun loge(tag: String, message: String? = null, throwable: Throwable? = null) {
    if (enabled) {
      Log.e(tag, message, throwable)
    }
  }
}
