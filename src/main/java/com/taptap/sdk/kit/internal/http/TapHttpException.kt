/*
 * HTTP-layer failures: a plain TapHttpException for an unreadable answer, and ServerError for an
 * error answer with its HTTP code and decoded body, whose fields default to empty.
 */
package com.taptap.sdk.kit.internal.http

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

open class TapHttpException(message: String) : Exception(message) {
  /** The server answered with an error, such as "invalid_grant". */
  class ServerError(val httpCode: Int, val error: TapHttpError) :
      TapHttpException("$httpCode ${error.error}: ${error.description}")
}

/** The data of an error answer. */
@Serializable
class TapHttpError(
    val error: String = "",
    @SerialName("error_description") val description: String = "",
)
