/*
 * Stand-in for the ad SDK: a banner's callbacks.
 */
package com.teltalor.sdk.loadAd.bannerAd

import com.teltalor.sdk.loadAd.model.AdError

interface BannerListener {
    fun onLoadFail(adError: AdError)

    fun onLoadSuccess()

    fun onADShow()

    fun onADShowError(errorMessage: String)

    fun onAdClose()

    fun onADClick()
}
