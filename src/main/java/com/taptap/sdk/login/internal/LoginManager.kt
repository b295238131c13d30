/*
 * Signs a player in with an OAuth authorization code protected by PKCE. login makes a random
 * verifier and sends its hash to the authorize endpoint on an IO coroutine. It reads the code from
 * the redirect's Location header and passes the code and the verifier to
 * NetworkClient.loginWithCode. On success the account goes into AccountManager before the caller
 * is told. Every callback is posted to the main thread. init must run first: it registers the
 * signer and the authorizer with TapHttp, loads the stored account and starts a token refresh.
 */
package com.taptap.sdk.login.internal

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Base64
import com.taptap.sdk.core.TapTapSdk
import com.taptap.sdk.kit.internal.TapTapKit
import com.taptap.sdk.kit.internal.callback.TapTapCallback
import com.taptap.sdk.kit.internal.exception.TapTapException
import com.taptap.sdk.kit.internal.http.TapHttp
import com.taptap.sdk.login.TapTapAccount
import com.taptap.sdk.login.TapTapAccountInternal
import com.taptap.sdk.login.internal.net.NetworkClient
import com.taptap.sdk.login.internal.net.TapSignLogin
import com.taptap.sdk.login.toTapAccount
import java.io.IOException
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request

internal object LoginManager {
  /** Names this run of the app to the sign-in server. */
  val sessionId: String = UUID.randomUUID().toString()

  /**
   * SupervisorJob keeps one failed login coroutine from cancelling the scope, so later logins can
   * still launch.
   */
  private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
  private val networkClient = NetworkClient()

  /** The approval answers with a redirect to the app, which is read here and not followed. */
  private val authorizeClient by lazy { OkHttpClient.Builder().followRedirects(false).build() }

  /** Plugs the login's signing into its requests, reads the stored account and renews its token. */
  fun init(context: Context) {
    TapHttp.signs["TapLogin"] = TapSignLogin()
    TapHttp.authorizer = AccountManager::authorization
    AccountManager.load(context)
    networkClient.refreshToken()
  }

  /**
   * Asks the authorization page for a code for the scopes, with a PKCE challenge, then signs in
   * with the code and keeps the account. The player's refusal is a cancel.
   */
  fun login(scopes: Array<String>, callback: TapTapCallback<TapTapAccount>) {
    // 32 random bytes encode, without padding, to 43 URL-safe characters.
    val verifier = base64(ByteArray(32).also { SecureRandom().nextBytes(it) })
    scope.launch {
      val answer =
          try {
            // This is the S256 form: Base64url of the SHA-256 of the verifier's bytes. The
            // verifier itself leaves this coroutine only in loginWithCode.
            authorize(scopes, base64(MessageDigest.getInstance("SHA-256").digest(verifier.toByteArray())))
          } catch (e: IOException) {
            // authorize throws IOException when the response has no Location header too, so a
            // missing redirect fails the login here.
            onMain { callback.onFail(TapTapException("Fail to authorize: ${e.message}")) }
            return@launch
          }
      val code = answer.getQueryParameter("code")
      if (code == null) {
        val error = answer.getQueryParameter("error")
        onMain {
          // Any other error, or no error parameter at all, fails with that text, which may read
          // "null".
          if (error == "access_denied") callback.onCancel()
          else callback.onFail(TapTapException("Fail to authorize: $error"))
        }
        return@launch
      }
      networkClient.loginWithCode(
          code,
          verifier,
          object : TapTapCallback<TapTapAccountInternal> {
            override fun onSuccess(result: TapTapAccountInternal) {
              val account = result.toTapAccount()
              // The account is stored before onSuccess is posted, so the caller's callback finds
              // it already set in AccountManager.
              AccountManager.account = account
              AccountManager.accountInternal = result
              onMain { callback.onSuccess(account) }
            }

            override fun onCancel() {
              onMain { callback.onCancel() }
            }

            override fun onFail(exception: TapTapException) {
              onMain { callback.onFail(exception) }
            }
          })
    }
  }

  /** The redirect the authorization page answers: with a code, or with an error. */
  private fun authorize(scopes: Array<String>, challenge: String): Uri {
    val url =
        TapTapKit.baseUrl.resolve("oauth2/v1/authorize")!!.newBuilder()
            .addQueryParameter("client_id", TapTapSdk.options.clientId)
            .addQueryParameter("response_type", "code")
            .addQueryParameter("redirect_uri", "tapoauth://authorize")
            .addQueryParameter("scope", scopes.joinToString(" "))
            .addQueryParameter("code_challenge", challenge)
            .addQueryParameter("code_challenge_method", "S256")
            .build()
    // execute blocks, which is why authorize runs only inside the IO coroutine. use closes the
    // response whether or not the header is present.
    authorizeClient.newCall(Request.Builder().url(url).build()).execute().use {
      return Uri.parse(it.header("Location") ?: throw IOException("No redirect: ${it.code()}"))
    }
  }

  private fun onMain(block: () -> Unit) {
    // Posts go to the main looper's queue, so callbacks run there in the order they were posted.
    Handler(Looper.getMainLooper()).post(block)
  }

  /**
   * URL-safe characters without padding or line breaks keep the verifier and the challenge usable
   * as query values.
   */
  private fun base64(bytes: ByteArray) =
      Base64.encodeToString(bytes, Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
}
