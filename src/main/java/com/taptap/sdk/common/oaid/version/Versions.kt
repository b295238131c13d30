/*
 * Provider versions that strategies list in getSupportedVersion.
 */
package com.taptap.sdk.common.oaid.version

/** The versions of the device's OAID provider a strategy knows. */
enum class Versions {
  V_1_0_22,
  V_1_0_23,
}
