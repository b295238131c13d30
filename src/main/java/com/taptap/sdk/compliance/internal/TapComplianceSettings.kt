/*
 * Holds the real-name settings of the last successful startup, nested as real_name_config,
 * real_name_text, tap_auth; the tap_auth texts feed the dialog that asks to share the account's
 * real-name data, and every level may be null.
 */
package com.taptap.sdk.compliance.internal

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The compliance service's settings, as the last startup answer gave them. */
internal object TapComplianceSettings {
  @Volatile var realNameConfig: RealNameConfig? = null
}

@Serializable
internal class RealNameConfig(@SerialName("real_name_text") val realNameText: RealNameText? = null)

@Serializable
internal class RealNameText(@SerialName("tap_auth") val tapAuth: RealNamePrompt? = null)

/** The texts of the dialog that asks to share the account's real-name data; description is HTML. */
@Serializable
internal class RealNamePrompt(
    val title: String,
    val description: String? = null,
    @SerialName("positive_button_text") val positiveButtonText: String,
    @SerialName("negative_button_text") val negativeButtonText: String,
)
