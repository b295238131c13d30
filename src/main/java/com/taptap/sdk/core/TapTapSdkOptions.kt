package com.taptap.sdk.core

/** The game's client id and token at the SDK server, and its region (0 is the only one used). */
class TapTapSdkOptions(val clientId: String, val clientToken: String, val region: Int) {
  /** Whether the SDK writes its log. */
  var enableLog = false
}
