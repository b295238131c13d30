/*
 * Asks for the identity status of the player recorded by the last TapTapCompliance.startup and
 * turns the status string into exactly one callback call; the request runs on the compliance IO
 * scope and the result is posted to the main looper.
 */
package com.taptap.sdk.compliance.api

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.taptap.sdk.compliance.TapAuthorizationCallback
import com.taptap.sdk.compliance.TapTapCompliance
import com.taptap.sdk.compliance.bean.IdentityVerifyState
import com.taptap.sdk.compliance.internal.complianceScope
import com.taptap.sdk.compliance.internal.postCompliance
import kotlinx.coroutines.launch
import org.json.JSONObject

object TapAuthorizationApi {
  /**
   * Asks the compliance service for the identity state of the player of the last startup, as the
   * account's real-name data gives it. On the main thread: a verified player goes to onSuccess, one
   * under review to goToUnderReview, any other to goToRealNameManual, a failed request to onFail.
   */
  fun checkAuthorizationFromTapTap(activity: Activity?, callback: TapAuthorizationCallback) {
    complianceScope.launch {
      // openId is null before any startup, and org.json's put drops a key given null, so the body
      // is then empty.
      val body = JSONObject().put("open_id", TapTapCompliance.openId)
      val result = postCompliance("/anti-addiction/v1/identity", body, IdentityVerifyState.serializer())
      Handler(Looper.getMainLooper()).post {
        val state = result.getOrNull()
        // Parsing a success always yields a status string, so null here means a failed request,
        // whose exception onFail receives.
        when (state?.status) {
          null -> callback.onFail(result.exceptionOrNull())
          "verified" -> callback.onSuccess(state)
          "reviewing" -> callback.goToUnderReview()
          else -> callback.goToRealNameManual()
        }
      }
    }
  }
}
