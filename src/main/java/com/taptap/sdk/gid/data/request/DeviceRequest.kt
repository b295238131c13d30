package com.taptap.sdk.gid.data.request

/** Asks the GID server for the GID of the device whose OneID data is data, with the client's token. */
class DeviceRequest(val token: String, val data: String)
