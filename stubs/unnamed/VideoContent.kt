/*
 * Stand-in for the ad SDK's video content, not the ad service: nobody watches here, so play()
 * runs the content through at once.
 */
package unnamed

class VideoContent {
    interface VideoPlayListener {
        fun onVideoPlayStart()

        fun onVideoPlayCompleted()
    }

    private var videoListener: VideoPlayListener? = null

    fun setVideoListener(listener: VideoPlayListener) {
        videoListener = listener
    }

    fun play() {
        videoListener?.onVideoPlayStart()
        videoListener?.onVideoPlayCompleted()
    }
}
