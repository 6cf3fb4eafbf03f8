/*
 * Stand-in for the TapTap sign-in SDK's error.
 */
package com.taptap.sdk.kit.internal.exception

class TapTapException(message: String) : Exception(message)
