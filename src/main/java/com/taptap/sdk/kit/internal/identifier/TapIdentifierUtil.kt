/*
 * Gives a per-install id from the kit's preferences, creating it on the first call; TapTapKit.init
 * must have run for the context.
 */
package com.taptap.sdk.kit.internal.identifier

import android.content.Context
import com.taptap.sdk.kit.internal.TapTapKit
import java.util.UUID

object TapIdentifierUtil {
  /** A random id made on first use and kept in the preferences for as long as the app is installed. */
  @Synchronized
  fun getInstallUUID(): String {
    val prefs = TapTapKit.context.getSharedPreferences("com.taptap.sdk.kit", Context.MODE_PRIVATE)
    // Being synchronized, two first calls cannot each store a different id.
    return prefs.getString("install_uuid", null)
        ?: UUID.randomUUID().toString().also { prefs.edit().putString("install_uuid", it).apply() }
  }
}
