/*
 * Gets a GID three ways: first over the network from a local StandInServer, then, with the server
 * stopped, from a second manager that has only the shared preferences, then from the first manager
 * after the preferences are cleared. Equal values show that the disk copy and the in-memory copy
 * both hold what the network gave.
 */
package com.taptap.sdk.gid

import android.content.Context
import com.taptap.sdk.gid.service.disk.legacy.LegacyTapGidDiskService
import com.taptap.sdk.gid.service.network.DefaultGidNetworkService
import com.taptap.sdk.gid.service.network.GidApiService
import com.taptap.sdk.kit.internal.TapTapKit
import com.taptap.sdk.stub.StandInServer
import com.taptap.sdk.themis.lite.data.model.OneID
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The GID from the device-id stand-in once, then from memory and from the disk. */
@RunWith(RobolectricTestRunner::class)
class GidManagerTest {
  @Test
  fun gidComesFromTheNetworkOnceThenFromMemoryAndDisk() {
    val context: Context = RuntimeEnvironment.getApplication()
    TapTapKit.init(context)
    val prefs = context.getSharedPreferences("gid", Context.MODE_PRIVATE)
    val network = DefaultGidNetworkService(GidApiService())
    val manager = GidManager(LegacyTapGidDiskService(prefs), network)
    val device = OneID("device-1")
    val server = StandInServer.start(context)
    val gid =
        try {
          runBlocking { manager.getGid("token", device) }
        } finally {
          // Stops even if getGid throws, and before the later reads, so they cannot reach the
          // network.
          server.stop()
        }
    assertTrue(gid.isNotEmpty())
    // With the server gone, a new manager reads the disk, and the first one its memory.
    assertEquals(gid, runBlocking { GidManager(LegacyTapGidDiskService(prefs), network).getGid("token", device) })
    // commit writes synchronously, so the disk is empty before the last read.
    prefs.edit().clear().commit()
    assertEquals(gid, runBlocking { manager.getGid("token", device) })
  }
}
