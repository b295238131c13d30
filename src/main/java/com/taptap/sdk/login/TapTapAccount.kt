package com.taptap.sdk.login

/** A signed-in player: the token and the profile. */
data class TapTapAccount(
    val accessToken: AccessToken,
    val openId: String,
    val unionId: String,
    val name: String?,
    val avatar: String?,
    val email: String?,
)
