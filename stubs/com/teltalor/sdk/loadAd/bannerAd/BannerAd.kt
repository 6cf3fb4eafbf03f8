/*
 * Stand-in for the ad SDK's banner, not the ad service: showing adds one plain banner view, a
 * dark bar reading "Ad" with a red "Close" control.
 */
package com.teltalor.sdk.loadAd.bannerAd

import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.teltalor.sdk.loadAd.bannerAd.config.BannerConfig
import com.teltalor.sdk.loadAd.model.BaseAd

import kotlin.math.roundToInt

class BannerAd(activity: Activity, private val config: BannerConfig) : BaseAd(activity, config.codeId) {
    private var listener: BannerListener? = null

    fun loadBanner(listener: BannerListener) {
        this.listener = listener
        val error = load()
        if (error == null) listener.onLoadSuccess() else listener.onLoadFail(error)
    }

    fun showAd(container: ViewGroup) {
        val listener = listener ?: return
        if (!takeReady()) {
            listener.onADShowError("Banner ad is not loaded.")
            return
        }
        val density = activity.resources.displayMetrics.density
        val banner = LinearLayout(activity)
        banner.layoutParams = ViewGroup.LayoutParams(
            (config.width * density).roundToInt(),
            ((if (config.height > 0) config.height else DEFAULT_HEIGHT_DP) * density).roundToInt(),
        )
        banner.setBackgroundColor(Color.rgb(0x26, 0x32, 0x38))
        banner.setOnClickListener { listener.onADClick() }

        val label = TextView(activity)
        label.text = "Ad"
        label.setTextColor(Color.WHITE)
        label.gravity = Gravity.CENTER
        banner.addView(label, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f))

        val close = TextView(activity)
        close.text = "Close"
        close.setTextColor(Color.WHITE)
        close.setBackgroundColor(Color.rgb(0xC6, 0x28, 0x28))
        close.gravity = Gravity.CENTER
        close.setOnClickListener { listener.onAdClose() }
        banner.addView(close, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT))

        container.addView(banner)
        listener.onADShow()
    }

    override fun destory() {
        super.destory()
        listener = null
    }

    private companion object {
        const val DEFAULT_HEIGHT_DP = 50
    }
}
