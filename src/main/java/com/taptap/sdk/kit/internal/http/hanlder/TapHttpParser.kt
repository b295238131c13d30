/*
 * Turns a raw answer into a value or an exception; the default parser ignores the HTTP status and
 * trusts only the envelope's success flag, so a missing or non-boolean flag counts as failure.
 */
package com.taptap.sdk.kit.internal.http.hanlder

import com.taptap.sdk.kit.internal.http.TapHttpError
import com.taptap.sdk.kit.internal.http.TapHttpException
import com.taptap.sdk.kit.internal.json.TapJson
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

interface TapHttpParser<T> {
  /** The result of an answer; throws for an error answer. */
  fun parse(httpCode: Int, body: String): T

  /**
   * Reads the server's envelope {"success", "data"}: the data of a success goes to parseResult, whose
   * null is a failure too; the data of an error becomes a ServerError.
   */
  class SdkDefaultParser<T>(private val parseResult: (JsonElement?) -> T?) : TapHttpParser<T> {
    override fun parse(httpCode: Int, body: String): T {
      val envelope = TapJson.json.parseToJsonElement(body).jsonObject
      val data = envelope["data"]
      // Example: {"success":false,"data":{"error":"invalid_grant"}} throws ServerError with that
      // error and an empty description; a body that is not a JSON object already throws while
      // parsing.
      if (envelope["success"]?.jsonPrimitive?.booleanOrNull != true) {
        throw TapHttpException.ServerError(
            httpCode, TapJson.json.decodeFromJsonElement<TapHttpError>(data ?: JsonObject(emptyMap())))
      }
      return parseResult(data) ?: throw TapHttpException("Unreadable answer: $body")
    }
  }
}
