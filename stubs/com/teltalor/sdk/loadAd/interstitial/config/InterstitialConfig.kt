/*
 * Stand-in for the ad SDK: what an interstitial is loaded with.
 */
package com.teltalor.sdk.loadAd.interstitial.config

class InterstitialConfig private constructor(val codeId: String?) {
    class Builder {
        private var codeId: String? = null

        fun codeId(codeId: String?) = apply { this.codeId = codeId }

        fun build() = InterstitialConfig(codeId)
    }
}
