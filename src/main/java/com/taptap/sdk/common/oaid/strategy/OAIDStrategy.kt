/*
 * A reflection-based way to read the device's OAID: each strategy lists the provider versions it
 * handles, reports whether the provider's classes exist, takes an optional PEM certificate, and
 * suspends until an id arrives.
 */
package com.taptap.sdk.common.oaid.strategy

import android.content.Context
import com.taptap.sdk.common.oaid.version.Versions

/** One way of asking the device's OAID provider, for the provider versions it supports. */
internal interface OAIDStrategy {
  fun getSupportedVersion(): Set<Versions>

  /** Finds the provider's classes; false when the device has none. */
  fun loadClassesByReflect(): Boolean

  fun initPemCert(context: Context, pemCertStr: String?)

  /** The device's OAID; throws when the provider gives none. */
  suspend fun tryGetOAIDByReflect(context: Context, pemCertStr: String?): String
}
