/*
 * Shared Json setup for decoding server answers and storing the account.
 */
package com.taptap.sdk.kit.internal.json

import kotlinx.serialization.json.Json

object TapJson {
  /** Fields the classes do not declare are skipped, so the server may add fields. */
  val json = Json { ignoreUnknownKeys = true }
}
