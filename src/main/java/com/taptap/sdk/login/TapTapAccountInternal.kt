/*
 * The account shape shared by the sign-in answer and preference storage, with its mapping to the
 * public TapTapAccount.
 */
package com.taptap.sdk.login

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** An account as the sign-in server gives it, and as it is stored: the token's and the profile's fields. */
@Serializable
class TapTapAccountInternal(
    val kid: String,
    @SerialName("token_type") val tokenType: String,
    @SerialName("mac_key") val macKey: String,
    @SerialName("mac_algorithm") val macAlgorithm: String,
    /** The granted scopes, separated by spaces. */
    val scope: String,
    @SerialName("openid") val openId: String,
    @SerialName("unionid") val unionId: String,
    val name: String? = null,
    val avatar: String? = null,
    val email: String? = null,
)

/**
 * Splitting on single spaces and dropping empty pieces turns "a  b " into {a, b}; order and
 * duplicates are lost.
 */
fun TapTapAccountInternal.toTapAccount() =
    TapTapAccount(
        AccessToken(kid, tokenType, macKey, macAlgorithm, scope.split(' ').filterTo(HashSet()) { it.isNotEmpty() }),
        openId,
        unionId,
        name,
        avatar,
        email,
    )
