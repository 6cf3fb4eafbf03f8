/*
 * Stand-in for the ad SDK: a reward video's callbacks.
 */
package com.teltalor.sdk.loadAd.rewardvideo

import com.teltalor.sdk.loadAd.model.AdError

interface RewardVideoListener {
    fun onLoadFail(adError: AdError)

    fun onLoadSuccess()

    fun onADShow()

    fun onADShowError(errorMessage: String)

    fun onExposure()

    fun onAdClose()

    fun onADClick()

    fun onVideoComplete()

    fun onRewardVerify()
}
