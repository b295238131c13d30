/*
 * Holds the application context and server base address that every module reads; both are
 * lateinit, so init must run first.
 */
package com.taptap.sdk.kit.internal

import android.content.Context
import android.content.pm.PackageManager
import okhttp3.HttpUrl

/** What every module of the SDK shares, set when the SDK starts. */
object TapTapKit {
  lateinit var context: Context

  /** The SDK server's base address, from the application's meta-data com.taptap.sdk.base_url. */
  lateinit var baseUrl: HttpUrl

  fun init(context: Context) {
    // Keeping the application context avoids holding on to an activity passed in.
    this.context = context.applicationContext
    val metaData =
        context.packageManager
            .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            .metaData
    baseUrl = HttpUrl.get(metaData.getString("com.taptap.sdk.base_url")!!)
  }
}
