/*
 * Stand-in for the ad SDK's splash, not the ad service: showing fills the container with one
 * plain green view reading "Ad", which dismisses itself after a short countdown on the main looper.
 */
package com.teltalor.sdk.loadAd.splash

import android.app.Activity
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView

import com.teltalor.sdk.loadAd.model.BaseAd
import com.teltalor.sdk.loadAd.splash.config.SplashConfig

class SplashAd(activity: Activity, config: SplashConfig) : BaseAd(activity, config.codeId) {
    private var listener: SplashListener? = null
    private val handler = Handler(Looper.getMainLooper())
    private val dismiss = Runnable { listener?.onDismiss() }

    fun loadSplash(listener: SplashListener) {
        this.listener = listener
        val error = load()
        if (error == null) listener.onLoadSuccess() else listener.onLoadFail(error)
    }

    fun showAd(container: ViewGroup) {
        val listener = listener ?: return
        if (!takeReady()) {
            listener.onShowFail("Splash ad is not loaded.")
            return
        }
        val view = TextView(activity)
        view.text = "Ad"
        view.textSize = 32f
        view.setTextColor(Color.WHITE)
        view.setBackgroundColor(Color.rgb(0x1B, 0x5E, 0x20))
        view.gravity = Gravity.CENTER
        view.setOnClickListener { listener.onClicked() }
        container.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        listener.onShow()
        listener.onExposure()
        handler.postDelayed(dismiss, COUNTDOWN_MILLIS)
    }

    override fun destory() {
        super.destory()
        handler.removeCallbacks(dismiss)
        listener = null
    }

    private companion object {
        const val COUNTDOWN_MILLIS = 3000L
    }
}
