/*
 * Stand-in for the ad SDK's reward video, not the ad service: nobody watches here, so a shown
 * video plays through at once and earns its reward.
 */
package com.teltalor.sdk.loadAd.rewardvideo

import android.app.Activity

import com.teltalor.sdk.loadAd.model.BaseAd
import com.teltalor.sdk.loadAd.rewardvideo.config.RewardVideoConfig

class RewardVideoAd(activity: Activity, private val config: RewardVideoConfig) : BaseAd(activity, config.codeId) {
    private var listener: RewardVideoListener? = null

    fun loadRewardVideo(listener: RewardVideoListener) {
        this.listener = listener
        val error = load(" userId=${config.userId} extraData=${config.extraData}")
        if (error == null) listener.onLoadSuccess() else listener.onLoadFail(error)
    }

    fun showAd() {
        val listener = listener ?: return
        if (!takeReady()) {
            listener.onADShowError("Reward video is not loaded.")
            return
        }
        listener.onADShow()
        listener.onExposure()
        listener.onVideoComplete()
        listener.onRewardVerify()
        listener.onAdClose()
    }

    override fun destory() {
        super.destory()
        listener = null
    }
}
