/*
 * Stand-in for the ad SDK: what LoadVideo's caller hears.
 */
package com.teltalor.sdk.loadAd.video

import com.teltalor.sdk.loadAd.model.AdError

interface VideoListener {
    fun onLoadSuccess()

    fun onLoadFail(adError: AdError)

    fun onVideoStart()

    fun onVideoComplete()
}
