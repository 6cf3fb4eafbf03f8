/*
 * Stand-in for the ad SDK, not the ad service: init checks the appId and asks the app's
 * CustomController what it may collect, and the personalized-ads choice is kept per app.
 */
package com.teltalor.sdk.initsdk.init

import android.content.Context
import android.util.Log

class TosinSDK private constructor() {
    private var config: TosinInitConfig? = null
    private var initialized = false

    fun init(context: Context, config: TosinInitConfig, listener: InitListener) {
        if (config.appId <= 0) {
            listener.onInitFail("appId must be greater than 0, got ${config.appId}.")
            return
        }
        this.config = config
        config.customController?.let { debugLog("may collect: ${deviceInfo(it)}") }
        initialized = true
        listener.onInitSuccess()
    }

    /** Each identifier is taken only where its question allows it. */
    private fun deviceInfo(controller: CustomController): Map<String, Any?> = linkedMapOf(
        "location" to controller.canReadLocation(),
        "phoneState" to controller.canUsePhoneState(),
        "imei" to controller.getImei().takeIf { controller.canUsePhoneState() },
        "installPackages" to controller.canGetInstallPackages(),
        "installPackageCount" to controller.getGetInstallPackageInfoList()?.size.takeIf { controller.canGetInstallPackages() },
        "androidId" to controller.getAndroidId().takeIf { controller.canUseAndroidId() },
        "wifiState" to controller.canUseWifiState(),
        "writeExternal" to controller.canUseWriteExternal(),
        "recordAudio" to controller.canUsePermissionRecordAudio(),
        "macAddress" to controller.getMacAddress().takeIf { controller.canUseMacAddress() },
        "oaid" to controller.getOaId().takeIf { controller.canUseOaid() },
    )

    fun changePersonalAd(context: Context, enabled: Boolean) {
        preferences(context).edit().putBoolean(KEY_PERSONAL_AD, enabled).apply()
    }

    fun getPersonalAdStatus(context: Context): Boolean = preferences(context).getBoolean(KEY_PERSONAL_AD, true)

    fun getSdkVersion(): String = SDK_VERSION

    /** True until an init has succeeded: until then nothing goes to the ad server. */
    fun isNotGoHttp(codeId: String): Boolean = !initialized

    /** Logs under one tag when the init config asked for debug logs. */
    fun debugLog(message: String) {
        if (config?.isDebug == true) {
            Log.d(TAG, message)
        }
    }

    private fun preferences(context: Context) =
        context.applicationContext.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    companion object {
        private const val TAG = "TosinSDK"
        private const val SDK_VERSION = "1.0.0-stub"
        private const val PREFERENCES = "tosin_sdk"
        private const val KEY_PERSONAL_AD = "personal_ad"
        private val INSTANCE = TosinSDK()

        @JvmStatic
        fun getInstance(): TosinSDK = INSTANCE
    }
}
