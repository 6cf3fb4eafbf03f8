/*
 * Stand-in for the ad SDK: what a banner is loaded with. Sizes are in dp; a height of 0 is unset.
 */
package com.teltalor.sdk.loadAd.bannerAd.config

class BannerConfig private constructor(val codeId: String?, val width: Int, val height: Int) {
    class Builder {
        private var codeId: String? = null
        private var width = 0
        private var height = 0

        fun codeId(codeId: String?) = apply { this.codeId = codeId }

        fun width(width: Int) = apply { this.width = width }

        fun height(height: Int) = apply { this.height = height }

        fun build() = BannerConfig(codeId, width, height)
    }
}
