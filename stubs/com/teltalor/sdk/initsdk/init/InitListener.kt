/*
 * Stand-in for the ad SDK: the result of TosinSDK.init.
 */
package com.teltalor.sdk.initsdk.init

interface InitListener {
    fun onInitFail(errorMessage: String)

    fun onInitSuccess()
}
