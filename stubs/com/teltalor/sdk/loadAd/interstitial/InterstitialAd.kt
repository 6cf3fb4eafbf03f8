/*
 * Stand-in for the ad SDK's interstitial, not the ad service: nobody watches here, so a shown
 * interstitial is seen and closed at once.
 */
package com.teltalor.sdk.loadAd.interstitial

import android.app.Activity

import com.teltalor.sdk.loadAd.interstitial.config.InterstitialConfig
import com.teltalor.sdk.loadAd.model.BaseAd

class InterstitialAd(activity: Activity, config: InterstitialConfig) : BaseAd(activity, config.codeId) {
    private var listener: InterstitialListener? = null

    fun loadInterstitial(listener: InterstitialListener) {
        this.listener = listener
        val error = load()
        if (error == null) listener.onLoadSuccess() else listener.onLoadFail(error)
    }

    fun showAd() {
        val listener = listener ?: return
        if (!takeReady()) {
            listener.onShowError("Interstitial ad is not loaded.")
            return
        }
        listener.onShow()
        listener.onExposure()
        listener.onAdClose()
    }

    override fun destory() {
        super.destory()
        listener = null
    }
}
