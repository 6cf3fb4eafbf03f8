/*
 * Stand-in for the TapTap sign-in SDK's signed-in account and its access token.
 */
package com.taptap.sdk.login

data class AccessToken(val kid: String, val scopes: List<String>)

class TapTapAccount(
    val openId: String,
    val unionId: String,
    val name: String,
    val avatar: String,
    val accessToken: AccessToken,
)
