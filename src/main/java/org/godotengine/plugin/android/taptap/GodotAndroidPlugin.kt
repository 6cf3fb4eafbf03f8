/*
 * Exposes TapTap SDK setup, login and account access to Godot as the plugin GodotTapSDK. init must
 * run before login. login reports its outcome only through the login_success, login_fail and
 * login_cancel signals, while getCurrentAccount returns the account fields directly. Both build a
 * Godot Dictionary with accessToken, name, avatar, openId and unionId.
 */
package org.godotengine.plugin.android.taptap

import com.taptap.sdk.core.TapTapSdk
import com.taptap.sdk.core.TapTapSdkOptions
import com.taptap.sdk.kit.internal.callback.TapTapCallback
import com.taptap.sdk.kit.internal.exception.TapTapException
import com.taptap.sdk.login.TapTapAccount
import com.taptap.sdk.login.TapTapLogin

import org.godotengine.godot.Dictionary
import org.godotengine.godot.Godot
import org.godotengine.godot.plugin.GodotPlugin
import org.godotengine.godot.plugin.SignalInfo
import org.godotengine.godot.plugin.UsedByGodot

class GodotAndroidPlugin(godot: Godot) : GodotPlugin(godot) {

    override fun getPluginName() = "GodotTapSDK"

    /**
     * These signal names and argument types must match the emitSignal calls in login's callback.
     */
    override fun getPluginSignals(): Set<SignalInfo> {
        return setOf(
            SignalInfo("login_success", Dictionary::class.java),
            SignalInfo("login_fail", String::class.java),
            SignalInfo("login_cancel")
        )
    }

    /**
     * Initialize TapTap SDK with the specified configuration.
     *
     * @param clientId the TapTap client ID
     * @param clientToken the TapTap client token
     */
    @UsedByGodot
    fun init(clientId: String, clientToken: String) {
        // Without an attached activity, init returns without initializing anything.
        val activity = activity ?: return

        val tapTapSdkOptions =
            TapTapSdkOptions(
                clientId,
                clientToken,
                0,
            )

        TapTapSdk.init(activity.application, tapTapSdkOptions)
    }

    @UsedByGodot
    fun login(permissions: Array<String>) {
        // login also returns silently when no activity is attached, so no signal is emitted.
        val activity = activity ?: return
        // An empty permissions array falls back to the single scope public_profile.
        TapTapLogin.loginWithScopes(
            activity,
            if (permissions.isEmpty()) arrayOf("public_profile") else permissions,
            object : TapTapCallback<TapTapAccount> {
                override fun onSuccess(tapTapAccount: TapTapAccount) {
                    val dict = Dictionary()
                    // accessToken is stored as its toString() text, not as the token object.
                    dict["accessToken"] = tapTapAccount.accessToken.toString()
                    dict["name"] = tapTapAccount.name
                    dict["avatar"] = tapTapAccount.avatar
                    dict["openId"] = tapTapAccount.openId
                    dict["unionId"] = tapTapAccount.unionId
                    emitSignal("login_success", dict)
                }

                override fun onFail(tapTapException: TapTapException) {
                    // A null exception message becomes "Unknown error", so login_fail always
                    // carries a string.
                    emitSignal("login_fail", tapTapException.message ?: "Unknown error")
                }

                override fun onCancel() {
                    emitSignal("login_cancel")
                }
            },
        )
    }

    @UsedByGodot
    fun getCurrentAccount(): Dictionary? {
        // Returns null to Godot when no account is logged in.
        val account = TapTapLogin.getCurrentTapAccount() ?: return null
        val dict = Dictionary()
        dict["accessToken"] = account.accessToken.toString()
        dict["name"] = account.name
        dict["avatar"] = account.avatar
        dict["openId"] = account.openId
        dict["unionId"] = account.unionId
        return dict
    }

    @UsedByGodot
    fun logout() {
        TapTapLogin.logout()
    }
}
