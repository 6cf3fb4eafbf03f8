/*
 * Stand-in for the ad SDK: a splash's callbacks.
 */
package com.teltalor.sdk.loadAd.splash

import com.teltalor.sdk.loadAd.model.AdError

interface SplashListener {
    fun onShow()

    fun onShowFail(errorMessage: String)

    fun onLoadSuccess()

    fun onDismiss()

    fun onClicked()

    fun onExposure()

    fun onLoadFail(adError: AdError)
}
