/*
 * Stand-in for the ad SDK: what a video content page is loaded with.
 */
package com.teltalor.sdk.loadAd.video.config

class VideoConfig private constructor(val codeId: String?) {
    class Builder {
        private var codeId: String? = null

        fun codeId(codeId: String?) = apply { this.codeId = codeId }

        fun build() = VideoConfig(codeId)
    }
}
