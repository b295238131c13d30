/*
 * Holds the GID only in process memory, starting as an empty string; AtomicReference keeps each
 * get and set visible across threads.
 */
package com.taptap.sdk.gid.service.memory

import com.taptap.sdk.gid.service.GidService

import java.util.concurrent.atomic.AtomicReference

internal class GidMemoryCacheService : GidService {
    private val gidRef = AtomicReference("")
    override var gid: String
        get() = gidRef.get()
        set(value) {
            gidRef.set(value)
        }
}
