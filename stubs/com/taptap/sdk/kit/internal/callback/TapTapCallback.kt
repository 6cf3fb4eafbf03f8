/*
 * Stand-in for the TapTap sign-in SDK's result callback.
 */
package com.taptap.sdk.kit.internal.callback

import com.taptap.sdk.kit.internal.exception.TapTapException

interface TapTapCallback<T> {
    fun onSuccess(tapTapAccount: T)

    fun onFail(tapTapException: TapTapException)

    fun onCancel()
}
