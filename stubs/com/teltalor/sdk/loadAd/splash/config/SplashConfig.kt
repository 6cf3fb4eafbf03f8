/*
 * Stand-in for the ad SDK: what a splash is loaded with.
 */
package com.teltalor.sdk.loadAd.splash.config

class SplashConfig private constructor(val codeId: String?) {
    class Builder {
        private var codeId: String? = null

        fun codeId(codeId: String?) = apply { this.codeId = codeId }

        fun build() = SplashConfig(codeId)
    }
}
