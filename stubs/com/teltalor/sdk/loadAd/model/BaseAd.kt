/*
 * Stand-in for the ad SDK, not the ad service: what every ad kind shares. A load with a code id
 * makes the ad ready, with an order number and an eCPM worked out from the code id and that load.
 */
package com.teltalor.sdk.loadAd.model

import android.app.Activity

import com.teltalor.sdk.initsdk.init.TosinSDK

abstract class BaseAd(protected val activity: Activity, private val codeId: String?) {
    var orderNo: String? = null
        private set
    var ecpm: Int = 0
        private set
    var isReady: Boolean = false
        private set

    /** Null when the ad is ready, else why it is not. */
    protected fun load(detail: String = ""): AdError? {
        if (codeId.isNullOrBlank()) {
            return AdError(ERROR_BLANK_CODE_ID, "codeId is blank.")
        }
        val order = "${codeId}_${System.currentTimeMillis()}_${++loads}"
        orderNo = order
        ecpm = Math.floorMod(order.hashCode(), 900) + 100
        isReady = true
        TosinSDK.getInstance().debugLog("load $codeId$detail: orderNo=$order ecpm=$ecpm")
        return null
    }

    /** An ad shows once per load: true when it was ready, and it is not ready afterwards. */
    protected fun takeReady(): Boolean {
        val wasReady = isReady
        isReady = false
        return wasReady
    }

    open fun destory() {
        isReady = false
    }

    companion object {
        const val ERROR_BLANK_CODE_ID = "40001"
        private var loads = 0
    }
}
