/*
 * Stand-in for the ad SDK: passes the loaded content's play events on to LoadVideo's listener.
 */
package com.teltalor.sdk.loadAd.video

import unnamed.VideoContent

class VideoListenerAdapter(private val loadVideo: LoadVideo) : VideoContent.VideoPlayListener {
    override fun onVideoPlayStart() {
        loadVideo.mListener?.onVideoStart()
    }

    override fun onVideoPlayCompleted() {
        loadVideo.mListener?.onVideoComplete()
    }
}
