/*
 * Builds a query-string-style line naming the OS release, device model and package name; needs
 * TapTapKit.init for the context.
 */
package com.taptap.sdk.kit.internal.utils

import android.os.Build
import com.taptap.sdk.kit.internal.TapTapKit

object PlatformXUA {
  /** Names the platform, its version, the device model and the app for the server. */
  fun getTrackUA(): String =
      "PLT=Android&OSV=${Build.VERSION.RELEASE}&MD=${Build.MODEL}&PN=${TapTapKit.context.packageName}"
}
