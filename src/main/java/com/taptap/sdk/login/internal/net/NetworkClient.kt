/*
 * Sends the login module's two token requests on a shared background coroutine scope. One
 * exchanges an authorization code and its PKCE verifier for an account; the other renews the
 * stored account. Both build a JSON body with device info and send it through a lazily built
 * TapHttp client with the default retry handler. The response data is decoded into
 * TapTapAccountInternal. loginWithCode reports to its callback, while refreshToken writes straight
 * into AccountManager. Both methods return at once, and their results are handled later on an IO
 * dispatcher thread.
 */
package com.taptap.sdk.login.internal.net

import android.os.Build
import com.taptap.sdk.kit.internal.TapLogger
import com.taptap.sdk.kit.internal.callback.TapTapCallback
import com.taptap.sdk.kit.internal.exception.TapTapException
import com.taptap.sdk.kit.internal.http.TapHttp
import com.taptap.sdk.kit.internal.http.TapHttpException
import com.taptap.sdk.kit.internal.http.call.TapHttpCall
import com.taptap.sdk.kit.internal.http.hanlder.TapHttpParser
import com.taptap.sdk.kit.internal.http.hanlder.TapHttpRetry
import com.taptap.sdk.kit.internal.identifier.TapIdentifierUtil
import com.taptap.sdk.kit.internal.json.TapJson
import com.taptap.sdk.login.TapTapAccountInternal
import com.taptap.sdk.login.toTapAccount
import com.taptap.sdk.login.internal.AccountManager
import com.taptap.sdk.login.internal.LoginManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.decodeFromJsonElement
import org.json.JSONObject

internal class NetworkClient {

  companion object {
    /**
     * The scope lives in the companion, so every NetworkClient instance shares it. SupervisorJob
     * keeps one failed request from cancelling other requests launched in the same scope.
     */
    private val loginNetworkScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
  }

  /**
   * The client is built on the first request and then reused by both endpoints of this instance.
   */
  private val tokenHttp: TapHttp by lazy {
    TapHttp.newBuilder(
            // module name
            "TapLogin",
            // module version
            "4.5.7")
        .enableAuthorization()
        .build()
  }

  fun loginWithCode(
      code: String,
      codeVerifier: String,
      callback: TapTapCallback<TapTapAccountInternal>,
  ) {
    // The callback runs on a Dispatchers.IO thread, not the caller's thread.
    loginNetworkScope.launch {
      val param = tokenHttp.postJson("/auth/v1/login-by-authorization-code")
      val json =
          JSONObject().apply {
            put("code", code)
            put("code_verifier", codeVerifier)
            put("redirect_uri", "tapoauth://authorize")
            // The session id is read when the request is built, not when loginWithCode is called.
            put("session_id", LoginManager.sessionId)
            put("session_type", "tapsdk")
            // device_id joins manufacturer and model with a space, for example "Google Pixel 7".
            val deviceInfo =
                hashMapOf(
                    "device_id" to Build.MANUFACTURER + " " + Build.MODEL,
                    "uuid" to TapIdentifierUtil.getInstallUUID(),
                )
            val info: String? =
                try {
                  TapJson.json.encodeToString(deviceInfo)
                } catch (e: Exception) {
                  TapLogger.loge("TapJson", throwable = e)
                  null
                }
            // If encoding fails, info is sent as an empty string rather than left out.
            put("info", info ?: "")
          }
      param.addBody(json)
      val call =
          TapHttpCall(
              param,
              TapHttpParser.SdkDefaultParser<TapTapAccountInternal>(
                  parseResult = {
                    if (it == null) {
                      null
                    } else {
                      try {
                        // Decoding failures are logged and give a null result, the same as a
                        // response with no data.
                        TapJson.json.decodeFromJsonElement<TapTapAccountInternal?>(it)
                      } catch (e: Exception) {
                        TapLogger.loge("TapJson", throwable = e)
                        null
                      }
                    }
                  },
              ),
              TapHttpRetry.SdkDefault(param.backoffHandler),
          )
      val result = call.enqueueResult()
      if (result.isSuccess) {
        // 拿到 TapTapAccountInternal
        callback.onSuccess(result.getOrThrow())
      }
      // Any exception in the result is replaced by a generic TapTapException, so the original
      // cause does not reach the callback.
      if (result.exceptionOrNull() != null) {
        callback.onFail(TapTapException("Fail to fetch token"))
      }
    }
  }

  fun refreshToken() {
    // Without a stored internal account there is nothing to renew, so no request is launched.
    if (AccountManager.accountInternal == null) {
      return
    }
    loginNetworkScope.launch {
      val param = tokenHttp.postJson("/auth/v1/login-by-token")
      // Unlike the code login, this body carries only the info field.
      val json =
          JSONObject().apply {
            val deviceInfo =
                hashMapOf(
                    "device_id" to Build.MANUFACTURER + " " + Build.MODEL,
                    "uuid" to TapIdentifierUtil.getInstallUUID(),
                )
            val info: String? =
                try {
                  TapJson.json.encodeToString(deviceInfo)
                } catch (e: Exception) {
                  TapLogger.loge("TapJson", throwable = e)
                  null
                }
            put("info", info ?: "")
          }
      param.addBody(json)
      val call =
          TapHttpCall(
              param,
              TapHttpParser.SdkDefaultParser<TapTapAccountInternal>(
                  parseResult = {
                    if (it == null) {
                      null
                    } else {
                      try {
                        TapJson.json.decodeFromJsonElement<TapTapAccountInternal?>(it)
                      } catch (e: Exception) {
                        TapLogger.loge("TapJson", throwable = e)
                        null
                      }
                    }
                  },
              ),
              TapHttpRetry.SdkDefault(param.backoffHandler),
          )
      val result = call.enqueueResult()
      if (result.isSuccess) {
        val account = result.getOrThrow()
        // 更新token
        AccountManager.account = account.toTapAccount()
        AccountManager.accountInternal = account
      }
      val exception = result.exceptionOrNull()
      // Only a server error with code "invalid_grant" clears the cache. Network failures and other
      // server errors leave the stored account in place.
      if ((exception is TapHttpException.ServerError) && exception.error.error == "invalid_grant") {
        // 无法刷新token，应该登出了
        AccountManager.clearCache()
      }
    }
  }
}
