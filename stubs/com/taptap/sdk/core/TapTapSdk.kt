/*
 * Stand-in for the TapTap sign-in SDK, not the SDK: init keeps the options for the app it was
 * given, and sign-in reads them from there.
 */
package com.taptap.sdk.core

import android.content.Context

object TapTapSdk {
    private var application: Context? = null
    private var options: TapTapSdkOptions? = null

    fun init(context: Context, options: TapTapSdkOptions) {
        this.application = context.applicationContext
        this.options = options
    }

    /** The options kept by init for this context's app, or null when that app has not called init. */
    fun optionsFor(context: Context): TapTapSdkOptions? =
        if (application === context.applicationContext) options else null
}
