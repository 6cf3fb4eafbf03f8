/*
 * Stand-in for the ad SDK: hands the loaded page to LoadVideo and joins its play events.
 */
package unnamed

import com.teltalor.sdk.loadAd.video.LoadVideo

class LoadVideoSuccessCallback(private val loadVideo: LoadVideo) {
    fun onSuccess(page: KsVideoContentPage) {
        loadVideo.mKsVideoContentPage = page
        loadVideo.setVideoListener(page.videoContent)
        loadVideo.mListener?.onLoadSuccess()
    }
}
