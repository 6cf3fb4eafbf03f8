/*
 * Stand-in for TapTap sign-in, not the service: nobody stands at a sign-in screen here, so a login
 * after init succeeds at once with an account made from the client id and the scopes asked for.
 */
package com.taptap.sdk.login

import android.app.Activity

import com.taptap.sdk.core.TapTapSdk
import com.taptap.sdk.kit.internal.callback.TapTapCallback
import com.taptap.sdk.kit.internal.exception.TapTapException

import java.util.UUID

object TapTapLogin {
    private var currentAccount: TapTapAccount? = null

    fun loginWithScopes(activity: Activity, scopes: Array<String>, callback: TapTapCallback<TapTapAccount>) {
        val options = TapTapSdk.optionsFor(activity)
        if (options == null) {
            callback.onFail(TapTapException("TapTapSdk is not initialized. Call TapTapSdk.init first."))
            return
        }
        val openId = UUID.nameUUIDFromBytes("open:${options.clientId}".toByteArray()).toString()
        val unionId = UUID.nameUUIDFromBytes("union:${options.clientId}".toByteArray()).toString()
        val account = TapTapAccount(
            openId,
            unionId,
            "player_${openId.take(8)}",
            "avatar_$openId",
            AccessToken(UUID.randomUUID().toString(), scopes.toList()),
        )
        currentAccount = account
        callback.onSuccess(account)
    }

    fun getCurrentTapAccount(): TapTapAccount? = currentAccount

    fun logout() {
        currentAccount = null
    }
}
