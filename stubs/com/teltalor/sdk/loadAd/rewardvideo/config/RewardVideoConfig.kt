/*
 * Stand-in for the ad SDK: what a reward video is loaded with.
 */
package com.teltalor.sdk.loadAd.rewardvideo.config

class RewardVideoConfig private constructor(val codeId: String?, val userId: String?, val extraData: String?) {
    class Builder {
        private var codeId: String? = null
        private var userId: String? = null
        private var extraData: String? = null

        fun codeId(codeId: String?) = apply { this.codeId = codeId }

        fun setUserId(userId: String) = apply { this.userId = userId }

        fun setExtraData(extraData: String) = apply { this.extraData = extraData }

        fun build() = RewardVideoConfig(codeId, userId, extraData)
    }
}
