/*
 * Describes how one module talks to the SDK server: a TapHttp fixes the module name, version and
 * whether requests are authorized, and postJson opens a TapHttpParam that gathers the JSON body.
 * The companion holds what all modules share and TapHttpCall reads at send time: the one OkHttp
 * client, the signing table keyed by module name, and the authorizer producing the Authorization
 * header.
 */
package com.taptap.sdk.kit.internal.http

import com.taptap.sdk.kit.internal.http.hanlder.ITapHttpSign
import com.taptap.sdk.kit.internal.http.hanlder.TapHttpRetry
import java.util.concurrent.ConcurrentHashMap
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import org.json.JSONObject

/** A module's requests to the SDK server at TapTapKit.baseUrl. */
class TapHttp
private constructor(
    internal val module: String,
    internal val version: String,
    internal val authorization: Boolean,
) {

  fun postJson(path: String) = TapHttpParam(this, "POST", path)

  class Builder(private val module: String, private val version: String) {
    private var authorization = false

    /** Each request carries the Authorization header that authorizer gives, if any. */
    fun enableAuthorization() = apply { authorization = true }

    fun build() = TapHttp(module, version, authorization)
  }

  companion object {
    /**
     * One client for all modules, so its connection pool and threads are shared.
     */
    internal val client = OkHttpClient()

    /** Each module's signing, by module name; a module puts its own in when the SDK starts. */
    val signs = ConcurrentHashMap<String, ITapHttpSign>()

    /** Gives the Authorization header for a request (method, URL), or null when none is signed in. */
    @Volatile var authorizer: ((String, HttpUrl) -> String?)? = null

    fun newBuilder(module: String, version: String) = Builder(module, version)
  }
}

/** One request: its method, its path under the base address and its JSON body. */
class TapHttpParam(internal val http: TapHttp, internal val method: String, internal val path: String) {
  internal val body = JSONObject()

  /** The waits before this request is tried again. */
  val backoffHandler = TapHttpRetry.Backoff()

  /** Puts each field of json into the body. */
  fun addBody(json: JSONObject) {
    // Later keys overwrite earlier ones: adding {a:1} then {a:2,b:3} leaves {a:2,b:3}.
    json.keys().forEach { body.put(it, json.get(it)) }
  }
}
