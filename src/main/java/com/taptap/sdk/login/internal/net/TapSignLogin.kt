/*
 * Signer for login HTTP calls: it adds only a User-Agent header from PlatformXUA, with no fixed
 * query parameters and no handling of request data.
 */
package com.taptap.sdk.login.internal.net

import com.taptap.sdk.kit.internal.http.hanlder.ITapHttpSign
import com.taptap.sdk.kit.internal.utils.PlatformXUA

internal class TapSignLogin : ITapHttpSign {
  override val fixQueryParams: Map<String, String>
    get() = emptyMap()

  override fun getHeaders(
      moduleName: String,
      moduleVersion: String,
      method: String,
  ): Map<String, String> = mapOf("User-Agent" to PlatformXUA.getTrackUA())

  override fun handle(data: ITapHttpSign.HandleData) {
    // do nothing
  }
}
