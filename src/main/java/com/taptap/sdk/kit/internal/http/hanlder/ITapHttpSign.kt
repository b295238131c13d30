/*
 * Per-module hook that TapHttpCall looks up by module name: fixed query parameters go on each URL,
 * and getHeaders gives the base headers before handle runs.
 */
package com.taptap.sdk.kit.internal.http.hanlder

import okhttp3.HttpUrl

/** A module's additions to each of its requests. */
interface ITapHttpSign {
  val fixQueryParams: Map<String, String>

  fun getHeaders(moduleName: String, moduleVersion: String, method: String): Map<String, String>

  /** Called last for each request; may add headers worked out from the request. */
  fun handle(data: HandleData)

  class HandleData(
      val method: String,
      val url: HttpUrl,
      val body: String,
      val headers: MutableMap<String, String>,
  )
}
