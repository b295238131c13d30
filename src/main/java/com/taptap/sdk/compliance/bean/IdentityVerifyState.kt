package com.taptap.sdk.compliance.bean

import kotlinx.serialization.Serializable

/** The compliance service's identity state of a player: "verified", "reviewing" or "unverified". */
@Serializable class IdentityVerifyState(val status: String)
