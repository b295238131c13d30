/*
 * Posts the device's token and OneID data to the GID server and decodes the gid from the success
 * envelope; connection failures are retried by the default backoff, and any final failure is
 * logged and returned as null rather than thrown.
 */
package com.taptap.sdk.gid.service.network

import com.taptap.sdk.gid.data.request.DeviceRequest
import com.taptap.sdk.gid.data.response.Gid
import com.taptap.sdk.kit.internal.TapLogger
import com.taptap.sdk.kit.internal.http.TapHttp
import com.taptap.sdk.kit.internal.http.call.TapHttpCall
import com.taptap.sdk.kit.internal.http.hanlder.TapHttpParser
import com.taptap.sdk.kit.internal.http.hanlder.TapHttpRetry
import com.taptap.sdk.kit.internal.json.TapJson
import kotlinx.serialization.json.decodeFromJsonElement
import org.json.JSONObject

/** The GID server's API. */
internal class GidApiService {
  /**
   * Not authorized, so requests carry only what the Gid module's signer adds, if one is
   * registered.
   */
  private val http = TapHttp.newBuilder("Gid", "4.5.7").build()

  /** The GID the server gives the request's device, or null when the request fails. */
  suspend fun query(request: DeviceRequest): Gid? {
    val param = http.postJson("/gid/v1/query")
    param.addBody(JSONObject().put("token", request.token).put("data", request.data))
    val parser = TapHttpParser.SdkDefaultParser { TapJson.json.decodeFromJsonElement<Gid>(it!!) }
    val result = TapHttpCall(param, parser, TapHttpRetry.SdkDefault(param.backoffHandler)).enqueueResult()
    result.exceptionOrNull()?.let { TapLogger.loge("Gid", throwable = it) }
    return result.getOrNull()
  }
}
