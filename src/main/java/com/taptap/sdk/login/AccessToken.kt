package com.taptap.sdk.login

/** A MAC token: requests are signed with macKey by macAlgorithm, and name the token by kid. */
data class AccessToken(
    val kid: String,
    val tokenType: String,
    val macKey: String,
    val macAlgorithm: String,
    val scopes: Set<String>,
)
