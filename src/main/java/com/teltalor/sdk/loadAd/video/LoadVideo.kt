/*
 * Requests a video ad once per instance. loadVideo stores the listener, reads a saved string keyed
 * by the config's codeId, and calls VideoAdRequester.request with success and error callbacks that
 * hold this loader. Those callbacks and VideoListenerAdapter receive this instance, so they can
 * reach mListener and mKsVideoContentPage, which destory clears.
 */
package com.teltalor.sdk.loadAd.video

import android.content.Context

import com.teltalor.sdk.initsdk.init.TosinSDK
import com.teltalor.sdk.loadAd.video.config.VideoConfig

import java.util.concurrent.atomic.AtomicBoolean

import unnamed.KsVideoContentPage
import unnamed.LoadVideoErrorCallback
import unnamed.LoadVideoSuccessCallback
import unnamed.PreferenceHelper
import unnamed.VideoAdRequester
import unnamed.VideoContent

class LoadVideo
{
    private var mConfig: VideoConfig? = null
    var mContext: Context? = null
    var mListener: VideoListener? = null
    var mKsVideoContentPage: KsVideoContentPage? = null
    val isLoadStarted = AtomicBoolean(false)

    constructor(context: Context, config: VideoConfig)
    {
        this.mContext = context
        this.mConfig = config
    }

    // Attaches a listener that reports the loaded content's events back to this loader
    internal fun setVideoListener(videoContent: VideoContent?)
    {
        videoContent?.setVideoListener(VideoListenerAdapter(this))
    }

    fun loadVideo(listener: VideoListener)
    {
        // Only the first call on an instance requests an ad. Later calls do nothing, and destory
        // does not reset this flag.
        if (!this.isLoadStarted.get())
        {
            this.isLoadStarted.set(true)
            mListener = listener
            val instance = PreferenceHelper.getInstance(this.mContext!!)
            val codeId = this.mConfig?.codeId ?: ""
            val posinDataJson = instance.getString("posin_data_$codeId")
            var useKeptData = false

            // Kept data is used only if a non-empty string is saved for this codeId and
            // isNotGoHttp returns false for it.
            if (posinDataJson?.isNotEmpty() == true)
            {
                useKeptData = !TosinSDK.getInstance().isNotGoHttp(codeId)
            }

            VideoAdRequester.request(useKeptData, this.mContext!!, codeId, LoadVideoSuccessCallback(this), LoadVideoErrorCallback(this))
        }
    }

    fun destory()
    {
        this.mKsVideoContentPage = null
        this.mListener = null
    }
}
