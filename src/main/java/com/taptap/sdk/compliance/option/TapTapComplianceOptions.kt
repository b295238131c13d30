package com.taptap.sdk.compliance.option

/** The game's two compliance switches, as it hands them to TapTapSdk.init. */
class TapTapComplianceOptions(val firstSwitch: Boolean, val secondSwitch: Boolean)
