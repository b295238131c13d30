package com.taptap.sdk.compliance.option

/** The game's two switches for the compliance module, which reads them. */
class TapTapComplianceOptions(val firstSwitch: Boolean, val secondSwitch: Boolean)
