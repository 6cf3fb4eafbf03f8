/*
 * Stand-in for the ad SDK: tells LoadVideo's listener why the load failed.
 */
package unnamed

import com.teltalor.sdk.loadAd.model.AdError
import com.teltalor.sdk.loadAd.video.LoadVideo

class LoadVideoErrorCallback(private val loadVideo: LoadVideo) {
    fun onError(adError: AdError) {
        loadVideo.mListener?.onLoadFail(adError)
    }
}
