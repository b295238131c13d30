/*
 * Lets GidManager fetch a GID without knowing the transport; null means none was obtained.
 */
package com.taptap.sdk.gid.service.network

import com.taptap.sdk.gid.data.response.Gid
import com.taptap.sdk.themis.lite.data.model.OneID

/** Gets the GID of a device from the GID server. */
internal interface GidNetworkService {
  suspend fun getGid(token: String, oneId: OneID?): Gid?
}
