/*
 * Entry point that has to run before any other SDK call: init keeps the options, reads the server
 * address through TapTapKit, sets logging and starts the login. options is lateinit, so reading it
 * earlier, as TapTapCompliance.startup does, throws.
 */
package com.taptap.sdk.core

import android.content.Context
import com.taptap.sdk.compliance.option.TapTapComplianceOptions
import com.taptap.sdk.kit.internal.TapLogger
import com.taptap.sdk.kit.internal.TapTapKit
import com.taptap.sdk.login.internal.LoginManager

object TapTapSdk {
  internal lateinit var options: TapTapSdkOptions

  /** The compliance switches given to init; kept as given, nothing reads them. */
  internal lateinit var complianceOptions: TapTapComplianceOptions

  /** Starts the SDK: the server address, the log, and the login with the stored account. */
  @JvmStatic
  fun init(context: Context, options: TapTapSdkOptions, complianceOptions: TapTapComplianceOptions) {
    this.options = options
    this.complianceOptions = complianceOptions
    TapTapKit.init(context)
    TapLogger.enabled = options.enableLog
    LoginManager.init(context)
  }
}
