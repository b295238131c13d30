/*
 * Sends one TapHttpParam over the shared OkHttp client and turns the answer into a Result: execute
 * assembles URL, headers and body, sends synchronously and hands status and body to the parser,
 * while enqueueResult runs it on the IO dispatcher and repeats it while the retry policy returns a
 * wait.
 */
package com.taptap.sdk.kit.internal.http.call

import com.taptap.sdk.kit.internal.TapTapKit
import com.taptap.sdk.kit.internal.http.TapHttp
import com.taptap.sdk.kit.internal.http.TapHttpParam
import com.taptap.sdk.kit.internal.http.hanlder.ITapHttpSign
import com.taptap.sdk.kit.internal.http.hanlder.TapHttpParser
import com.taptap.sdk.kit.internal.http.hanlder.TapHttpRetry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import okhttp3.Headers
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody

class TapHttpCall<T>(
    private val param: TapHttpParam,
    private val parser: TapHttpParser<T>,
    private val retry: TapHttpRetry,
) {

  /** Sends the request, again as often as retry allows; the parsed answer, or the last failure. */
  suspend fun enqueueResult(): Result<T> =
      withContext(Dispatchers.IO) {
        var attempt = 0
        var result: Result<T>
        do {
          result = runCatching { execute() }
          // attempt counts failures from 1; a success, or a policy answer of null, ends the loop
          // with the last result.
          val wait = result.exceptionOrNull()?.let { retry.delayBefore(++attempt, it) }
          wait?.let { delay(it) }
        } while (wait != null)
        result
      }

  private fun execute(): T {
    val http = param.http
    val sign = TapHttp.signs[http.module]
    // The leading slash is dropped so the path resolves beneath the base address's path instead of
    // replacing it.
    val url =
        TapTapKit.baseUrl.resolve(param.path.removePrefix("/"))!!.newBuilder().apply {
          sign?.fixQueryParams?.forEach { (name, value) -> addQueryParameter(name, value) }
        }.build()
    val body = param.body.toString()
    val headers = HashMap(sign?.getHeaders(http.module, http.version, param.method) ?: emptyMap())
    if (http.authorization) {
      TapHttp.authorizer?.invoke(param.method, url)?.let { headers["Authorization"] = it }
    }
    // The signer gets the same header map that builds the request, so headers it adds are sent.
    sign?.handle(ITapHttpSign.HandleData(param.method, url, body, headers))
    val request =
        Request.Builder()
            .url(url)
            .headers(Headers.of(headers))
            .method(param.method, RequestBody.create(MediaType.get("application/json; charset=utf-8"), body))
            .build()
    TapHttp.client.newCall(request).execute().use {
      return parser.parse(it.code(), it.body()!!.string())
    }
  }
}
