package com.taptap.sdk.themis.lite.data.model

/** The device's identity as the GID server reads it. */
class OneID(val data: String)
