/*
 * Shared HTTP plumbing for the compliance module: postCompliance posts a JSON body, unwraps the
 * success envelope's data into the caller's type and returns a Result, retrying only connection
 * failures; complianceScope runs those calls off the main thread; logInfo writes info logs only
 * while TapLogger is on.
 */
package com.taptap.sdk.compliance.internal

import android.util.Log
import com.taptap.sdk.kit.internal.TapLogger
import com.taptap.sdk.kit.internal.http.TapHttp
import com.taptap.sdk.kit.internal.http.call.TapHttpCall
import com.taptap.sdk.kit.internal.http.hanlder.TapHttpParser
import com.taptap.sdk.kit.internal.http.hanlder.TapHttpRetry
import com.taptap.sdk.kit.internal.json.TapJson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.serialization.KSerializer
import org.json.JSONObject

/**
 * Built once, on the first request; it never adds an Authorization header.
 */
private val http by lazy { TapHttp.newBuilder("Compliance", "4.5.7").build() }

/** Runs the compliance module's requests; one failure does not cancel the others. */
internal val complianceScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

/** Posts body to the compliance service at path; the answer's data read with serializer. */
internal suspend fun <T> postCompliance(path: String, body: JSONObject, serializer: KSerializer<T>): Result<T> {
  val param = http.postJson(path)
  param.addBody(body)
  // A success envelope without data throws at the non-null assertion and ends as a failed Result,
  // with no retry since it is not an IOException.
  val parser = TapHttpParser.SdkDefaultParser { TapJson.json.decodeFromJsonElement(serializer, it!!) }
  return TapHttpCall(param, parser, TapHttpRetry.SdkDefault(param.backoffHandler)).enqueueResult()
}

/** Logs message while the SDK's log is on. */
internal fun logInfo(message: String) {
  if (TapLogger.enabled) {
    Log.i("Compliance", message)
  }
}
