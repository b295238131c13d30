/*
 * Keeps the signed-in account in memory in two forms, public and serializable, and persists the
 * serializable one as JSON. load has to run before any write, since prefs is lateinit; it reads
 * the stored JSON or migrates older token and profile entries, then deletes those. authorization
 * signs a request with the account's MAC key.
 */
package com.taptap.sdk.login.internal

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import com.taptap.sdk.kit.internal.json.TapJson
import com.taptap.sdk.login.TapTapAccount
import com.taptap.sdk.login.TapTapAccountInternal
import com.taptap.sdk.login.internal.legacy.MigrationHelper
import com.taptap.sdk.login.toTapAccount
import java.util.UUID
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlinx.serialization.encodeToString
import okhttp3.HttpUrl

/** The signed-in account, kept in the preferences so that it outlives the process. */
internal object AccountManager {
  private lateinit var prefs: SharedPreferences

  /**
   * The accountInternal setter leaves this alone, so both must be set together, as load and
   * clearCache do.
   */
  @Volatile var account: TapTapAccount? = null

  @Volatile
  var accountInternal: TapTapAccountInternal? = null
    set(value) {
      field = value
      // Null removes the stored key, so clearing the account clears storage too.
      prefs.edit().putString("account", value?.let { TapJson.json.encodeToString(it) }).apply()
    }

  /** Reads the stored account; without one, an account an older version stored is migrated. */
  fun load(context: Context) {
    prefs = context.getSharedPreferences("com.taptap.sdk.login", Context.MODE_PRIVATE)
    val stored = prefs.getString("account", null)
    accountInternal =
        if (stored != null) {
          // A stored value that no longer decodes throws, and load fails with it.
          TapJson.json.decodeFromString<TapTapAccountInternal>(stored)
        } else {
          // Assigning through the setter writes a migrated account back as JSON, so later loads
          // take the first branch.
          MigrationHelper.migrate(prefs.getString("token", "")!!, prefs.getString("profile", "")!!)?.let {
            val token = it.accessToken
            TapTapAccountInternal(
                token.kid, token.tokenType, token.macKey, token.macAlgorithm, token.scopes.joinToString(" "),
                it.openId, it.unionId, it.name, it.avatar, it.email)
          }
        }
    account = accountInternal?.toTapAccount()
    // The legacy keys are removed on every load, migrated or not.
    prefs.edit().remove("token").remove("profile").apply()
  }

  fun clearCache() {
    account = null
    accountInternal = null
  }

  /**
   * The MAC Authorization header that signs a request with the account's token: the time, a nonce,
   * the method, the path and query, the host and the port, keyed with the token's MAC key.
   */
  fun authorization(method: String, url: HttpUrl): String? {
    val token = account?.accessToken ?: return null
    val ts = System.currentTimeMillis() / 1000
    val nonce = UUID.randomUUID().toString()
    // Example: /v1/x?a=1 signs as "/v1/x?a=1"; with no query nothing is appended.
    val query = url.encodedQuery()?.let { "?$it" } ?: ""
    val text = "$ts\n$nonce\n$method\n${url.encodedPath()}$query\n${url.host()}\n${url.port()}\n\n"
    // Any other algorithm name falls back to HmacSHA1.
    val algorithm = if (token.macAlgorithm == "hmac-sha-256") "HmacSHA256" else "HmacSHA1"
    val mac = Mac.getInstance(algorithm)
    mac.init(SecretKeySpec(token.macKey.toByteArray(), algorithm))
    val signature = Base64.encodeToString(mac.doFinal(text.toByteArray()), Base64.NO_WRAP)
    return "MAC id=\"${token.kid}\",ts=\"$ts\",nonce=\"$nonce\",mac=\"$signature\""
  }
}
