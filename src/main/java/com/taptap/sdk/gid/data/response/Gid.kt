package com.taptap.sdk.gid.data.response

import kotlinx.serialization.Serializable

/** The GID server's answer: the device's GID. */
@Serializable class Gid(val gid: String)
