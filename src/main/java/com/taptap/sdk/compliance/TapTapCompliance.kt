/*
 * Runs the anti-addiction startup check: startup records the open id, posts it with the client id
 * to the compliance service on the IO scope, keeps the real-name settings from a successful
 * answer, and passes a code to the one registered callback. TapAuthorizationApi reads openId
 * later, so startup has to come first.
 */
package com.taptap.sdk.compliance

import android.app.Activity
import com.taptap.sdk.compliance.internal.RealNameConfig
import com.taptap.sdk.compliance.internal.TapComplianceSettings
import com.taptap.sdk.compliance.internal.complianceScope
import com.taptap.sdk.compliance.internal.logInfo
import com.taptap.sdk.compliance.internal.postCompliance
import com.taptap.sdk.core.TapTapSdk
import kotlinx.coroutines.launch
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import org.json.JSONObject

object TapTapCompliance {
  /**
   * Only one callback is held; registering again replaces it, and a result arriving while none is
   * registered is dropped.
   */
  @Volatile private var callback: TapTapComplianceCallback? = null

  /** The player of the last startup, whose identity the authorization check asks for. */
  @Volatile internal var openId: String? = null

  @JvmStatic
  fun registerComplianceCallback(callback: TapTapComplianceCallback) {
    this.callback = callback
  }

  /**
   * Asks the compliance service whether the player may play now and keeps the settings it gives.
   * The registered callback gets the code on the activity's main thread: 500 the player may play,
   * 1100 under age, 1030 a banned period, 1050 past the time limit, 1200 the player's data could
   * not be checked (also when the request fails, with its description in the extras).
   */
  @JvmStatic
  fun startup(activity: Activity, openId: String) {
    this.openId = openId
    complianceScope.launch {
      val body = JSONObject().put("client_id", TapTapSdk.options.clientId).put("open_id", openId)
      val result = postCompliance("/anti-addiction/v1/startup", body, StartupResult.serializer())
      // A success without real_name_config clears the settings to null; a failure keeps those of
      // the previous startup.
      result.getOrNull()?.let { TapComplianceSettings.realNameConfig = it.realNameConfig }
      // Example: a request that finally fails gives 1200 with extras {description: the exception's
      // text}; an answer with code 500 gives 500 and empty extras.
      val code = result.getOrNull()?.code ?: 1200
      val extras = result.exceptionOrNull()?.let { mapOf("description" to it.toString()) } ?: emptyMap()
      logInfo("startup of $openId: $code $extras")
      activity.runOnUiThread { callback?.onComplianceResult(code, extras) }
    }
  }

  @Serializable
  private class StartupResult(
      val code: Int,
      @SerialName("real_name_config") val realNameConfig: RealNameConfig? = null,
  )
}
