/*
 * Stand-in for the ad SDK: an interstitial's callbacks.
 */
package com.teltalor.sdk.loadAd.interstitial

import com.teltalor.sdk.loadAd.model.AdError

interface InterstitialListener {
    fun onLoadFail(adError: AdError)

    fun onLoadSuccess()

    fun onAdClose()

    fun onShow()

    fun onShowError(errorMessage: String)

    fun onADClick()

    fun onExposure()
}
