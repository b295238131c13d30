/*
 * Asks GidApiService for a Gid using a token and a OneID.
 */
package com.taptap.sdk.gid.service.network

import com.taptap.sdk.gid.data.request.DeviceRequest
import com.taptap.sdk.gid.data.response.Gid
import com.taptap.sdk.themis.lite.data.model.OneID

internal class DefaultGidNetworkService(
    private val gidApiService: GidApiService
) : GidNetworkService {

    /**
     * A null oneId skips the request and returns null.
     */
    override suspend fun getGid(
        token: String,
        oneId: OneID?
    ): Gid? = oneId?.let { gidApiService.query(DeviceRequest(token, it.data)) }
}
