/*
 * Layers an in-memory cache over the decorated disk store and the GID server: reads try each in
 * turn, and a GID found lower down is copied into the faster layers; the empty string means none.
 */
package com.taptap.sdk.gid

import com.taptap.sdk.gid.service.GidService
import com.taptap.sdk.gid.service.disk.decorator.GidDiskServiceDecorator
import com.taptap.sdk.gid.service.memory.GidMemoryCacheService
import com.taptap.sdk.gid.service.network.GidNetworkService
import com.taptap.sdk.themis.lite.data.model.OneID

/**
 * The device's GID: from memory, else from the disk (then kept in memory), else from the GID
 * server, then kept in both.
 */
internal class GidManager(disk: GidService, private val network: GidNetworkService) :
    GidDiskServiceDecorator(disk) {
  private val memory = GidMemoryCacheService()

  /**
   * A disk miss writes the empty string into memory, which keeps memory empty, so the disk is
   * asked again on the next read.
   */
  override var gid: String
    get() = memory.gid.ifEmpty { wrapped.gid.also { memory.gid = it } }
    set(value) {
      memory.gid = value
      wrapped.gid = value
    }

  /** The kept GID, or the server's for the device while none is kept; empty when there is none. */
  suspend fun getGid(token: String, oneId: OneID?): String =
      gid.ifEmpty { network.getGid(token, oneId)?.gid?.also { gid = it } ?: "" }
}
