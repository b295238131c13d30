/*
 * Rebuilds a TapTapAccount from two stored JSON strings, one holding token fields and one holding
 * profile fields. migrate parses the token string first and builds an AccessToken, then parses the
 * profile string and combines the two. An empty string, a parse failure or a missing required key
 * at either stage returns null instead of throwing. The scope field is a whitespace-separated
 * string that the private helper turns into a set.
 */
package com.taptap.sdk.login.internal.legacy

import android.text.TextUtils
import com.taptap.sdk.kit.internal.TapLogger
import com.taptap.sdk.kit.internal.json.TapJson
import com.taptap.sdk.login.AccessToken
import com.taptap.sdk.login.TapTapAccount
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive

internal object MigrationHelper {
  /**
   * Splits on runs of whitespace, so "a  b b" gives the set {a, b}, with duplicates collapsed.
   * dropLastWhile removes empty tokens left by trailing whitespace. An empty input returns an
   * empty set.
   */
  private fun convertScopeStringToSet(str: String): Set<String> {
    var result = HashSet<String>()
    if (TextUtils.isEmpty(str)) {
      return result
    }
    try {
      val split = str.split("\\s+".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
      result = HashSet(listOf(*split))
    } catch (ignore: Exception) {}
    return result
  }

  /** 迁移token和Account缓存 */
  fun migrate(tokenString: String, profileString: String): TapTapAccount? {
    val tokenJson: JsonObject? =
        if (tokenString.isEmpty()) {
          null
        } else {
          try {
            TapJson.json.decodeFromString<JsonObject>(tokenString)
          } catch (e: Exception) {
            TapLogger.loge("TapJson", throwable = e)
            null
          }
        }
    if (tokenJson == null) {
      return null
    }
    // getValue throws for a missing key and jsonPrimitive throws for a non-primitive value.
    // runCatching turns either into null, and the elvis returns early, so a token lacking any of
    // the five keys yields no account.
    val accessToken = kotlin.runCatching {
      AccessToken(
          tokenJson.getValue("kid").jsonPrimitive.content,
          tokenJson.getValue("token_type").jsonPrimitive.content,
          tokenJson.getValue("mac_key").jsonPrimitive.content,
          tokenJson.getValue("mac_algorithm").jsonPrimitive.content,
          convertScopeStringToSet(tokenJson.getValue("scope").jsonPrimitive.content),
      )
    }.getOrNull() ?: return null
    // The profile is parsed only after the token succeeded, with the same handling of empty and
    // invalid input.
    val profileJson: JsonObject? =
        if (profileString.isEmpty()) {
          null
        } else {
          try {
            TapJson.json.decodeFromString<JsonObject>(profileString)
          } catch (e: Exception) {
            TapLogger.loge("TapJson", throwable = e)
            null
          }
        }
    if (profileJson == null) {
      return null
    }
    // openid and unionid are required through getValue. name, avatar and email are optional: an
    // absent key gives null for that field.
    return kotlin.runCatching {
      profileJson.let { obj ->
        TapTapAccount(
            accessToken,
            obj.getValue("openid").jsonPrimitive.content,
            obj.getValue("unionid").jsonPrimitive.content,
            obj["name"]?.jsonPrimitive?.content,
            obj["avatar"]?.jsonPrimitive?.content,
            obj["email"]?.jsonPrimitive?.content,
        )
      }
    }.getOrNull()
  }
}
